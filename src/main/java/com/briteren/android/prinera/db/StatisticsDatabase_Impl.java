package com.briteren.android.prinera.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import room.DatabaseConfig;
import room.ObserverRegistry;
import room.OpenHelperCallback;

import db.schema.SchemaCallback;

import sqlite.OpenHelperConfig;
import sqlite.SqliteOpenHelper;

import app.diagnostics.DealStatisticsDao;
import app.diagnostics.MultiTypeHolder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticsDatabase_Impl extends StatisticsDatabase {
    // Volatile, so the unsynchronized read in the getter sees a fully constructed DAO.
    public volatile DealStatisticsDao _dealStatisticsDao;

    public volatile MultiTypeHolder _gameStatisticsDao;

    @Override
    public final SqliteOpenHelper createOpenHelper(DatabaseConfig config) {
        // Schema version 1. The two strings go unchanged to the open callback alongside the
        // schema.
        final OpenHelperCallback _openCallback =
                new OpenHelperCallback(config, new SchemaCallback(this, 1, 1), "8183a2970bf366e86ffa0a5b26e9709c", "3817e6983c968823b6d93aae28ffbbea");
        final Context context = config.context;
        final String name = config.name;
        return config.openHelperFactory.create(new OpenHelperConfig(context, name, _openCallback, false));
    }

    @Override
    public final ObserverRegistry createInvalidationTracker() {
        // There are no shadow tables or views; observers track only the DealStatistics and
        // GameStatistics tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new ObserverRegistry(this, _shadowTablesMap, _viewTables, "DealStatistics",
            "GameStatistics");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Neither DAO needs type converters, so both map to empty lists.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DealStatisticsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MultiTypeHolder.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // There are no automatic migrations, and no specs are required for them.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet<Class<?>> _autoMigrationSpecsSet =
            new HashSet<Class<?>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final DealStatisticsDao getDealStatisticsDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
        // inside the lock prevents creating it twice.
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
    public final MultiTypeHolder getGameStatisticsDao() {
        // Same double-checked pattern as the deal statistics getter.
        if (_gameStatisticsDao != null) {
            return _gameStatisticsDao;
        } else {
            synchronized(this) {
                if(_gameStatisticsDao == null) {
                    _gameStatisticsDao = new MultiTypeHolder(this);
                }
                return _gameStatisticsDao;
            }
        }
    }
}
