/*
 * Runs raw SQL and returns each result row as a JSONObject of string values keyed by column name,
 * plus a zero-based rownum. queryJsonObject builds on the array form and returns only the first
 * row, or null when there are no rows.
 */
package lib.bible.old.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQLiteHelperJson {
	public static JSONArray queryJsonArray(SQLiteDatabase database, String sql) {
		Cursor c = database.rawQuery(sql  , null);
		JSONArray jArray = new JSONArray();
		String[] s = c.getColumnNames();
		int rownum=0;
		while (c.moveToNext()) {
			JSONObject json = new JSONObject();
			try {
				json.putOpt("rownum", rownum);
				for ( int i = 0; i < s.length; i++){
					// Each value is read with getString, so numbers arrive as text, and an SQL
					// NULL leaves its key out because putOpt skips null values.
					json.putOpt(s[i], c.getString(i));
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (Throwable e2) {
				c.close();
			}
			// rownum advances even if filling this row's object failed, so it always matches the
			// row's index in the array.
			rownum++;
			jArray.put(json);
		}
		c.close();
		return jArray;

	}

	public static JSONObject queryJsonObject(SQLiteDatabase database, String sql ){
		JSONArray jArray = queryJsonArray(database, sql);
		if (jArray.length() > 0) {
			try {
				return (JSONObject) jArray.get(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
