/*
 * Carries a VerseContent, or null, through navigation arguments as a JSON string. put and get move
 * it in and out of a Bundle, while serializeAsValue and parseValue convert it to and from the
 * route text, so both directions must share the same Json setup.
 */
package lib.bible.writingpractice.ui.util

import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import lib.bible.writingpractice.data.ui.VerseContent

object VerseContentNavType : NavType<VerseContent?>(isNullableAllowed = true) {

    override fun get(bundle: Bundle, key: String): VerseContent? {
        // A missing key or null string returns null without calling the decoder.
        return bundle.getString(key)?.let { Json.decodeFromString(it) }
    }

    override fun parseValue(value: String): VerseContent? {
        // The nullable serializer turns the JSON literal null back into null.
        return Json.decodeFromString(VerseContent.serializer().nullable, value)
    }

    override fun put(bundle: Bundle, key: String, value: VerseContent?) {
        if (value == null) {
            bundle.putString(key, null)
        } else {
            val json = Json.encodeToString(VerseContent.serializer(), value)
            bundle.putString(key, json)
        }
    }

    override fun serializeAsValue(value: VerseContent?): String {
        return Json.encodeToString(VerseContent.serializer().nullable, value)
    }
}
