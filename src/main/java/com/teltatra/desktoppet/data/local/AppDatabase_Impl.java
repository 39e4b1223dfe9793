/*
 * Room database implementation for three tables: pet, active_pet and pet_max_size, at schema
 * version 3. createOpenHelper builds a delegate that creates or drops the tables, checks the
 * on-disk schema against the expected columns and indices, and stores the schema identity hash.
 * The invalidation tracker watches the same three tables for change notifications. Each DAO getter
 * creates its DAO once, under double-checked locking. clearAllTables empties every table in one
 * transaction, then checkpoints the log and vacuums.
 */
package com.teltatra.desktoppet.data.local;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.dao.ActivePetDaoImpl;
import app.dao.ActivePetDao;
import app.dao.PetDaoImpl;
import app.dao.PetMaxSizeDao_Impl;
import app.dao.PetMaxSizeDao;
import app.dao.PetDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
	/**
	 * Volatile so the unlocked first check in each getter sees a fully built DAO; each field stays
	 * null until its getter is first called.
	 */
	public volatile PetDao petDao;
	public volatile ActivePetDao activePetDao;
	public volatile PetMaxSizeDao petMaxSizeDao;

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps, so change notifications come only from the three named
        // tables.
        final HashMap<String, String> stringHashMap = new HashMap<>(0);
        final HashMap<String, Set<String>> hashMap = new HashMap<>(0);
        return new InvalidationTracker(this, stringHashMap, hashMap, "pet", "active_pet", "pet_max_size");
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // Version 3 is compared with the on-disk version to decide whether migrations run. The
        // identity hash passed below must match the one written into room_master_table, or Room
        // treats the schema as changed.
        final RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase sqliteDatabase) {
                // id is a plain primary key with no AUTOINCREMENT, so callers supply pet ids;
                // booleans are stored as INTEGER, and is_left defaults to false.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `pet` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `local_name` TEXT, `description` TEXT NOT NULL, `data_url` TEXT NOT NULL, `is_lock` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `list_icon` TEXT NOT NULL, `thumb_url` TEXT NOT NULL, `created` INTEGER NOT NULL, `special_lock` INTEGER NOT NULL, `special2_lock` INTEGER NOT NULL, `have_seen_ad` INTEGER NOT NULL, `is_update_zip_url` INTEGER NOT NULL, `action` TEXT, `is_left` INTEGER NOT NULL DEFAULT false, `type` TEXT, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite assign active_pet ids that are never reused after
                // deletes.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `active_pet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pet_id` INTEGER NOT NULL, `size` REAL NOT NULL, `speed` REAL NOT NULL, `create_time` INTEGER NOT NULL, `is_hide` INTEGER NOT NULL, `type` TEXT)");
                // The unique index allows at most one active_pet row per pet_id; a second insert
                // with the same pet_id violates it.
                sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_active_pet_pet_id` ON `active_pet` (`pet_id`)");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `pet_max_size` (`id` INTEGER NOT NULL, `max_size` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row holding the identity
                // hash.
                sqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b7219d41ea98f5b996069cf02de9f33')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
                // Room calls this when it rebuilds the database destructively; createAllTables
                // then recreates the schema.
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `pet`");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `active_pet`");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `pet_max_size`");
                // The loop only null-checks each registered callback and invokes none of their
                // methods.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, mCallbacksSize = AppDatabase_Impl.this.mCallbacks.size(); i < mCallbacksSize; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase sqliteDatabase) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, mCallbacksSize = AppDatabase_Impl.this.mCallbacks.size(); i < mCallbacksSize; ++i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase sqliteDatabase) {
                // The database handle and invalidation tracker are set up before the callbacks'
                // onOpen, so those callbacks can already query and observe tables.
                AppDatabase_Impl.this.mDatabase = sqliteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, mCallbacksSize = AppDatabase_Impl.this.mCallbacks.size(); i < mCallbacksSize; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase sqliteDatabase) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase sqliteDatabase) {
                // Removes any full-text-search sync triggers left by a migration; none of these
                // tables uses full-text search.
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase sqliteDatabase) {
                // Column arguments are name, type, not-null, primary-key position (1 for id, 0 for
                // non-key columns), default value and origin. Any difference from the CREATE TABLE
                // text above fails validation.
                final HashMap<String, Column> petColumns = new HashMap<>(17);
                petColumns.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                petColumns.put("name", new Column("name", "TEXT", true, 0, null, 1));
                petColumns.put("local_name", new Column("local_name", "TEXT", false, 0, null, 1));
                petColumns.put("description", new Column("description", "TEXT", true, 0, null, 1));
                petColumns.put("data_url", new Column("data_url", "TEXT", true, 0, null, 1));
                petColumns.put("is_lock", new Column("is_lock", "INTEGER", true, 0, null, 1));
                petColumns.put("is_vip", new Column("is_vip", "INTEGER", true, 0, null, 1));
                petColumns.put("list_icon", new Column("list_icon", "TEXT", true, 0, null, 1));
                petColumns.put("thumb_url", new Column("thumb_url", "TEXT", true, 0, null, 1));
                petColumns.put("created", new Column("created", "INTEGER", true, 0, null, 1));
                petColumns.put("special_lock", new Column("special_lock", "INTEGER", true, 0, null, 1));
                petColumns.put("special2_lock", new Column("special2_lock", "INTEGER", true, 0, null, 1));
                petColumns.put("have_seen_ad", new Column("have_seen_ad", "INTEGER", true, 0, null, 1));
                petColumns.put("is_update_zip_url", new Column("is_update_zip_url", "INTEGER", true, 0, null, 1));
                petColumns.put("action", new Column("action", "TEXT", false, 0, null, 1));
                // The default must be the literal text false, matching DEFAULT false in the DDL,
                // or the comparison fails.
                petColumns.put("is_left", new Column("is_left", "INTEGER", true, 0, "false", 1));
                petColumns.put("type", new Column("type", "TEXT", false, 0, null, 1));
                final HashSet<ForeignKey> petForeignKeys = new HashSet<>(0);
                final HashSet<Index> petIndices = new HashSet<>(0);
                final TableInfo petInfo = new TableInfo("pet", petColumns, petForeignKeys, petIndices);
                // TableInfo.read inspects the real table. equals compares columns, foreign keys
                // and indices, so a migration that misses, for example, the is_left default is
                // caught here.
                final TableInfo petExisting = TableInfo.read(sqliteDatabase, "pet");
                if (!petInfo.equals(petExisting)) {
                    // An invalid result makes Room fail the open with this expected-versus-found
                    // text.
                    return new RoomOpenHelper.ValidationResult(false, "pet(com.teltatra.desktoppet.data.entity.Pet).\n Expected:\n" + petInfo + "\n Found:\n" + petExisting);
                }

                final HashMap<String, Column> activePetColumns = new HashMap<>(7);
                activePetColumns.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                activePetColumns.put("pet_id", new Column("pet_id", "INTEGER", true, 0, null, 1));
                activePetColumns.put("size", new Column("size", "REAL", true, 0, null, 1));
                activePetColumns.put("speed", new Column("speed", "REAL", true, 0, null, 1));
                activePetColumns.put("create_time", new Column("create_time", "INTEGER", true, 0, null, 1));
                activePetColumns.put("is_hide", new Column("is_hide", "INTEGER", true, 0, null, 1));
                activePetColumns.put("type", new Column("type", "TEXT", false, 0, null, 1));
                final HashSet<ForeignKey> activePetForeignKeys = new HashSet<>(0);
                final HashSet<Index> activePetIndices = new HashSet<>(1);
                // Must match the unique ascending index on pet_id created in createAllTables.
                activePetIndices.add(new Index("index_active_pet_pet_id", true, Arrays.asList("pet_id"), Arrays.asList("ASC")));
                final TableInfo activePetInfo = new TableInfo("active_pet", activePetColumns, activePetForeignKeys, activePetIndices);
                final TableInfo activePetExisting = TableInfo.read(sqliteDatabase, "active_pet");
                if (!activePetInfo.equals(activePetExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "active_pet(com.teltatra.desktoppet.data.entity.ActivePet).\n Expected:\n" + activePetInfo + "\n Found:\n" + activePetExisting);
                }

                final HashMap<String, Column> petMaxSizeColumns = new HashMap<>(2);
                petMaxSizeColumns.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                petMaxSizeColumns.put("max_size", new Column("max_size", "INTEGER", true, 0, null, 1));
                final HashSet<ForeignKey> petMaxSizeForeignKeys = new HashSet<>(0);
                final HashSet<Index> petMaxSizeIndices = new HashSet<>(0);
                final TableInfo petMaxSizeInfo = new TableInfo("pet_max_size", petMaxSizeColumns, petMaxSizeForeignKeys, petMaxSizeIndices);
                final TableInfo petMaxSizeExisting = TableInfo.read(sqliteDatabase, "pet_max_size");
                if (!petMaxSizeInfo.equals(petMaxSizeExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "pet_max_size(com.teltatra.desktoppet.data.entity.PetMaxSize).\n Expected:\n" + petMaxSizeInfo + "\n Found:\n" + petMaxSizeExisting);
                }
                // Reached only when all three tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b7219d41ea98f5b996069cf02de9f33", "5b7219d41ea98f5b996069cf02de9f33");
        final Context context = databaseConfiguration.context;
        final String name = databaseConfiguration.name;
        // The helper factory needs a context, so a configuration without one is rejected before
        // any database is opened.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The openHelper delegate becomes the SQLite open callback, so create, open and migrate
        // events reach the methods above.
        final SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(config);
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so version changes rely on manual migrations or a
        // destructive rebuild.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed in the
        // builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so a failure part-way rolls back and no
            // table is left half cleared.
            super.beginTransaction();
            db.execSQL("DELETE FROM `pet`");
            db.execSQL("DELETE FROM `active_pet`");
            db.execSQL("DELETE FROM `pet_max_size`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The write-ahead log is checkpointed after the transaction ends, and the cursor is
            // closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped if an outer transaction is
            // still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list because none needs a type converter.
        final HashMap map = new HashMap<>();
        map.put(PetDao.class, Collections.emptyList());
        map.put(ActivePetDao.class, Collections.emptyList());
        map.put(PetMaxSizeDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public ActivePetDao activePetDao() {
        // The fast path reads the volatile field without locking; the second check inside the lock
        // stops two racing threads from each building a DAO.
        if (activePetDao != null) {
            return activePetDao;
        }
        synchronized (this) {
            if (activePetDao == null) {
                activePetDao = new ActivePetDaoImpl(this);
            }
            return activePetDao;
        }
    }

    @Override
    public PetDao petDao() {
        // Same double-checked pattern as activePetDao, so petDao returns one instance per database
        // object.
        if (petDao != null) {
            return petDao;
        }
        synchronized (this) {
            if (petDao == null) {
                petDao = new PetDaoImpl(this);
            }
            return petDao;
        }
    }

    @Override
    public PetMaxSizeDao petMaxSizeDao() {
        // Same double-checked pattern; the lock is the database object, which the other two
        // getters share.
        if (petMaxSizeDao != null) {
            return petMaxSizeDao;
        }
        synchronized (this) {
            if (petMaxSizeDao == null) {
                petMaxSizeDao = new PetMaxSizeDao_Impl(this);
            }
            return petMaxSizeDao;
        }
    }
}
