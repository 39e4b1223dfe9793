/*
 * Data access for the pet_max_size table, which stores one max_size value per pet id. The
 * constructor builds three statement adapters that bind a PetMaxSize's fields into insert, delete
 * and update SQL. The write methods run those adapters inside a transaction on the shared
 * RoomDatabase, while getMaxSize runs a single-value query. A missing row reads as 0, so callers
 * cannot tell an absent entry from a stored zero.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltatra.desktoppet.data.entity.PetMaxSize;

public final class PetMaxSizeDao_Impl implements PetMaxSizeDao {
    public final RoomDatabase database;
    /**
     * Its INSERT OR REPLACE means inserting an id that already exists overwrites that row's
     * max_size instead of failing.
     */
    public final EntityInsertionAdapter<PetMaxSize> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PetMaxSize> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<PetMaxSize> updateAdapter;

    public PetMaxSizeDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PetMaxSize>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PetMaxSize size) {
                statement.bindLong(1, size.getId());
                statement.bindLong(2, size.getMaxSize());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pet_max_size` (`id`,`max_size`) VALUES (?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PetMaxSize>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PetMaxSize size) {
                statement.bindLong(1, size.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `pet_max_size` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PetMaxSize>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PetMaxSize size) {
                // The id is bound twice: index 1 sets the new id and index 3 selects the row by
                // the same id, so the key never changes.
                statement.bindLong(1, size.getId());
                statement.bindLong(2, size.getMaxSize());
                statement.bindLong(3, size.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT undoes this statement on a constraint conflict; an id with no row
                // updates nothing and raises no error.
                return "UPDATE OR ABORT `pet_max_size` SET `id` = ?,`max_size` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public int getMaxSize(int petId) {
        // The pooled query has one argument slot and must be released in the finally block so it
        // returns to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `max_size` FROM pet_max_size WHERE id = ?", 1);
        query.bindLong(1, petId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // No stored row yields 0
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(PetMaxSize size) {
        database.assertNotSuspendingTransaction();
        // Unlike update and delete, insert also asserts that it is off the main thread.
        database.assertNotMainThread();
        database.beginTransaction();
        // The try makes endTransaction() run even when the insert throws.
        try {
            insertionAdapter.insert(size);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(PetMaxSize size) {
        write(updateAdapter, size);
    }

    @Override
    public void delete(PetMaxSize size) {
        write(deleteAdapter, size);
    }

    /**
     * Shared by update and delete: the adapter binds and runs its statement. If handle throws,
     * setTransactionSuccessful is skipped, so endTransaction in finally rolls the change back.
     */
    private void write(EntityDeletionOrUpdateAdapter<PetMaxSize> adapter, PetMaxSize size) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.handle(size);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
