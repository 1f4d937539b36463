/*
 * Keeps memo items of several types in one SQLite table and reads them back as UserContent
 * objects. Every instance shares one static Helper, which is rebuilt whenever BaseApplication2
 * returns a different application context, and getInstance replaces its cached instance at the
 * same time. Every read goes through query, which maps each row by column name. Every write goes
 * through values, which turns an item into column values without its id. Items are grouped by
 * type, and only rows with is_show equal to 1 count as shown for the random pick and the count.
 */
package lib.page.core.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import lib.page.core.BaseApplication2;

/**
 * The store of the user's memo items, one SQLite table shared by every instance.
 */
public class UserRepository {

    public enum ORDER { ASC, DESC }

    private static final String TABLE = "user_content";
    private static Helper helper;
    private static UserRepository instance;

    public static synchronized UserRepository getInstance() {
        // The contexts are compared by reference. A new instance runs the constructor, which moves
        // the shared helper to the new context.
        if (instance == null || helper.context != BaseApplication2.getAppContext()) instance = new UserRepository();
        return instance;
    }

    // The helper is opened once per application context
    public UserRepository() {
        synchronized (UserRepository.class) {
            Context context = BaseApplication2.getAppContext();
            if (helper == null || helper.context != context) helper = new Helper(context);
        }
    }

    // Items of a type, oldest or newest written first
    public List<UserContent> getContents(String type, ORDER order) {
        // The enum name goes straight into the ORDER BY clause, so DESC gives "created_time DESC,
        // id DESC", and id breaks ties between items with equal created_time.
        return query("type=?", new String[]{type}, "created_time " + order.name() + ", id " + order.name(), null);
    }

    // Shown items of a type, newest first
    public List<UserContent> getShownContents(String type) {
        return query("type=? AND is_show=1", new String[]{type}, "created_time DESC, id DESC", null);
    }

    public List<UserContent> getContentsByIds(List<Integer> ids) {
        List<UserContent> list = new ArrayList<>();
        for (Integer id : ids) {
            // One query per id keeps the result in the order of ids. An id with no row adds
            // nothing, and a repeated id adds its item again.
            List<UserContent> found = query("id=?", new String[]{String.valueOf(id)}, null, null);
            list.addAll(found);
        }
        return list;
    }

    // One shown item of the type picked at random for a delivery, or null when there is none
    public UserContent getContent(String type) {
        // SQLite shuffles the matching rows with RANDOM(), and LIMIT 1 keeps only the first, so
        // only one row is built.
        List<UserContent> list = query("type=? AND is_show=1", new String[]{type}, "RANDOM()", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Pray and emotion lookups are both the same random pick of a shown item.
     */
    public UserContent getPrayContent(String type) {
        return getContent(type);
    }

    public UserContent getEmotionContent(String type) {
        return getContent(type);
    }

    public int getMemoCount(String type) {
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT count(*) FROM " + TABLE + " WHERE type=? AND is_show=1", new String[]{type});
        try {
            // The count covers only shown items of the type.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public long insert(UserContent content) {
        // values carries no id, so AUTOINCREMENT assigns one. SQLiteDatabase.insert returns -1
        // when the row is not written, and that value is stored on the item as well.
        long id = helper.getWritableDatabase().insert(TABLE, null, values(content));
        content.setId((int) id);
        return id;
    }

    public void update(UserContent content) {
        // Every column except id is overwritten from the item, and the row is matched by the
        // item's id.
        helper.getWritableDatabase().update(TABLE, values(content), "id=?",
                new String[]{String.valueOf(content.getId())});
    }

    public void delete(UserContent content) {
        helper.getWritableDatabase().delete(TABLE, "id=?", new String[]{String.valueOf(content.getId())});
    }

    public void deleteAll(String type) {
        // Removes every item of the type, whether shown or hidden.
        helper.getWritableDatabase().delete(TABLE, "type=?", new String[]{type});
    }

    private List<UserContent> query(String where, String[] args, String orderBy, String limit) {
        List<UserContent> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, orderBy, limit);
        try {
            while (c.moveToNext()) {
                UserContent item = new UserContent();
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                // column, so these names must match the ones in onCreate.
                item.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                item.setType(c.getString(c.getColumnIndexOrThrow("type")));
                item.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                item.setImageUri(c.getString(c.getColumnIndexOrThrow("image_uri")));
                // Only a stored 1 reads as shown; any other value reads as hidden.
                item.setShow(c.getInt(c.getColumnIndexOrThrow("is_show")) == 1);
                item.setCount(c.getInt(c.getColumnIndexOrThrow("count")));
                item.setCreatedTime(c.getLong(c.getColumnIndexOrThrow("created_time")));
                item.setHiddenTime(c.getLong(c.getColumnIndexOrThrow("hidden_time")));
                list.add(item);
            }
        } finally {
            // The cursor is closed even when mapping a row throws.
            c.close();
        }
        return list;
    }

    private static ContentValues values(UserContent content) {
        ContentValues cv = new ContentValues();
        cv.put("type", content.getType());
        cv.put("content", content.getContent());
        cv.put("image_uri", content.getImageUri());
        cv.put("is_show", content.isShow() ? 1 : 0);
        cv.put("count", content.getCount());
        cv.put("created_time", content.getCreatedTime());
        cv.put("hidden_time", content.getHiddenTime());
        return cv;
    }

    private static class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            // Version 1 of the file user_content.db; onCreate runs only when the file does not
            // exist yet.
            super(context, "user_content.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, "
                    + "content TEXT, image_uri TEXT, is_show INTEGER DEFAULT 1, count INTEGER DEFAULT 0, "
                    + "created_time INTEGER, hidden_time INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
