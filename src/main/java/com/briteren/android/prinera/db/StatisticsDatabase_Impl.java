/*
 * Concrete Room database for StatisticsDatabase: it wires the SQLite open helper to a schema
 * callback, names the two tables the invalidation tracker watches, and hands out one DAO of each
 * kind per database object. When the file opens, the schema callback calls back into setDatabase
 * and onDatabaseOpened; that is when mDatabase is set and change tracking starts. No type
 * converters or auto-migrations are declared.
 */
package com.briteren.android.prinera.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import db.schema.SchemaCallback;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.diagnostics.DealStatisticsDao;
import app.diagnostics.GameStatisticsDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticsDatabase_Impl extends StatisticsDatabase {
    // Volatile so the unsynchronized fast path in the getter sees a fully built DAO.
    public volatile DealStatisticsDao _dealStatisticsDao;

    public volatile GameStatisticsDao _gameStatisticsDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 on both sides of the schema callback; the two strings are schema identity
        // hashes that Room compares with the one recorded in the database file.
        final RoomOpenHelper _openCallback =
                new RoomOpenHelper(config, new SchemaCallback(this, 1, 1), "8183a2970bf366e86ffa0a5b26e9709c", "3817e6983c968823b6d93aae28ffbbea");
        final Context context = config.context;
        final String name = config.name;
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Watches both tables and declares no shadow or view tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DealStatistics",
            "GameStatistics");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DealStatisticsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GameStatisticsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet<Class<?>> _autoMigrationSpecsSet =
            new HashSet<Class<?>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final void clearAllTables() {
        // Room's main-thread check runs before any rows are touched.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DealStatistics`");
            _db.execSQL("DELETE FROM `GameStatistics`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction has ended. VACUUM is skipped
            // while an outer transaction is still open, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Called by the schema delegate (SchemaCallback) when the database opens: the Room base
    // keeps these members protected.
    public final void setDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        // Starts the invalidation tracker on the opened connection; table-change notifications
        // depend on this step.
        internalInitInvalidationTracker(db);
    }

    public final List<RoomDatabase.Callback> getCallbacks() {
        return mCallbacks;
    }

    @Override
    public final DealStatisticsDao getDealStatisticsDao() {
        // Double-checked locking: the lock is taken only while the DAO is still unbuilt, and the
        // null test is repeated inside it.
        if (_dealStatisticsDao != null) {
            return _dealStatisticsDao;
        } else {
            synchronized(this) {
                if(_dealStatisticsDao == null) {
                    _dealStatisticsDao = new DealStatisticsDao(this, 0);
                }
                return _dealStatisticsDao;
            }
        }
    }

    @Override
    public final GameStatisticsDao getGameStatisticsDao() {
        if (_gameStatisticsDao != null) {
            return _gameStatisticsDao;
        } else {
            synchronized(this) {
                if(_gameStatisticsDao == null) {
                    _gameStatisticsDao = new GameStatisticsDao(this);
                }
                return _gameStatisticsDao;
            }
        }
    }
}
