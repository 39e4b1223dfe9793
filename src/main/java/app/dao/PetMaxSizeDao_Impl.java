package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltatra.desktoppet.data.entity.PetMaxSize;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room data access for the pet_max_size table, with rows keyed by id.
 */
public final class PetMaxSizeDao_Impl implements PetMaxSizeDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PetMaxSize> insertionAdapter;

    public PetMaxSizeDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PetMaxSize>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PetMaxSize size) {
                // Placeholders are 1-based and follow the INSERT column order: id first, then
                // max_size.
                statement.bindLong(1, size.getId());
                statement.bindLong(2, size.getMaxSize());
            }

            @Override
            public String c() {
                // OR REPLACE makes a second insert with the same id overwrite the stored max_size
                // instead of failing.
                return "INSERT OR REPLACE INTO `pet_max_size` (`id`,`max_size`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public int getMaxSize(int petId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `max_size` FROM pet_max_size WHERE id = ?", 1);
        query.bindLong(1, petId);
        database.b();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // No stored row yields 0
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // Released only after the cursor is closed, so the pooled query is not reused while
            // its cursor is still open.
            query.release();
        }
    }

    @Override
    public void insert(Object o) {
        // Any argument other than a PetMaxSize fails here with ClassCastException.
        PetMaxSize size = (PetMaxSize) o;
        database.b();
        database.a();
        database.i();
        // The try makes j() run even when the insert throws.
        try {
            insertionAdapter.insert(size);
            database.n();
        } finally {
            database.j();
        }
    }
}
