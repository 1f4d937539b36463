/*
 * Nullable counterpart of the LocalDate navigation type: dates travel as ISO-8601 text, while a
 * missing date becomes the literal string "null" in routes and a null string in bundles.
 */
package lib.bible.writingpractice.ui.util

import android.os.Bundle
import androidx.navigation.NavType
import java.time.LocalDate

object LocalDateNullableNavType : NavType<LocalDate?>(isNullableAllowed = true) {

    override fun get(bundle: Bundle, key: String): LocalDate? {
        val value = bundle.getString(key) ?: return null
        return LocalDate.parse(value)
    }

    override fun parseValue(value: String): LocalDate? {
        return if (value == "null") null else LocalDate.parse(value)
    }

    override fun put(bundle: Bundle, key: String, value: LocalDate?) {
        bundle.putString(key, value?.toString())
    }

    override fun serializeAsValue(value: LocalDate?): String {
        return value?.toString() ?: "null"
    }
}
