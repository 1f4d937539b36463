/*
 * Reads and writes RecommendUser rows, one per category_code, against the Room database passed to
 * the constructor. Each write runs a prepared statement in its own transaction: the insert
 * adapter, the update adapter, or the shared reset statement. Each read runs a SELECT, maps every
 * column of each returned row into a RecommendUser, and closes the cursor and releases the pooled
 * query in a finally block. Booleans are stored as integers 0 and 1. category_index travels as a
 * nullable Integer that maps to SQL NULL in both directions.
 */
package com.callalin.libbiblecommon.recommend.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callalin.libbiblecommon.recommend.database.model.RecommendUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendUserDao_Impl implements RecommendUserDao {
  // The database that every statement and transaction in this class runs against; the adapters and
  // the shared statement are bound to it as well.
  public final RoomDatabase __db;

  // Because its SQL is INSERT OR REPLACE, inserting a user whose category_code already exists
  // overwrites that row instead of failing on the primary key.
  public final EntityInsertionAdapter<RecommendUser> __insertionAdapterOfRecommendUser;

  public final EntityDeletionOrUpdateAdapter<RecommendUser> __deletionOrUpdateAdapterOfRecommendUser;

  // One reusable reset statement: each deleteAllUsers call acquires it and gives it back
  // afterwards.
  public final SharedSQLiteStatement __preparedStmtOfResetStatus;

  public RecommendUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendUser = new EntityInsertionAdapter<RecommendUser>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecommendUser entity) {
        // Placeholders are filled in the column order of createQuery; a user with code 4, index
        // null, selected, bookMark 2, badgeCount 0 and not running binds 4, NULL, 1, 2, 0, 0.
        statement.bindLong(1, entity.getCategoryCode());
        // A null index has to be bound as SQL NULL explicitly, because unboxing a null Integer to
        // a long would throw.
        if (entity.getCategoryIndex() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCategoryIndex());
        }
        // true is stored as 1 and false as 0; the read methods treat any nonzero value as true.
        final int _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getBookMark());
        statement.bindLong(5, entity.getBadgeCount());
        final int _tmp_1 = entity.isRunning() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }

      @NonNull
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecommendUser` (`category_code`,`category_index`,`isSelected`,`bookMark`,`badgeCount`,`isRunning`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__deletionOrUpdateAdapterOfRecommendUser = new EntityDeletionOrUpdateAdapter<RecommendUser>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecommendUser entity) {
        statement.bindLong(1, entity.getCategoryCode());
        if (entity.getCategoryIndex() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCategoryIndex());
        }
        final int _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getBookMark());
        statement.bindLong(5, entity.getBadgeCount());
        final int _tmp_1 = entity.isRunning() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // The seventh placeholder is the WHERE key, and it comes from the entity's own
        // category_code, so SET rewrites the key to the same value. A user with no matching row
        // changes nothing.
        statement.bindLong(7, entity.getCategoryCode());
      }

      @NonNull
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `RecommendUser` SET `category_code` = ?,`category_index` = ?,`isSelected` = ?,`bookMark` = ?,`badgeCount` = ?,`isRunning` = ? WHERE `category_code` = ?";
      }
    };
    this.__preparedStmtOfResetStatus = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row has both flags cleared, while category_index,
        // bookMark and badgeCount stay as they were.
        final String _query = "UPDATE RecommendUser SET isSelected = 0, isRunning = 0";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final RecommendUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
      // write back.
      __insertionAdapterOfRecommendUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final RecommendUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and executes the UPDATE; the count of changed rows it reports is ignored
      // here.
      __deletionOrUpdateAdapterOfRecommendUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the selected and running flags on every row; no row is removed.
  @Override
  public void deleteAllUsers() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the outer finally,
    // so it returns to the shared slot even when beginning or executing fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetStatus.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of affected rows is discarded; an empty table simply updates nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetStatus.release(_stmt);
    }
  }

  @Override
  public List<RecommendUser> getAllUsers() {
    // There is no ORDER BY, so the rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM RecommendUser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the column order of SELECT
      // * does not matter, and a missing column throws instead of returning wrong data.
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookMark");
      final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "isRunning");
      // The list is presized to the row count, and an empty table yields an empty list, never
      // null.
      final List<RecommendUser> _result = new ArrayList<RecommendUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecommendUser _item;
        final int _tmpCategory_code;
        _tmpCategory_code = _cursor.getInt(_cursorIndexOfCategoryCode);
        final Integer _tmpCategory_index;
        // The NULL check keeps an absent index as null; otherwise it would come back as a number
        // that looks like a real index.
        if (_cursor.isNull(_cursorIndexOfCategoryIndex)) {
          _tmpCategory_index = null;
        } else {
          _tmpCategory_index = _cursor.getInt(_cursorIndexOfCategoryIndex);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any nonzero stored value maps to true, not only 1.
        _tmpIsSelected = _tmp != 0;
        final int _tmpBookMark;
        _tmpBookMark = _cursor.getInt(_cursorIndexOfBookMark);
        final int _tmpBadgeCount;
        _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
        final boolean _tmpIsRunning;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRunning);
        _tmpIsRunning = _tmp_1 != 0;
        // The constructor arguments follow the table's column order: code, index, selected,
        // bookMark, badgeCount, running.
        _item = new RecommendUser(_tmpCategory_code,_tmpCategory_index,_tmpIsSelected,_tmpBookMark,_tmpBadgeCount,_tmpIsRunning);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including a mapping exception, so the cursor is closed and the pooled
      // query is released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecommendUser> getUserList() {
    // Returns only rows whose selected flag is stored as exactly 1, in no defined order.
    final String _sql = "SELECT * FROM RecommendUser Where RecommendUser.isSelected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookMark");
      final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "isRunning");
      final List<RecommendUser> _result = new ArrayList<RecommendUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecommendUser _item;
        final int _tmpCategory_code;
        _tmpCategory_code = _cursor.getInt(_cursorIndexOfCategoryCode);
        final Integer _tmpCategory_index;
        if (_cursor.isNull(_cursorIndexOfCategoryIndex)) {
          _tmpCategory_index = null;
        } else {
          _tmpCategory_index = _cursor.getInt(_cursorIndexOfCategoryIndex);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final int _tmpBookMark;
        _tmpBookMark = _cursor.getInt(_cursorIndexOfBookMark);
        final int _tmpBadgeCount;
        _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
        final boolean _tmpIsRunning;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRunning);
        _tmpIsRunning = _tmp_1 != 0;
        _item = new RecommendUser(_tmpCategory_code,_tmpCategory_index,_tmpIsSelected,_tmpBookMark,_tmpBadgeCount,_tmpIsRunning);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecommendUser findByCategory(final int category_code) {
    final String _sql = "SELECT * FROM RecommendUser WHERE category_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The code is bound as parameter 1 rather than joined into the SQL text.
    _statement.bindLong(_argIndex, category_code);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookMark");
      final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "isRunning");
      final RecommendUser _result;
      // category_code is the primary key, so at most one row matches; an unknown code leaves the
      // cursor empty and the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpCategory_code;
        _tmpCategory_code = _cursor.getInt(_cursorIndexOfCategoryCode);
        final Integer _tmpCategory_index;
        if (_cursor.isNull(_cursorIndexOfCategoryIndex)) {
          _tmpCategory_index = null;
        } else {
          _tmpCategory_index = _cursor.getInt(_cursorIndexOfCategoryIndex);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final int _tmpBookMark;
        _tmpBookMark = _cursor.getInt(_cursorIndexOfBookMark);
        final int _tmpBadgeCount;
        _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
        final boolean _tmpIsRunning;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRunning);
        _tmpIsRunning = _tmp_1 != 0;
        _result = new RecommendUser(_tmpCategory_code,_tmpCategory_index,_tmpIsSelected,_tmpBookMark,_tmpBadgeCount,_tmpIsRunning);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecommendUser findByCode(final int category_code) {
    // Looks only at selected rows other than the given code, sorted by ascending category_index,
    // and SQLite sorts NULL indexes first. With selected codes 3 (index 2), 5 (index 0) and 7
    // (index 1) and an argument of 5, the result is code 7.
    final String _sql = "SELECT * FROM RecommendUser WHERE RecommendUser.isSelected = 1 AND RecommendUser.category_code != ? ORDER BY RecommendUser.category_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category_code);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookMark");
      final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "isRunning");
      final RecommendUser _result;
      // Only the first sorted row is mapped and the rest are ignored; no qualifying row gives
      // null.
      if(_cursor.moveToFirst()) {
        final int _tmpCategory_code;
        _tmpCategory_code = _cursor.getInt(_cursorIndexOfCategoryCode);
        final Integer _tmpCategory_index;
        if (_cursor.isNull(_cursorIndexOfCategoryIndex)) {
          _tmpCategory_index = null;
        } else {
          _tmpCategory_index = _cursor.getInt(_cursorIndexOfCategoryIndex);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final int _tmpBookMark;
        _tmpBookMark = _cursor.getInt(_cursorIndexOfBookMark);
        final int _tmpBadgeCount;
        _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
        final boolean _tmpIsRunning;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRunning);
        _tmpIsRunning = _tmp_1 != 0;
        _result = new RecommendUser(_tmpCategory_code,_tmpCategory_index,_tmpIsSelected,_tmpBookMark,_tmpBadgeCount,_tmpIsRunning);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecommendUser findLatest() {
    // With no ORDER BY, if several rows have the running flag set, the one returned is whichever
    // row the cursor yields first.
    final String _sql = "SELECT * FROM RecommendUser WHERE RecommendUser.isRunning = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookMark");
      final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "isRunning");
      final RecommendUser _result;
      // No running row gives null, and because deleteAllUsers clears the running flag everywhere,
      // after it runs this method returns null until a row is written with running set again.
      if(_cursor.moveToFirst()) {
        final int _tmpCategory_code;
        _tmpCategory_code = _cursor.getInt(_cursorIndexOfCategoryCode);
        final Integer _tmpCategory_index;
        if (_cursor.isNull(_cursorIndexOfCategoryIndex)) {
          _tmpCategory_index = null;
        } else {
          _tmpCategory_index = _cursor.getInt(_cursorIndexOfCategoryIndex);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final int _tmpBookMark;
        _tmpBookMark = _cursor.getInt(_cursorIndexOfBookMark);
        final int _tmpBadgeCount;
        _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
        final boolean _tmpIsRunning;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRunning);
        _tmpIsRunning = _tmp_1 != 0;
        _result = new RecommendUser(_tmpCategory_code,_tmpCategory_index,_tmpIsSelected,_tmpBookMark,_tmpBadgeCount,_tmpIsRunning);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The DAO needs no type converters, since every column maps to an int, an Integer or a
    // boolean.
    return Collections.emptyList();
  }
}
