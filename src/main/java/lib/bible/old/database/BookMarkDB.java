/*
 * Reads bookmarks and folders from the database handle inherited from BookDbMgr and turns the
 * results into JSON through SQLiteHelperJson. Constructing an instance opens the database first,
 * so the static handle is set before either query runs. The column-list strings are fixed text for
 * selects on item and category tables; the two queries here list their own columns instead.
 */
package lib.bible.old.database;

import android.content.Context;
import android.database.DatabaseUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookMarkDB extends BookDbMgr {

	public static String itemColumns =
			" items.id as item_id, item_type, key, display, content_data ";
	public static String categoryColumns = " categories_items.id as categories_items_id, " +
			"category_mask, category_id,item_id, position, position_in_category, position_abc, position_abc_in_category ";
	public static String bookmarkColumns = BookMarkDB.categoryColumns+ "," + BookMarkDB.itemColumns;

	public BookMarkDB(Context context) {
		super(context);
	}

	/**
	 * folder_id is quoted as a literal, but orderBy is inserted into the ORDER BY clause
	 * unchanged, so it must be a valid expression such as "position DESC".
	 */
	public JSONArray getBookmarks(int folder_id, String orderBy){
		return SQLiteHelperJson.queryJsonArray(database
				,String.format("SELECT id, folder_id, position, chapter, contents, db_name, title, verse, created_at"+
				" FROM item_bookmarks WHERE folder_id='"+ folder_id + "' ORDER BY "+ orderBy));
	}

	/**
	 * Returns the highest-positioned folder with that name, or null when none matches;
	 * String.valueOf turns a null name into the text "null".
	 */
	public JSONObject getFolderByName(String name){
		// the name is escaped and quoted so it cannot break out of the literal
		return SQLiteHelperJson.queryJsonObject(database
				,"SELECT id, position, name, count"+
		" FROM folders where name="+ DatabaseUtils.sqlEscapeString(String.valueOf(name)) +" ORDER BY position DESC LIMIT 1");
	}

}
