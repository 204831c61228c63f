package db.schema;

import androidx.work.impl.WorkDatabase_Impl;

import com.briteren.android.prinera.db.StatisticsDatabase_Impl;

import dbutil.DbCursors;

import sqlite.DatabaseWrapper;

import storage.Callback;
import storage.SqliteDatabase;
import storage.ValidationResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tables.ColumnInfo;
import tables.ForeignKey;
import tables.Index;
import tables.TableInfo;

/**
 * Kind 0 of SchemaCallback: the WorkManager database schema (androidx.work), which R8 merged into
 * the app's schema callback. Nothing in the app creates it; it is kept here, out of the build.
 */
public final class WorkDatabaseSchema {

    public final void createAllTables(DatabaseWrapper db) {  // kind 0
            case 0:
                // Every statement uses IF NOT EXISTS, so running this on a database that already
                // has the tables changes nothing. A table with the same name but other columns is
                // kept as it is, and only onValidateSchema reports it. Dependency references
                // WorkSpec before WorkSpec is created. SQLite accepts this because it resolves
                // foreign-key targets when rows are written, not when the table is created.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each foreign-key column gets its own index. onValidateSchema expects exactly
                // these two, by name.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");

                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");

                // The key is the (tag, work_spec_id) pair. One tag may label many work specs, but
                // the same pair cannot be stored twice. The key starts with tag, so it does not
                // serve lookups by work_spec_id; that is why the extra index exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");

                // work_spec_id is the whole primary key, so each WorkSpec has at most one row
                // here. The key's own index serves lookups, so no separate index is created, and
                // the expected index set in onValidateSchema is empty.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");

                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");

                // Like SystemIdInfo, this holds at most one row per WorkSpec and needs no extra
                // index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");

                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");

                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is the only row of room_master_table. INSERT OR REPLACE overwrites it on
                // every run, so repeated creation never adds rows. The identity hash stored here
                // is what later opens compare against, so any change to the tables above needs a
                // new hash with it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
    }

    public final void dropAllTables(DatabaseWrapper db) {  // kind 0
            case 0:
                // Indexes go away with their tables, so only tables are dropped. room_master_table
                // is left in place; the INSERT OR REPLACE in createAllTables overwrites its row.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                return;
    }

    public final void onOpen(DatabaseWrapper db) {  // kind 0
            case 0: {
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) owner;
                // The connection is stored on the owner before onDatabaseOpened runs, so that call
                // already finds it there.
                workDatabase.database = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                workDatabase.onDatabaseOpened(db);
                List callbacks = workDatabase.callbacks;
                // A null list means no callbacks were registered and is skipped.
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) callbacks.get(i)).onOpen(db);
                    }
                }
                return;
    }

    public final void onPostMigrate(DatabaseWrapper db) {  // kind 0
            case 0:
                // Both kinds run the same cleanup after a migration.
                DbCursors.cleanUpAfterMigration(db);
                return;
    }

    public final ValidationResult onValidateSchema(DatabaseWrapper db) {  // kind 0
            case 0: {
                HashMap<String, ColumnInfo> dependencyColumns = new HashMap<>(2);
                // In each ColumnInfo the leading number matches the column's place in the PRIMARY
                // KEY clause, or 0 when it is not part of the key; here it is 1 and 2 for
                // (work_spec_id, prerequisite_id). The last flag mirrors NOT NULL, so nullable
                // columns such as input_merger_class_name carry false. The type names are the same
                // strings as in the CREATE statements.
                dependencyColumns.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
                dependencyColumns.put("prerequisite_id", new ColumnInfo(2, 1, "prerequisite_id", "TEXT", null, true));
                HashSet<ForeignKey> dependencyForeignKeys = new HashSet<>(2);
                dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE",
                        Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE",
                        Arrays.asList(new String[]{"prerequisite_id"}), Arrays.asList(new String[]{"id"})));
                HashSet<Index> dependencyIndices = new HashSet<>(2);
                dependencyIndices.add(new Index("index_Dependency_work_spec_id",
                        Arrays.asList(new String[]{"work_spec_id"})));
                dependencyIndices.add(new Index("index_Dependency_prerequisite_id",
                        Arrays.asList(new String[]{"prerequisite_id"})));
                TableInfo dependencyExpected = new TableInfo("Dependency", dependencyColumns, dependencyForeignKeys,
                        dependencyIndices);
                TableInfo dependencyFound = TableInfo.read(db, "Dependency");
                ValidationResult result;
                // Tables are checked in a fixed order, from Dependency to Preference. Each later
                // table is read only when all earlier ones matched, so an invalid result always
                // names exactly one table.
                if (!dependencyExpected.equals(dependencyFound)) {
                    // The message names the table and its entity class, then prints both the
                    // expected and the found TableInfo.
                    result = new ValidationResult("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n"
                            + dependencyExpected + "\n Found:\n" + dependencyFound, false);
                } else {
                    // The capacity 25 equals the WorkSpec column count. It only sizes the map and
                    // has no effect on what the map holds.
                    HashMap<String, ColumnInfo> workSpecColumns = new HashMap<>(25);
                    workSpecColumns.put("id", new ColumnInfo(1, 1, "id", "TEXT", null, true));
                    workSpecColumns.put("state", new ColumnInfo(0, 1, "state", "INTEGER", null, true));
                    workSpecColumns.put("worker_class_name",
                            new ColumnInfo(0, 1, "worker_class_name", "TEXT", null, true));
                    workSpecColumns.put("input_merger_class_name",
                            new ColumnInfo(0, 1, "input_merger_class_name", "TEXT", null, false));
                    workSpecColumns.put("input", new ColumnInfo(0, 1, "input", "BLOB", null, true));
                    workSpecColumns.put("output", new ColumnInfo(0, 1, "output", "BLOB", null, true));
                    workSpecColumns.put("initial_delay", new ColumnInfo(0, 1, "initial_delay", "INTEGER", null, true));
                    workSpecColumns.put("interval_duration",
                            new ColumnInfo(0, 1, "interval_duration", "INTEGER", null, true));
                    workSpecColumns.put("flex_duration", new ColumnInfo(0, 1, "flex_duration", "INTEGER", null, true));
                    workSpecColumns.put("run_attempt_count",
                            new ColumnInfo(0, 1, "run_attempt_count", "INTEGER", null, true));
                    workSpecColumns.put("backoff_policy",
                            new ColumnInfo(0, 1, "backoff_policy", "INTEGER", null, true));
                    workSpecColumns.put("backoff_delay_duration",
                            new ColumnInfo(0, 1, "backoff_delay_duration", "INTEGER", null, true));
                    workSpecColumns.put("period_start_time",
                            new ColumnInfo(0, 1, "period_start_time", "INTEGER", null, true));
                    workSpecColumns.put("minimum_retention_duration",
                            new ColumnInfo(0, 1, "minimum_retention_duration", "INTEGER", null, true));
                    workSpecColumns.put("schedule_requested_at",
                            new ColumnInfo(0, 1, "schedule_requested_at", "INTEGER", null, true));
                    workSpecColumns.put("run_in_foreground",
                            new ColumnInfo(0, 1, "run_in_foreground", "INTEGER", null, true));
                    workSpecColumns.put("out_of_quota_policy",
                            new ColumnInfo(0, 1, "out_of_quota_policy", "INTEGER", null, true));
                    workSpecColumns.put("required_network_type",
                            new ColumnInfo(0, 1, "required_network_type", "INTEGER", null, false));
                    workSpecColumns.put("requires_charging",
                            new ColumnInfo(0, 1, "requires_charging", "INTEGER", null, true));
                    workSpecColumns.put("requires_device_idle",
                            new ColumnInfo(0, 1, "requires_device_idle", "INTEGER", null, true));
                    workSpecColumns.put("requires_battery_not_low",
                            new ColumnInfo(0, 1, "requires_battery_not_low", "INTEGER", null, true));
                    workSpecColumns.put("requires_storage_not_low",
                            new ColumnInfo(0, 1, "requires_storage_not_low", "INTEGER", null, true));
                    workSpecColumns.put("trigger_content_update_delay",
                            new ColumnInfo(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
                    workSpecColumns.put("trigger_max_content_delay",
                            new ColumnInfo(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
                    workSpecColumns.put("content_uri_triggers",
                            new ColumnInfo(0, 1, "content_uri_triggers", "BLOB", null, false));
                    // WorkSpec is the parent of every other work table and references none itself,
                    // so its foreign-key set stays empty.
                    HashSet<ForeignKey> workSpecForeignKeys = new HashSet<>(0);
                    HashSet<Index> workSpecIndices = new HashSet<>(2);
                    workSpecIndices.add(new Index("index_WorkSpec_schedule_requested_at",
                            Arrays.asList(new String[]{"schedule_requested_at"})));
                    workSpecIndices.add(new Index("index_WorkSpec_period_start_time",
                            Arrays.asList(new String[]{"period_start_time"})));
                    TableInfo workSpecExpected = new TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys,
                            workSpecIndices);
                    TableInfo workSpecFound = TableInfo.read(db, "WorkSpec");
                    if (!workSpecExpected.equals(workSpecFound)) {
                        result = new ValidationResult("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n"
                                + workSpecExpected + "\n Found:\n" + workSpecFound, false);
                    } else {
                        HashMap<String, ColumnInfo> workTagColumns = new HashMap<>(2);
                        workTagColumns.put("tag", new ColumnInfo(1, 1, "tag", "TEXT", null, true));
                        workTagColumns.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
                        HashSet<ForeignKey> workTagForeignKeys = new HashSet<>(1);
                        workTagForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE",
                                Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                        HashSet<Index> workTagIndices = new HashSet<>(1);
                        workTagIndices.add(new Index("index_WorkTag_work_spec_id",
                                Arrays.asList(new String[]{"work_spec_id"})));
                        TableInfo workTagExpected = new TableInfo("WorkTag", workTagColumns, workTagForeignKeys,
                                workTagIndices);
                        TableInfo workTagFound = TableInfo.read(db, "WorkTag");
                        if (!workTagExpected.equals(workTagFound)) {
                            result = new ValidationResult("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n"
                                    + workTagExpected + "\n Found:\n" + workTagFound, false);
                        } else {
                            HashMap<String, ColumnInfo> systemIdInfoColumns = new HashMap<>(2);
                            systemIdInfoColumns.put("work_spec_id",
                                    new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
                            systemIdInfoColumns.put("system_id",
                                    new ColumnInfo(0, 1, "system_id", "INTEGER", null, true));
                            HashSet<ForeignKey> systemIdInfoForeignKeys = new HashSet<>(1);
                            systemIdInfoForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE",
                                    Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                            HashSet<Index> systemIdInfoIndices = new HashSet<>(0);
                            TableInfo systemIdInfoExpected = new TableInfo("SystemIdInfo", systemIdInfoColumns,
                                    systemIdInfoForeignKeys, systemIdInfoIndices);
                            TableInfo systemIdInfoFound = TableInfo.read(db, "SystemIdInfo");
                            if (!systemIdInfoExpected.equals(systemIdInfoFound)) {
                                result = new ValidationResult(
                                        "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n"
                                                + systemIdInfoExpected + "\n Found:\n" + systemIdInfoFound, false);
                            } else {
                                HashMap<String, ColumnInfo> workNameColumns = new HashMap<>(2);
                                workNameColumns.put("name", new ColumnInfo(1, 1, "name", "TEXT", null, true));
                                workNameColumns.put("work_spec_id",
                                        new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
                                HashSet<ForeignKey> workNameForeignKeys = new HashSet<>(1);
                                workNameForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE",
                                        Arrays.asList(new String[]{"work_spec_id"}),
                                        Arrays.asList(new String[]{"id"})));
                                HashSet<Index> workNameIndices = new HashSet<>(1);
                                workNameIndices.add(new Index("index_WorkName_work_spec_id",
                                        Arrays.asList(new String[]{"work_spec_id"})));
                                TableInfo workNameExpected = new TableInfo("WorkName", workNameColumns,
                                        workNameForeignKeys, workNameIndices);
                                TableInfo workNameFound = TableInfo.read(db, "WorkName");
                                if (!workNameExpected.equals(workNameFound)) {
                                    result = new ValidationResult(
                                            "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n"
                                                    + workNameExpected + "\n Found:\n" + workNameFound, false);
                                } else {
                                    HashMap<String, ColumnInfo> workProgressColumns = new HashMap<>(2);
                                    workProgressColumns.put("work_spec_id",
                                            new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
                                    workProgressColumns.put("progress",
                                            new ColumnInfo(0, 1, "progress", "BLOB", null, true));
                                    HashSet<ForeignKey> workProgressForeignKeys = new HashSet<>(1);
                                    workProgressForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE",
                                            Arrays.asList(new String[]{"work_spec_id"}),
                                            Arrays.asList(new String[]{"id"})));
                                    HashSet<Index> workProgressIndices = new HashSet<>(0);
                                    TableInfo workProgressExpected = new TableInfo("WorkProgress",
                                            workProgressColumns, workProgressForeignKeys, workProgressIndices);
                                    TableInfo workProgressFound = TableInfo.read(db, "WorkProgress");
                                    if (!workProgressExpected.equals(workProgressFound)) {
                                        result = new ValidationResult(
                                                "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n"
                                                        + workProgressExpected + "\n Found:\n" + workProgressFound,
                                                false);
                                    } else {
                                        HashMap<String, ColumnInfo> preferenceColumns = new HashMap<>(2);
                                        preferenceColumns.put("key", new ColumnInfo(1, 1, "key", "TEXT", null, true));
                                        preferenceColumns.put("long_value",
                                                new ColumnInfo(0, 1, "long_value", "INTEGER", null, false));
                                        HashSet<ForeignKey> preferenceForeignKeys = new HashSet<>(0);
                                        HashSet<Index> preferenceIndices = new HashSet<>(0);
                                        TableInfo preferenceExpected = new TableInfo("Preference", preferenceColumns,
                                                preferenceForeignKeys, preferenceIndices);
                                        TableInfo preferenceFound = TableInfo.read(db, "Preference");
                                        // A valid result carries no message; only failures
                                        // describe the two tables.
                                        result = !preferenceExpected.equals(preferenceFound)
                                                ? new ValidationResult(
                                                        "Preference(androidx.work.impl.model.Preference).\n Expected:\n"
                                                                + preferenceExpected + "\n Found:\n" + preferenceFound,
                                                        false)
                                                : new ValidationResult(null, true);
                                    }
                                }
                            }
                        }
                    }
                }
                return result;
    }
}
