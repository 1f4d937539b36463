/*
 * Reads recommendation data from a Room-managed SQLite database and turns each row into a Subject,
 * Category, Content or ContentUnitName object; it also holds an insert adapter for Content. Every
 * query method follows one path: acquire a pooled RoomSQLiteQuery, bind arguments by 1-based
 * position, check the call is not inside a suspending transaction, run the query through
 * DBUtil.query, look up column indexes by name, copy each row field by field into a constructor,
 * then close the cursor and release the statement in a finally block. The RoomDatabase passed to
 * the constructor is the only shared state. Each method runs synchronously on the calling thread
 * and returns built objects rather than an open cursor.
 */
package com.callalin.libbiblecommon.recommend.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callalin.libbiblecommon.recommend.database.model.Category;
import com.callalin.libbiblecommon.recommend.database.model.Content;
import com.callalin.libbiblecommon.recommend.database.model.ContentUnitName;
import com.callalin.libbiblecommon.recommend.database.model.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RecommendDao by hand-mapping cursor columns to model constructors, so the order of
 * constructor arguments in each mapping must match the model classes' parameter order exactly.
 */
public final class RecommendDao_Impl implements RecommendDao {
    /**
     * Database every query runs against; set once in the constructor and never replaced.
     */
    public final RoomDatabase __db;
    /**
     * Prepared insert for Content rows, built once per DAO instance so its SQL and binding logic
     * are shared by every insert made through it.
     */
    public final EntityInsertionAdapter<Content> __insertionAdapterOfContent;

    /**
     * Both fields are assigned here, so the DAO is usable as soon as it is constructed; the
     * adapter holds the same database reference as __db.
     */
    public RecommendDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous adapter supplying the INSERT text and the per-entity binding; the nine
        // placeholders in createQuery must stay in the same order as the bind positions below.
        this.__insertionAdapterOfContent = new EntityInsertionAdapter<Content>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT is SQLite's default conflict policy: if an insert breaks a constraint,
                // such as a duplicate key on id, that statement is rolled back and an exception is
                // raised instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `Content` (`id`,`content_index`,`category_code`,`unit_code`,`title`,`book_id`,`chapter`,`verse`,`enable`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, Content entity) {
                // Position 1 is id and is bound without a null check, unlike every other column
                // here, so it is treated as always present.
                statement.bindLong(1, entity.getId());
                // Each nullable column gets an explicit bindNull when its getter returns null;
                // binding a null wrapper with bindLong would fail on unboxing. Integer values are
                // widened to long, so a contentIndex of 7 is stored as the integer 7.
                if (entity.getContentIndex() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getContentIndex());
                }
                if (entity.getCategory_code() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getCategory_code());
                }
                if (entity.getUnit_code() == null) {
                    statement.bindNull(4);
                } else {
                    // unit_code and title are text columns and go through bindString; every other
                    // column is bound as a long.
                    statement.bindString(4, entity.getUnit_code());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTitle());
                }
                if (entity.getBook_id() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getBook_id());
                }
                if (entity.getChapter() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getChapter());
                }
                if (entity.getVerse() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getVerse());
                }
                // enable is position 9, the last placeholder; adding a column means adding a tenth
                // placeholder and a matching bind at position 10.
                if (entity.getEnable() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getEnable());
                }
            }
        };
    }

    /**
     * Looks up one Category by its code. Only the first row the cursor returns is mapped, so if
     * several rows share a category_code any extra ones are ignored; when none match, the method
     * returns null rather than throwing.
     */
    @Override
    public Category findCategory(final int categoryCode) {
        final String _sql = "SELECT * from Category WHERE category_code = ?";
        // The second argument to acquire is the number of placeholders in the SQL; it must equal
        // the count of bind calls, one here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryCode);
        // Room's guard that throws if this blocking query is issued from inside a suspending
        // transaction, where it could run on the wrong connection.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is supplied, so the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before any row is read;
            // getColumnIndexOrThrow throws if the table lacks one of these columns, so a schema
            // rename fails here rather than yielding silent nulls.
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_code");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
            final int _cursorIndexOfBenefit1 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_1");
            final int _cursorIndexOfBenefit2 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_2");
            final int _cursorIndexOfBenefit3 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_3");
            final int _cursorIndexOfBenefit4 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_4");
            final int _cursorIndexOfBenefit5 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_5");
            final Category _result;
            // moveToFirst returns false on an empty result, which is the only path that leads to a
            // null return.
            if (_cursor.moveToFirst()) {
                final int _tmpCategoryCode;
                // category_code is read as a primitive with no null check because Category takes
                // it as int; the remaining columns are checked with isNull and kept as null
                // wrappers.
                _tmpCategoryCode = _cursor.getInt(_cursorIndexOfCategoryCode);
                final Integer _tmpSubjectCode;
                if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
                    _tmpSubjectCode = null;
                } else {
                    _tmpSubjectCode = _cursor.getInt(_cursorIndexOfSubjectCode);
                }
                final Integer _tmpCategoryIndex;
                if (_cursor.isNull(_cursorIndexOfCategoryIndex)) {
                    _tmpCategoryIndex = null;
                } else {
                    _tmpCategoryIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                }
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final Integer _tmpVer;
                if (_cursor.isNull(_cursorIndexOfVer)) {
                    _tmpVer = null;
                } else {
                    _tmpVer = _cursor.getInt(_cursorIndexOfVer);
                }
                final Integer _tmpEnable;
                if (_cursor.isNull(_cursorIndexOfEnable)) {
                    _tmpEnable = null;
                } else {
                    _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpExplanation;
                if (_cursor.isNull(_cursorIndexOfExplanation)) {
                    _tmpExplanation = null;
                } else {
                    _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
                }
                final String _tmpBenefit1;
                if (_cursor.isNull(_cursorIndexOfBenefit1)) {
                    _tmpBenefit1 = null;
                } else {
                    _tmpBenefit1 = _cursor.getString(_cursorIndexOfBenefit1);
                }
                final String _tmpBenefit2;
                if (_cursor.isNull(_cursorIndexOfBenefit2)) {
                    _tmpBenefit2 = null;
                } else {
                    _tmpBenefit2 = _cursor.getString(_cursorIndexOfBenefit2);
                }
                final String _tmpBenefit3;
                if (_cursor.isNull(_cursorIndexOfBenefit3)) {
                    _tmpBenefit3 = null;
                } else {
                    _tmpBenefit3 = _cursor.getString(_cursorIndexOfBenefit3);
                }
                final String _tmpBenefit4;
                if (_cursor.isNull(_cursorIndexOfBenefit4)) {
                    _tmpBenefit4 = null;
                } else {
                    _tmpBenefit4 = _cursor.getString(_cursorIndexOfBenefit4);
                }
                final String _tmpBenefit5;
                if (_cursor.isNull(_cursorIndexOfBenefit5)) {
                    _tmpBenefit5 = null;
                } else {
                    _tmpBenefit5 = _cursor.getString(_cursorIndexOfBenefit5);
                }
                // Thirteen values in schema order: code, subject, index, name, ver, enable, image,
                // explanation, then the five benefit strings.
                _result = new Category(_tmpCategoryCode,_tmpSubjectCode,_tmpCategoryIndex,_tmpCategoryName,_tmpVer,_tmpEnable,_tmpImage,_tmpExplanation,_tmpBenefit1,_tmpBenefit2,_tmpBenefit3,_tmpBenefit4,_tmpBenefit5);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement sit in finally so they also run when
            // a column lookup or constructor throws; release hands the statement back to Room's
            // pool for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit Content rows of one category in random order. For example, with 20 rows
     * in category 3 and limit 5, each call yields 5 of the 20, with a fresh ordering every call. A
     * limit of 0 gives an empty list, and SQLite treats a negative LIMIT as no upper bound, so -1
     * returns all 20 shuffled.
     */
    @Override
    public List<Content> getContentsLimit(final int categoryCode, final int limit) {
        // ORDER BY RANDOM() gives every row a random key and sorts on it, so the work grows with
        // the whole category size and not just with limit.
        final String _sql = "SELECT * FROM Content WHERE category_code = ? ORDER BY RANDOM() LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Arguments are bound by position: 1 is the category filter, 2 is the row cap, in the
        // order the placeholders appear in the SQL.
        _statement.bindLong(_argIndex, categoryCode);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "content_index");
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfUnitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_code");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            // getCount sizes the list up front; the loop then adds exactly that many items, one
            // per row.
            final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Content _item;
                final int _tmpId;
                // Only id is read as a primitive; every other Content column is checked with
                // isNull so SQL NULL arrives as a null Integer or String.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpContentIndex;
                if (_cursor.isNull(_cursorIndexOfContentIndex)) {
                    _tmpContentIndex = null;
                } else {
                    _tmpContentIndex = _cursor.getInt(_cursorIndexOfContentIndex);
                }
                final Integer _tmpCategoryCode;
                if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                    _tmpCategoryCode = null;
                } else {
                    _tmpCategoryCode = _cursor.getInt(_cursorIndexOfCategoryCode);
                }
                final String _tmpUnitCode;
                if (_cursor.isNull(_cursorIndexOfUnitCode)) {
                    _tmpUnitCode = null;
                } else {
                    _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Integer _tmpBookId;
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                }
                final Integer _tmpChapter;
                if (_cursor.isNull(_cursorIndexOfChapter)) {
                    _tmpChapter = null;
                } else {
                    _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                }
                final Integer _tmpVerse;
                if (_cursor.isNull(_cursorIndexOfVerse)) {
                    _tmpVerse = null;
                } else {
                    _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                }
                final Integer _tmpEnable;
                if (_cursor.isNull(_cursorIndexOfEnable)) {
                    _tmpEnable = null;
                } else {
                    _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                }
                // Nine arguments in the same column order the insert adapter binds: id,
                // content_index, category_code, unit_code, title, book_id, chapter, verse, enable.
                _item = new Content(_tmpId,_tmpContentIndex,_tmpCategoryCode,_tmpUnitCode,_tmpTitle,_tmpBookId,_tmpChapter,_tmpVerse,_tmpEnable);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a page of one category's Content ordered by content_index. Here offset is a
     * content_index value to start from, not a count of rows to skip. With indexes 1 to 10, offset
     * 4 and limit 3 return indexes 4, 5 and 6; when indexes have gaps, such as 1, 2, 5, 9, offset
     * 3 starts at 5.
     */
    @Override
    public List<Content> getContentPage(final int categoryCode, final int offset, final int limit) {
        // Rows whose content_index is NULL never pass the >= test, because comparing NULL yields
        // unknown, so they are left out of every page.
        final String _sql = "SELECT * FROM Content WHERE category_code = ? AND content_index >= ? ORDER BY content_index LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryCode);
        _argIndex = 2;
        // offset is bound as the second placeholder, the lower bound on content_index, and limit
        // as the third.
        _statement.bindLong(_argIndex, offset);
        _argIndex = 3;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "content_index");
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfUnitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_code");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            // An empty page, when offset is past the largest index, yields an empty list rather
            // than null.
            final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Content _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpContentIndex;
                if (_cursor.isNull(_cursorIndexOfContentIndex)) {
                    _tmpContentIndex = null;
                } else {
                    _tmpContentIndex = _cursor.getInt(_cursorIndexOfContentIndex);
                }
                final Integer _tmpCategoryCode;
                if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                    _tmpCategoryCode = null;
                } else {
                    _tmpCategoryCode = _cursor.getInt(_cursorIndexOfCategoryCode);
                }
                final String _tmpUnitCode;
                if (_cursor.isNull(_cursorIndexOfUnitCode)) {
                    _tmpUnitCode = null;
                } else {
                    _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Integer _tmpBookId;
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                }
                final Integer _tmpChapter;
                if (_cursor.isNull(_cursorIndexOfChapter)) {
                    _tmpChapter = null;
                } else {
                    _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                }
                final Integer _tmpVerse;
                if (_cursor.isNull(_cursorIndexOfVerse)) {
                    _tmpVerse = null;
                } else {
                    _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                }
                final Integer _tmpEnable;
                if (_cursor.isNull(_cursorIndexOfEnable)) {
                    _tmpEnable = null;
                } else {
                    _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                }
                _item = new Content(_tmpId,_tmpContentIndex,_tmpCategoryCode,_tmpUnitCode,_tmpTitle,_tmpBookId,_tmpChapter,_tmpVerse,_tmpEnable);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts every Content row in a category, whatever its enable value. COUNT(*) always yields
     * exactly one row, so the zero fallback below only applies if the cursor unexpectedly comes
     * back empty.
     */
    @Override
    public int countByCategory(final int categoryCode) {
        final String _sql = "SELECT COUNT(*) FROM Content WHERE category_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryCode);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // The count is read from column 0 by position, since the aggregate column has no
                // mapped name.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Lists the Categories of one subject, sorted ascending by category_index. In SQLite's
     * ascending order NULL sorts before every number, so categories with no index come first.
     */
    @Override
    public List<Category> getCategoriesBySubject(final int subjectCode) {
        final String _sql = "SELECT * FROM Category WHERE subject_code = ? ORDER BY category_index";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, subjectCode);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_code");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
            final int _cursorIndexOfBenefit1 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_1");
            final int _cursorIndexOfBenefit2 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_2");
            final int _cursorIndexOfBenefit3 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_3");
            final int _cursorIndexOfBenefit4 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_4");
            final int _cursorIndexOfBenefit5 = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit_5");
            // No match yields an empty list, never null.
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _item;
                final int _tmpCategoryCode;
                // Row mapping matches findCategory field for field: category_code as a primitive
                // int, every other column null-checked.
                _tmpCategoryCode = _cursor.getInt(_cursorIndexOfCategoryCode);
                final Integer _tmpSubjectCode;
                if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
                    _tmpSubjectCode = null;
                } else {
                    _tmpSubjectCode = _cursor.getInt(_cursorIndexOfSubjectCode);
                }
                final Integer _tmpCategoryIndex;
                if (_cursor.isNull(_cursorIndexOfCategoryIndex)) {
                    _tmpCategoryIndex = null;
                } else {
                    _tmpCategoryIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                }
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final Integer _tmpVer;
                if (_cursor.isNull(_cursorIndexOfVer)) {
                    _tmpVer = null;
                } else {
                    _tmpVer = _cursor.getInt(_cursorIndexOfVer);
                }
                final Integer _tmpEnable;
                if (_cursor.isNull(_cursorIndexOfEnable)) {
                    _tmpEnable = null;
                } else {
                    _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpExplanation;
                if (_cursor.isNull(_cursorIndexOfExplanation)) {
                    _tmpExplanation = null;
                } else {
                    _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
                }
                final String _tmpBenefit1;
                if (_cursor.isNull(_cursorIndexOfBenefit1)) {
                    _tmpBenefit1 = null;
                } else {
                    _tmpBenefit1 = _cursor.getString(_cursorIndexOfBenefit1);
                }
                final String _tmpBenefit2;
                if (_cursor.isNull(_cursorIndexOfBenefit2)) {
                    _tmpBenefit2 = null;
                } else {
                    _tmpBenefit2 = _cursor.getString(_cursorIndexOfBenefit2);
                }
                final String _tmpBenefit3;
                if (_cursor.isNull(_cursorIndexOfBenefit3)) {
                    _tmpBenefit3 = null;
                } else {
                    _tmpBenefit3 = _cursor.getString(_cursorIndexOfBenefit3);
                }
                final String _tmpBenefit4;
                if (_cursor.isNull(_cursorIndexOfBenefit4)) {
                    _tmpBenefit4 = null;
                } else {
                    _tmpBenefit4 = _cursor.getString(_cursorIndexOfBenefit4);
                }
                final String _tmpBenefit5;
                if (_cursor.isNull(_cursorIndexOfBenefit5)) {
                    _tmpBenefit5 = null;
                } else {
                    _tmpBenefit5 = _cursor.getString(_cursorIndexOfBenefit5);
                }
                // The argument order must match findCategory's constructor call, because both
                // build Category from the same columns.
                _item = new Category(_tmpCategoryCode,_tmpSubjectCode,_tmpCategoryIndex,_tmpCategoryName,_tmpVer,_tmpEnable,_tmpImage,_tmpExplanation,_tmpBenefit1,_tmpBenefit2,_tmpBenefit3,_tmpBenefit4,_tmpBenefit5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Lists a category's Content rows, each paired with the unit_name of its Unit, sorted by
     * content_index. The LEFT OUTER JOIN keeps a content row even with no matching unit, giving it
     * a null unit_name; if Unit held two rows with the same unit_code, that content row would
     * appear twice.
     */
    @Override
    public List<ContentUnitName> getItemsByCategory(final int categoryCode) {
        // The category test sits in both the ON clause and the WHERE clause, so the same value is
        // bound twice, once per placeholder. The WHERE clause is what filters the rows; the ON
        // condition only controls which unit rows can be joined.
        final String _sql = "SELECT Unit.unit_name , Content.* from Content LEFT OUTER JOIN Unit ON (Unit.unit_code = Content.unit_code AND Content.category_code = ?) WHERE Content.category_code = ? ORDER BY Content.content_index";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholder 1 belongs to the join condition and placeholder 2 to the WHERE filter; both
        // take the same categoryCode.
        _statement.bindLong(_argIndex, categoryCode);
        _argIndex = 2;
        _statement.bindLong(_argIndex, categoryCode);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only unit_name is taken from Unit, so the name unit_code in the result refers to the
            // Content column alone, and the lookup below resolves to it.
            final int _cursorIndexOfUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_name");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "content_index");
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfUnitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_code");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final List<ContentUnitName> _result = new ArrayList<ContentUnitName>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ContentUnitName _item;
                final String _tmpUnit_name;
                // unit_name can be NULL for any row whose unit_code finds no Unit, so it is always
                // null-checked.
                if (_cursor.isNull(_cursorIndexOfUnitName)) {
                    _tmpUnit_name = null;
                } else {
                    _tmpUnit_name = _cursor.getString(_cursorIndexOfUnitName);
                }
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpContentIndex;
                // Unlike the other Content readers here, content_index, category_code, book_id,
                // chapter, verse and enable are read as primitive ints without isNull checks,
                // matching ContentUnitName's int parameters.
                _tmpContentIndex = _cursor.getInt(_cursorIndexOfContentIndex);
                final int _tmpCategoryCode;
                _tmpCategoryCode = _cursor.getInt(_cursorIndexOfCategoryCode);
                final String _tmpUnitCode;
                if (_cursor.isNull(_cursorIndexOfUnitCode)) {
                    _tmpUnitCode = null;
                } else {
                    _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapter;
                _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
                final int _tmpVerse;
                _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                // Ten arguments: the joined unit_name first, then the nine Content columns in
                // schema order.
                _item = new ContentUnitName(_tmpUnit_name,_tmpId,_tmpContentIndex,_tmpCategoryCode,_tmpUnitCode,_tmpTitle,_tmpBookId,_tmpChapter,_tmpVerse,_tmpEnable);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Returns every Subject sorted by subject_index, with no filter; an empty table yields an
     * empty list.
     */
    @Override
    public List<Subject> getAllSubjects() {
        final String _sql = "SELECT * FROM Subject ORDER BY subject_index";
        // Zero placeholders, so no arguments are bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_code");
            final int _cursorIndexOfSubjectIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_index");
            final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_name");
            final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Subject _item;
                final int _tmpSubjectCode;
                // subject_code is read as a primitive int; subject_index, subject_name, ver and
                // enable keep NULL as null.
                _tmpSubjectCode = _cursor.getInt(_cursorIndexOfSubjectCode);
                final Integer _tmpSubjectIndex;
                if (_cursor.isNull(_cursorIndexOfSubjectIndex)) {
                    _tmpSubjectIndex = null;
                } else {
                    _tmpSubjectIndex = _cursor.getInt(_cursorIndexOfSubjectIndex);
                }
                final String _tmpSubjectName;
                if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                    _tmpSubjectName = null;
                } else {
                    _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                }
                final Integer _tmpVer;
                if (_cursor.isNull(_cursorIndexOfVer)) {
                    _tmpVer = null;
                } else {
                    _tmpVer = _cursor.getInt(_cursorIndexOfVer);
                }
                final Integer _tmpEnable;
                if (_cursor.isNull(_cursorIndexOfEnable)) {
                    _tmpEnable = null;
                } else {
                    _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                }
                // Five arguments in column order: code, index, name, ver, enable.
                _item = new Subject(_tmpSubjectCode,_tmpSubjectIndex,_tmpSubjectName,_tmpVer,_tmpEnable);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, meaning no type converter classes are needed: every column here maps
     * straight to an int, Integer or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
