/*
 * Stores and loads ActivePet objects in the active_pet table through the RoomDatabase given to the
 * constructor. The constructor builds one insertion adapter, two adapters that match on id for
 * delete and update, and three reusable statements that match on pet_id. Each write method binds
 * its arguments into one of these and runs it inside its own transaction, ending it in finally so
 * that a throw rolls the change back. The read methods run a query, find every column's index by
 * name, copy each row into a new ActivePet, and close the cursor and release the query in finally.
 * hideByPetId and showByPetId flip the is_hide flag that getActive filters on.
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

import com.teltatra.desktoppet.data.entity.ActivePet;

import java.util.ArrayList;
import java.util.List;

public final class ActivePetDaoImpl implements ActivePetDao {
  /**
   * Opens and ends every transaction here and runs every query; the adapters and statements below
   * are built on the same instance.
   */
  public final RoomDatabase database;

  /**
   * Used only by insert(); writes all seven columns with INSERT OR REPLACE.
   */
  public final EntityInsertionAdapter<ActivePet> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<ActivePet> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<ActivePet> updateAdapter;

  /**
   * Shared by removeById(); deletes every row with the bound pet_id, which may be more than one
   * row.
   */
  public final SharedSQLiteStatement deleteByPetIdQuery;

  /**
   * Shared by hideByPetId(); sets is_hide to 1 on all rows with the bound pet_id.
   */
  public final SharedSQLiteStatement hideByPetIdQuery;

  /**
   * Shared by showByPetId(); sets is_hide back to 0 on all rows with the bound pet_id.
   */
  public final SharedSQLiteStatement showByPetIdQuery;

  public ActivePetDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ActivePet>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an ActivePet built with id 0 is not stored
        // under the key 0, while a nonzero id such as 5 is written as given. OR REPLACE makes a
        // row that clashes on a unique or primary key be removed first, instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `active_pet` (`id`,`pet_id`,`size`,`speed`,`create_time`,`is_hide`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivePet entity) {
        // Placeholder numbers are 1-based and follow the column list in createQuery; reordering
        // either side without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPetID());
        statement.bindDouble(3, entity.getSize());
        statement.bindDouble(4, entity.getSpeed());
        statement.bindLong(5, entity.getCreateTime());
        final int _tmp;
        // Booleans are written as 1 or 0, and the readers in this class treat any nonzero value as
        // true.
        _tmp = entity.isHide() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // A null type is bound as SQL NULL; bindString is only reached with a non-null value.
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getType());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ActivePet>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `active_pet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivePet entity) {
        // Only the id is bound, so the other fields of the passed object play no part in choosing
        // the row.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ActivePet>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw out of handle(), so the calling method skips
        // setTransactionSuccessful and its endTransaction rolls the update back.
        return "UPDATE OR ABORT `active_pet` SET `id` = ?,`pet_id` = ?,`size` = ?,`speed` = ?,`create_time` = ?,`is_hide` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivePet entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPetID());
        statement.bindDouble(3, entity.getSize());
        statement.bindDouble(4, entity.getSpeed());
        statement.bindLong(5, entity.getCreateTime());
        statement.bindLong(6, entity.isHide() ? 1 : 0);
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getType());
        }
        // Placeholder 8 fills the WHERE clause with the same id as placeholder 1, so the row keeps
        // its id and no other row is touched.
        statement.bindLong(8, entity.getId());
      }
    };
    this.deleteByPetIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches pet_id, not the id key, so all rows for that pet go in one statement.
        final String _query = "Delete from active_pet where pet_id = ?";
        return _query;
      }
    };
    this.hideByPetIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE active_pet set is_hide = 1 WHERE pet_id = ?";
        return _query;
      }
    };
    this.showByPetIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE active_pet set is_hide = 0 WHERE pet_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one row. setTransactionSuccessful() is reached only when insert() returns normally,
   * while endTransaction() sits in finally and runs on both paths.
   */
  @Override
  public void insert(final ActivePet activePet) {
    // Both checks run before the transaction opens, so a call from a disallowed context throws
    // without touching the table.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(activePet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void removeById(final int id) {
    database.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement. It is bound before the transaction opens
    // and given back with release() in finally, even when execution throws.
    final SupportSQLiteStatement _stmt = deleteByPetIdQuery.acquire();
    int _argIndex = 1;
    // The int argument is widened to long and compared with pet_id.
    _stmt.bindLong(_argIndex, id);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The affected row count is ignored, so a pet_id with no rows finishes without error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // frees the shared statement for the next caller
      deleteByPetIdQuery.release(_stmt);
    }
  }

  @Override
  public ActivePet getById(final int id) {
    // Matches pet_id rather than id. When several rows share it, only the first row the cursor
    // yields is returned, and no ORDER BY fixes which one that is.
    final String _sql = "SELECT * FROM active_pet where pet_id=?";
    // The pooled query has one bind slot and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    // The false and null arguments ask for no copied cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column index is found by name once, before any row is read; a missing column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPetID = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final ActivePet _result;
      // With no matching row the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPetID;
        _tmpPetID = _cursor.getInt(_cursorIndexOfPetID);
        final double _tmpSize;
        _tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpIsHide;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHide);
        // Any nonzero stored value reads as true; only 0 reads as false.
        _tmpIsHide = _tmp != 0;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result = new ActivePet(_tmpId,_tmpPetID,_tmpSize,_tmpSpeed,_tmpCreateTime,_tmpIsHide,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including a throw while
      // reading.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivePet> getAll() {
    // Rows come back in ascending create_time order; rows with equal create_time have no fixed
    // order.
    final String _sql = "SELECT * FROM active_pet order by create_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPetID = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // getCount presizes the list; an empty table yields an empty list, never null.
      final List<ActivePet> _result = new ArrayList<ActivePet>(_cursor.getCount());
      // moveToNext starts from before the first row, so each row is read exactly once and the loop
      // ends after the last.
      while(_cursor.moveToNext()) {
        final ActivePet _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPetID;
        _tmpPetID = _cursor.getInt(_cursorIndexOfPetID);
        final double _tmpSize;
        _tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpIsHide;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp != 0;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item = new ActivePet(_tmpId,_tmpPetID,_tmpSize,_tmpSpeed,_tmpCreateTime,_tmpIsHide,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overwrites the row with this id; no row with that id means no change.
   */
  @Override
  public void update(final ActivePet activePet) {
    database.assertNotSuspendingTransaction();
    // A throw from handle(), such as an OR ABORT clash, skips setTransactionSuccessful, so
    // endTransaction rolls the change back.
    database.beginTransaction();
    try {
      updateAdapter.handle(activePet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final ActivePet activePet) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The row is picked by the object's id alone; an id with no row deletes nothing and does not
      // throw.
      deleteAdapter.handle(activePet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void hideByPetId(final int id) {
    database.assertNotSuspendingTransaction();
    // Follows the same acquire, bind, execute and release order as removeById, with the UPDATE
    // that sets is_hide to 1. Hidden rows stay in getAll but drop out of getActive.
    final SupportSQLiteStatement _stmt = hideByPetIdQuery.acquire();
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
      hideByPetIdQuery.release(_stmt);
    }
  }

  @Override
  public void showByPetId(final int id) {
    database.assertNotSuspendingTransaction();
    // Sets is_hide to 0 for this pet_id, so those rows show up in getActive again; a pet_id with
    // no rows changes nothing.
    final SupportSQLiteStatement _stmt = showByPetIdQuery.acquire();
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
      showByPetIdQuery.release(_stmt);
    }
  }

  @Override
  public List<ActivePet> getActive() {
    // Uses the same column mapping as getAll, limited to rows whose is_hide is exactly 0, in
    // ascending create_time order.
    final String _sql = "SELECT * FROM active_pet WHERE is_hide = 0 order by create_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPetID = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<ActivePet> _result = new ArrayList<ActivePet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivePet _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPetID;
        _tmpPetID = _cursor.getInt(_cursorIndexOfPetID);
        final double _tmpSize;
        _tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final boolean _tmpIsHide;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHide);
        _tmpIsHide = _tmp != 0;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item = new ActivePet(_tmpId,_tmpPetID,_tmpSize,_tmpSpeed,_tmpCreateTime,_tmpIsHide,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
