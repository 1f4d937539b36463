/*
 * Static getters for reading display and on-screen settings through the preference accessors
 * inherited from SharedPreferenceManager, each supplying its own default value. Nothing here
 * writes settings, and several numeric values, such as font size, expire time and verse count, are
 * returned as strings.
 */
package lib.bible.setting;

import lib.page.core.SharedPreferenceManager;

@Deprecated
public class SettingData extends SharedPreferenceManager {

    public static boolean isSwapSideButton() {
        return getBoolean("setting_swap_side_button", false);
    }
    public static boolean isBoldFont() {
        return getBoolean("setting_is_bold_font", true);
    }
    public static String getContentFontSize() {
        // The font size is stored as text, so callers must parse it; when unset it is "23".
        return getString("setting_content_font_size", "23");
    }
    public static String getOnscreenExpireTime() {
        return getString("setting_onscreen_expire_time", "0");
    }
    public static long getOnscreenExpireTimeStamp() {
        // A default of 0 is returned when no timestamp has been stored.
        return getLong("setting_onscreen_expire_time_stamp", 0);
    }
    // True if either the book or the content progress is to be shown
    public static boolean isShowProgress() {
        boolean is_show_book = getBoolean("setting_is_show_book_progress", false);
        boolean is_show_content = getBoolean("setting_is_show_content_progress", false);
        return is_show_book || is_show_content;
    }
    public static String getSecondBibleName() {
        return getString("setting_second_bible_name", "없음");
    }
    public static String getOnscreenShowOrder() {
        return getString("setting_onscreen_show_order", "planned");
    }
    /**
     * The count comes back as a string and defaults to "1", so callers must parse it.
     */
    public static String getVerseCount() {
        return getString("setting_verse_count", "1");
    }
}
