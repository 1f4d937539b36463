/*
 * Defines the schema of bookmark.db at version 1, which SQLiteOpenHelper creates the first time
 * the database is requested. Folders and bookmark items live in two tables linked by folder_id,
 * with indexes that match lookups by folder, name, title, position and creation time. onUpgrade
 * does nothing, so raising the version number would leave the tables unchanged.
 */
package lib.bible.old.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

public class BookMarkHelper extends SQLiteOpenHelper {
	public static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

	public BookMarkHelper(Context context) {
		// A bare file name places the database in the app's database directory, and the null
		// argument selects the default cursor factory.
		super(context, "bookmark.db", null, 1);
	}

	// 如果没有数据库文件，就执行这个方法
	// 创建表，和相关操作
	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(
				"CREATE TABLE folders (id INTEGER PRIMARY KEY"+
						", position INTEGER, name TEXT, count INTEGER, created_at INTEGER, updated_at INTEGER);"
		);

		// folder_id points to folders.id only by convention; no foreign key is declared, so
		// deleting a folder leaves its bookmarks in place.
		db.execSQL(
				"CREATE TABLE item_bookmarks (id INTEGER PRIMARY KEY, folder_id INTEGER" +
						",position INTEGER, chapter INTEGER" +
						",  contents TEXT, db_name TEXT, title TEXT" +
						",verse INTEGER, created_at INTEGER" +
						");"
		);

		db.execSQL(
				"CREATE INDEX folder_id_on_item_bookmarks" +
						"            ON item_bookmarks (folder_id);"
		);
		// These composite indexes start with folder_id, so per-folder sorts by position, title or
		// creation time can use them.
		db.execSQL(
				"CREATE INDEX folder_id_position_on_item_bookmarks" +
						"   ON item_bookmarks (folder_id, db_name, position);"
		);
		db.execSQL(
				"CREATE INDEX folder_id_word_on_item_bookmarks" +
						"       ON item_bookmarks (folder_id, db_name, title);"
		);
		db.execSQL(
				"CREATE INDEX folder_id_created_at_on_item_bookmarks" +
						" ON item_bookmarks (folder_id, created_at);"
		);
		db.execSQL(
				"CREATE INDEX position_on_folders" +
						" ON folders (position);"
		);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
