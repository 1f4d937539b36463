/*
 * Holds one verse position (database name, title, chapter, verse, id, book position and text) and
 * converts it to and from JSON. The current position is kept as a JSON string under
 * current_book_content in the book_pos_preferences file, and getCurrent reads it back.
 */
package lib.bible.old.commonbible.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class BookContent {
	public String dbName;
	public String title;
	public int chapter = 1, verse = 1, id, bookPos;
	public String contents;

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("book_pos_preferences", Context.MODE_PRIVATE);
	}

	public static BookContent getCurrent(Context context) {
		return BookContent.fromPreferences(BookContent.getPreferences(context), "current_book_content");
	}

	/**
	 * A missing key parses "{}", which gives chapter 1, verse 1, id 0, an empty title and
	 * contents, and a null dbName. Null is returned when the stored string is not valid JSON.
	 */
	public static BookContent fromPreferences(SharedPreferences preferences, String key) {
		try {
			return new BookContent(new JSONObject(preferences.getString(key, "{}")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getDbName() {
		return dbName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		//note: 롯기 -> 룻기 / 예레미야 애가 -> 예레미야애가로 변환하여 저장
		if (TextUtils.equals("롯기", title)) {
			title = "룻기";
		} else if (TextUtils.equals("예레미야 애가", title)) {
			title = "예레미야애가";
		}
		this.title = title;
	}

	public BookContent() {

	}

	/**
	 * putOpt skips null values, so a null dbName, title or contents leaves its key out. The keys
	 * written match the ones the constructors read.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.putOpt("id", id);
			json.putOpt("dbName", dbName);
			json.putOpt("title", title);

			json.putOpt("chapter", chapter);
			json.putOpt("verse", verse);
			json.putOpt("contents", contents);

			json.putOpt("book_pos", bookPos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		return super.toString() + toJson().toString();
	}

	public BookContent(JSONObject json) {
		this(json.optString("dbName", null), json);
	}

	/**
	 * The dbName argument replaces any dbName in the JSON, and book_title is read only when title
	 * is missing or empty.
	 */
	public BookContent(String dbName, JSONObject json) {
		this();
		setDbName(dbName);
		this.id = json.optInt("id", 0);
		setTitle(json.optString("title"));
		if (TextUtils.isEmpty(this.title)) setTitle(json.optString("book_title"));
		this.chapter = json.optInt("chapter", 1);
		this.verse = json.optInt("verse", 1);
		this.contents = json.optString("contents");

		this.bookPos = json.optInt("book_pos", 0);
	}
}
