/*
 * Opens the writable bookmark database through a BookMarkHelper when constructed and keeps the
 * handle in a static field that subclasses query.
 */
package lib.bible.old.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BookDbMgr {
	/**
	 * Static and shared, so each new instance replaces the handle every instance reads.
	 */
	public static SQLiteDatabase database;
	public BookMarkHelper bookMarkHelper;


	public BookDbMgr(Context context) {
		super();
		this.openDatabase(context);
	}

	// 打开数据库
	public BookDbMgr openDatabase(Context context) {
		this.bookMarkHelper = new BookMarkHelper(context);
		database = this.bookMarkHelper.getWritableDatabase();
		return this;
	}

}
