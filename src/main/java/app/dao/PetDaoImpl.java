/*
 * Stores and loads Pet objects in the pet table through the RoomDatabase given to the constructor.
 * The constructor builds one insertion adapter, two adapters that match on id for delete and
 * update, and three reusable single-column statements: one writes local_name and two clear
 * special_lock or special2_lock. Each write method binds its arguments, runs inside its own
 * transaction and ends it in finally, so a throw rolls back; shared statements are acquired before
 * and released after. Reads either map every column of each row into a new Pet or, in
 * getActionById, return one string, and they always close the cursor and release the query.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltatra.desktoppet.data.entity.Pet;

import java.util.ArrayList;
import java.util.List;

public final class PetDaoImpl implements PetDao {
  /**
   * Runs every transaction and query here; the adapters and statements are built on the same
   * instance.
   */
  public final RoomDatabase database;

  /**
   * Used only by insert(); writes all seventeen columns with INSERT OR REPLACE.
   */
  public final EntityInsertionAdapter<Pet> insertAdapter;

  /**
   * Used only by delete(); matches on id alone.
   */
  public final EntityDeletionOrUpdateAdapter<Pet> deleteAdapter;

  /**
   * Used only by update(); rewrites all seventeen columns of the row whose id equals the entity's
   * id.
   */
  public final EntityDeletionOrUpdateAdapter<Pet> updateAdapter;

  /**
   * Shared by renameById(); writes only local_name, leaving name and every other column as they
   * are.
   */
  public final SharedSQLiteStatement updateLocalNameQuery;

  /**
   * Shared by unlockSpecial(); sets special_lock to 0 for one id.
   */
  public final SharedSQLiteStatement resetSpecialLockQuery;

  /**
   * Shared by unlockSpecial2(); sets special2_lock to 0 for one id.
   */
  public final SharedSQLiteStatement resetSpecial2LockQuery;

  public PetDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Pet>(database) {
      @Override
      public String createQuery() {
        // Unlike the active_pet insert, the id is bound as given with no nullif, so an id of 0 is
        // stored as 0. OR REPLACE removes a row that clashes on a unique or primary key before
        // inserting, so inserting an existing id overwrites that row in full.
        return "INSERT OR REPLACE INTO `pet` (`id`,`name`,`local_name`,`description`,`data_url`,`is_lock`,`is_vip`,`list_icon`,`thumb_url`,`created`,`special_lock`,`special2_lock`,`have_seen_ad`,`is_update_zip_url`,`action`,`is_left`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Pet entity) {
        // Indexes 1 to 17 follow the column list in createQuery one for one; adding or moving a
        // column means renumbering every later bind here and in the update adapter.
        statement.bindLong(1, entity.getId());
        // Each nullable string is bound as SQL NULL when absent, since bindString is only reached
        // with a non-null value.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLocalName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocalName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getDataUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDataUrl());
        }
        final int _tmp;
        // The seven boolean flags are each stored as 1 or 0, and the readers below turn any
        // nonzero value back into true.
        _tmp = entity.isLock() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isVip() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.getListIcon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getListIcon());
        }
        if (entity.getThumbUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getThumbUrl());
        }
        // created is bound as a long and is the column getAll sorts on.
        statement.bindLong(10, entity.getCreated());
        final int _tmp_2;
        _tmp_2 = entity.getSpecialLock() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getSpecial2Lock() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.getHaveSeenAd() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.isUpdateZipUrl() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        if (entity.getAction() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAction());
        }
        final int _tmp_6;
        _tmp_6 = entity.isLeft() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        if (entity.getType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getType());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Pet>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Pet entity) {
        // Only the id is bound, so the rest of the passed Pet does not affect which row is
        // deleted.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Pet>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw out of handle(), so update() never reaches
        // setTransactionSuccessful and endTransaction rolls the change back.
        return "UPDATE OR ABORT `pet` SET `id` = ?,`name` = ?,`local_name` = ?,`description` = ?,`data_url` = ?,`is_lock` = ?,`is_vip` = ?,`list_icon` = ?,`thumb_url` = ?,`created` = ?,`special_lock` = ?,`special2_lock` = ?,`have_seen_ad` = ?,`is_update_zip_url` = ?,`action` = ?,`is_left` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Pet entity) {
        // Binds 1 to 17 repeat the insert adapter's order exactly; any change to one bind method
        // must be made in the other.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLocalName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocalName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getDataUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDataUrl());
        }
        final int _tmp;
        _tmp = entity.isLock() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isVip() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.getListIcon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getListIcon());
        }
        if (entity.getThumbUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getThumbUrl());
        }
        statement.bindLong(10, entity.getCreated());
        final int _tmp_2;
        _tmp_2 = entity.getSpecialLock() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getSpecial2Lock() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.getHaveSeenAd() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = entity.isUpdateZipUrl() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        if (entity.getAction() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAction());
        }
        final int _tmp_6;
        _tmp_6 = entity.isLeft() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        if (entity.getType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getType());
        }
        // Placeholder 18 is the WHERE id, filled with the same id as placeholder 1, so the row
        // keeps its key and only that row is rewritten.
        statement.bindLong(18, entity.getId());
      }
    };
    this.updateLocalNameQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The new name is placeholder 1 and the id is placeholder 2; renameById binds them in that
        // order.
        final String _query = "UPDATE pet set local_name =? WHERE id = ?";
        return _query;
      }
    };
    this.resetSpecialLockQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Only this one flag changes; all other columns of the row stay as stored.
        final String _query = "UPDATE pet set special_lock = 0 WHERE id = ?";
        return _query;
      }
    };
    this.resetSpecial2LockQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pet set special2_lock = 0 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void update(final Pet pet) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      updateAdapter.handle(pet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts or replaces one row. setTransactionSuccessful() runs only if insert() returns, while
   * endTransaction() in finally runs either way.
   */
  @Override
  public void insert(final Pet pet) {
    // The checks before beginTransaction throw on the main thread or inside a suspending
    // transaction, before any row is written.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(pet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Pet getById(final int id) {
    // Matches the id column; only the first row the cursor yields is mapped, and no row gives
    // null.
    final String _sql = "SELECT * FROM pet WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    // The false and null arguments ask for no copied cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // All seventeen indexes are found by name before any row is read, so a missing column throws
      // here instead of giving a wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "local_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "data_url");
      final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfListIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "list_icon");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfSpecialLock = CursorUtil.getColumnIndexOrThrow(_cursor, "special_lock");
      final int _cursorIndexOfSpecialLock2 = CursorUtil.getColumnIndexOrThrow(_cursor, "special2_lock");
      final int _cursorIndexOfHaveSeenAd = CursorUtil.getColumnIndexOrThrow(_cursor, "have_seen_ad");
      final int _cursorIndexOfIsUpdateZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_zip_url");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final Pet _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // Every string column is checked with isNull first, so a stored NULL comes back as null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpLocalName;
        if (_cursor.isNull(_cursorIndexOfLocalName)) {
          _tmpLocalName = null;
        } else {
          _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDataUrl;
        if (_cursor.isNull(_cursorIndexOfDataUrl)) {
          _tmpDataUrl = null;
        } else {
          _tmpDataUrl = _cursor.getString(_cursorIndexOfDataUrl);
        }
        final boolean _tmpIsLock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLock);
        // Only a stored 0 reads as false; 1 or any other nonzero value reads as true.
        _tmpIsLock = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final String _tmpListIcon;
        if (_cursor.isNull(_cursorIndexOfListIcon)) {
          _tmpListIcon = null;
        } else {
          _tmpListIcon = _cursor.getString(_cursorIndexOfListIcon);
        }
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        final long _tmpCreated;
        // created is read as a long, matching the long bound on write.
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final boolean _tmpSpecialLock;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSpecialLock);
        _tmpSpecialLock = _tmp_2 != 0;
        final boolean _tmpSpecialLock2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSpecialLock2);
        _tmpSpecialLock2 = _tmp_3 != 0;
        final boolean _tmpHaveSeenAd;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHaveSeenAd);
        _tmpHaveSeenAd = _tmp_4 != 0;
        final boolean _tmpIsUpdateZipUrl;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateZipUrl);
        _tmpIsUpdateZipUrl = _tmp_5 != 0;
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final boolean _tmpIsLeft;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsLeft);
        _tmpIsLeft = _tmp_6 != 0;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // The seventeen values are passed in the same order they were read, which is the column
        // order used by the adapters.
        _result = new Pet(_tmpId,_tmpName,_tmpLocalName,_tmpDescription,_tmpDataUrl,_tmpIsLock,_tmpIsVip,_tmpListIcon,_tmpThumbUrl,_tmpCreated,_tmpSpecialLock,_tmpSpecialLock2,_tmpHaveSeenAd,_tmpIsUpdateZipUrl,_tmpAction,_tmpIsLeft,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing run on every path, including a throw while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void unlockSpecial2(final int id) {
    database.assertNotSuspendingTransaction();
    // Acquire, bind, execute and release follow the same order as the other shared-statement
    // writes; the statement is given back in finally even when execution throws.
    final SupportSQLiteStatement _stmt = resetSpecial2LockQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The affected row count is ignored, so an id with no row finishes without error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // frees the shared statement for the next caller
      resetSpecial2LockQuery.release(_stmt);
    }
  }

  @Override
  public void delete(final Pet pet) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // An id with no row deletes nothing and does not throw.
      deleteAdapter.handle(pet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void unlockSpecial(final int id) {
    database.assertNotSuspendingTransaction();
    // Takes the same steps as unlockSpecial2 but on resetSpecialLockQuery, which clears
    // special_lock instead.
    final SupportSQLiteStatement _stmt = resetSpecialLockQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // frees the shared statement for the next caller
      resetSpecialLockQuery.release(_stmt);
    }
  }

  @Override
  public void renameById(final String name,final int id) {
    database.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens and stays with this call until
    // release in finally.
    final SupportSQLiteStatement _stmt = updateLocalNameQuery.acquire();
    int _argIndex = 1;
    // A null name is bound as SQL NULL, which clears local_name instead of throwing.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // The id fills placeholder 2, after local_name, matching the SQL of updateLocalNameQuery.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // If no row has this id, nothing changes and no error is raised.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // frees the shared statement for the next caller
      updateLocalNameQuery.release(_stmt);
    }
  }

  @Override
  public List<Pet> getAll() {
    // Only rows whose type is not the text diy are returned. A row with NULL type is left out too,
    // because NULL != 'diy' evaluates to NULL in SQL, not true. Rows come back in ascending
    // created order, and the trailing spaces do not change the query.
    final String _sql = "SELECT * FROM pet where type !='diy' order by created  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "local_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "data_url");
      final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfListIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "list_icon");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfSpecialLock = CursorUtil.getColumnIndexOrThrow(_cursor, "special_lock");
      final int _cursorIndexOfSpecialLock2 = CursorUtil.getColumnIndexOrThrow(_cursor, "special2_lock");
      final int _cursorIndexOfHaveSeenAd = CursorUtil.getColumnIndexOrThrow(_cursor, "have_seen_ad");
      final int _cursorIndexOfIsUpdateZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_zip_url");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is presized from getCount; no matching rows gives an empty list, never null.
      final List<Pet> _result = new ArrayList<Pet>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is mapped once and the loop stops
      // after the last.
      while(_cursor.moveToNext()) {
        final Pet _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpLocalName;
        if (_cursor.isNull(_cursorIndexOfLocalName)) {
          _tmpLocalName = null;
        } else {
          _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDataUrl;
        if (_cursor.isNull(_cursorIndexOfDataUrl)) {
          _tmpDataUrl = null;
        } else {
          _tmpDataUrl = _cursor.getString(_cursorIndexOfDataUrl);
        }
        final boolean _tmpIsLock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLock);
        _tmpIsLock = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final String _tmpListIcon;
        if (_cursor.isNull(_cursorIndexOfListIcon)) {
          _tmpListIcon = null;
        } else {
          _tmpListIcon = _cursor.getString(_cursorIndexOfListIcon);
        }
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final boolean _tmpSpecialLock;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSpecialLock);
        _tmpSpecialLock = _tmp_2 != 0;
        final boolean _tmpSpecialLock2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSpecialLock2);
        _tmpSpecialLock2 = _tmp_3 != 0;
        final boolean _tmpHaveSeenAd;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHaveSeenAd);
        _tmpHaveSeenAd = _tmp_4 != 0;
        final boolean _tmpIsUpdateZipUrl;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateZipUrl);
        _tmpIsUpdateZipUrl = _tmp_5 != 0;
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final boolean _tmpIsLeft;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsLeft);
        _tmpIsLeft = _tmp_6 != 0;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // Each Pet is built with the same argument order as in getById.
        _item = new Pet(_tmpId,_tmpName,_tmpLocalName,_tmpDescription,_tmpDataUrl,_tmpIsLock,_tmpIsVip,_tmpListIcon,_tmpThumbUrl,_tmpCreated,_tmpSpecialLock,_tmpSpecialLock2,_tmpHaveSeenAd,_tmpIsUpdateZipUrl,_tmpAction,_tmpIsLeft,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the action column for this id. Returns null both when no row matches and when
   * action is NULL, so callers cannot tell the two apart.
   */
  @Override
  public String getActionById(final int id) {
    // Selects a single column, so its value sits at cursor index 0 and no name lookup is needed.
    final String _sql = "SELECT `action` FROM pet WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
