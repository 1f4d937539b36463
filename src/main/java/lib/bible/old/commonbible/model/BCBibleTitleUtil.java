/*
 * Looks up alternate spellings of book titles through two static BiMaps and builds an SQL
 * condition that matches either spelling. Both maps are assigned from outside and must be set
 * before any method runs.
 */
package lib.bible.old.commonbible.model;

import android.text.TextUtils;

import net.tribe7.common.collect.BiMap;

@Deprecated
public abstract class BCBibleTitleUtil {
    public static BiMap titleMap;
    public static BiMap reverseTitleMap;

    public static String[][] titleTable;

    public static String mapTitle(String title) {
        if (reverseTitleMap.containsKey(title)) {
            return title;
        } else {
            return (String) titleMap.get(title);
        }
    }

    /**
     * normalizeTitle keeps the title if it is a titleMap key and otherwise looks it up in
     * reverseTitleMap, and mapTitle does the reverse. A null result falls back to the raw title,
     * two empty titles fall back to a fixed default, and quotes are doubled, so a'b becomes a''b.
     */
    public static String buildTitleWhereClause(String title) {
        String t1 = normalizeTitle(title);
        String t2 = mapTitle(title);
        if (t2 == null) t2 = title;
        if (t1 == null) t1 = title;
        if (TextUtils.isEmpty(t2) && TextUtils.isEmpty(t1)) {
            t1 = "창세기";
            t2 = "창세기";
        }
        return String.format("(book_contents.title = '%s' OR book_contents.title = '%s')", escapeQuotes(t1), escapeQuotes(t2));
    }

    public static String normalizeTitle(String title) {
        if (titleMap.containsKey(title)) {
            return title;
        } else {
            return (String) reverseTitleMap.get(title);
        }
    }

    // SQL 문자열 리터럴에 넣을 수 있도록 작은따옴표를 이스케이프한다
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
