/*
 * Lets Navigation carry a non-null LocalDate argument as ISO-8601 text, which LocalDate.toString
 * writes and LocalDate.parse reads back.
 */
package lib.bible.writingpractice.ui.util

import android.os.Bundle
import androidx.navigation.NavType
import java.time.LocalDate

object LocalDateNavType : NavType<LocalDate>(isNullableAllowed = false) {

    override fun get(bundle: Bundle, key: String): LocalDate? {
        val value = bundle.getString(key) ?: return null
        // Text that is not an ISO date makes parse throw DateTimeParseException.
        return LocalDate.parse(value)
    }

    override fun parseValue(value: String): LocalDate {
        return LocalDate.parse(value)
    }

    override fun put(bundle: Bundle, key: String, value: LocalDate) {
        bundle.putString(key, value.toString())
    }

    override fun serializeAsValue(value: LocalDate): String {
        return value.toString()
    }
}
