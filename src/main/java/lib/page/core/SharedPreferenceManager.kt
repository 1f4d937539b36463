/*
 * Wraps one SharedPreferences file, named after the package with "_preferences" appended, in
 * static getters and setters that Java reaches through @JvmStatic. Every call opens the file again
 * from the application context, so the class keeps no state of its own. Writes go through apply,
 * which updates memory at once and writes to disk in the background. The set* methods are aliases
 * of put*, save picks the typed writer from the value's runtime type, and hasDayDeliveryFirewall
 * reads a timestamp stored in the same file.
 */
package lib.page.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Typed access to the app's default preferences file (the one PreferenceManager opens), so
 * values written here can also be read and observed through that file. Open with static
 * members, since SettingData (Java) extends it.
 */
open class SharedPreferenceManager {
    companion object {
        /** The delivery firewall lasts one day from the first daily-pray registration. */
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        @JvmStatic
        fun getPreferences(): SharedPreferences {
            val context = BaseApplication2.getAppContext()
            // Called on every get and put, so each typed accessor costs one lookup of the file by
            // name.
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        @JvmStatic fun getBoolean(key: String, defValue: Boolean): Boolean = getPreferences().getBoolean(key, defValue)
        @JvmStatic fun getInt(key: String, defValue: Int): Int = getPreferences().getInt(key, defValue)
        @JvmStatic fun getLong(key: String, defValue: Long): Long = getPreferences().getLong(key, defValue)
        /**
         * A key that holds another type makes the typed getter throw ClassCastException instead of
         * returning the default. The non-null get variant also falls back to defValue when the
         * stored value is null.
         */
        @JvmStatic fun getString(key: String, defValue: String?): String? = getPreferences().getString(key, defValue)

        /** Same as getString, for callers that always pass a non-null default. */
        @JvmStatic fun get(key: String, defValue: String): String = getPreferences().getString(key, defValue) ?: defValue

        @JvmStatic fun putBoolean(key: String, value: Boolean) = getPreferences().edit().putBoolean(key, value).apply()
        @JvmStatic fun putInt(key: String, value: Int) = getPreferences().edit().putInt(key, value).apply()
        @JvmStatic fun putLong(key: String, value: Long) = getPreferences().edit().putLong(key, value).apply()
        /**
         * A null value makes the editor remove the key, the same as remove.
         */
        @JvmStatic fun putString(key: String, value: String?) = getPreferences().edit().putString(key, value).apply()

        /**
         * The set* methods only forward to put*, so both spellings write identically.
         */
        @JvmStatic fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)
        @JvmStatic fun setInt(key: String, value: Int) = putInt(key, value)
        @JvmStatic fun setLong(key: String, value: Long) = putLong(key, value)
        @JvmStatic fun setString(key: String, value: String?) = putString(key, value)

        /** Stores an Int, Long, Boolean or String under its own type. */
        @JvmStatic
        fun save(key: String, value: Any) {
            // Float, Double and any other type fall through to the string branch. For example,
            // 1.5f is stored as "1.5" and must be read back with getString.
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }

        @JvmStatic fun contains(key: String): Boolean = getPreferences().contains(key)
        @JvmStatic fun remove(key: String) = getPreferences().edit().remove(key).apply()

        /**
         * True during the first day after the daily pray was registered ("REG_DAILY_PRAY"); queued
         * deliveries are held back then. With no stored time there is no firewall.
         */
        @JvmStatic
        fun hasDayDeliveryFirewall(): Boolean {
            // 0 is both the read default and the marker for "never registered".
            val registered = getLong("REG_DAILY_PRAY", 0L)
            // DAY_MILLIS is 86,400,000 ms, and the long factor keeps the product a Long. Example:
            // registered at 1,000,000 with now at 50,000,000 gives 49,000,000, which is below the
            // day, so true; from 87,400,000 on it is false. A stored time in the future gives a
            // negative difference, which also counts as inside the day.
            return registered != 0L && System.currentTimeMillis() - registered < DAY_MILLIS
        }
    }
}
