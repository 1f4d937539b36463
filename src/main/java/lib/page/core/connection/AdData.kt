/*
 * Parses the shared ad JSON for one app. JsonParser reads the whole text, Gson maps the entry
 * under the app id onto these fields, and any failure falls back to an object with empty defaults.
 */
package lib.page.core.connection

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import lib.page.core.util.CLog

/**
 * One app's ad list from the KEY_APP_AD JSON, which holds each app's list under its app id:
 * {"dydbookcck": {"banner": ["main_1", "main_2"], "rect": ["rect_1"],
 *   "keysets": {"main_1": {"type": "admob", "keyset": {"admob_banner_key": "…"}, "duration": "30"}}}}
 * banner gives the banner units in rolling order, rect the rectangle units, keysets each unit's keys.
 */
class AdData {
    /**
     * These defaults keep a parsed object usable when the JSON leaves out banner or rect; keysets
     * stays null when absent.
     */
    var banner: List<String> = emptyList()
    var rect: List<String> = emptyList()
    var keysets: Map<String, KeysetModel>? = null

    /** One ad unit: its network type, its keys, network options and its refresh duration in seconds. */
    class KeysetModel {
        var type: String = ""
        @SerializedName("keyset")
        var keySet: Map<String, String> = emptyMap()
        var options: Map<String, Any?> = emptyMap()
        var duration: String? = null
    }

    companion object {
        /** The list of [appId]; an app missing from the JSON, or JSON that does not parse, gives an empty list. */
        fun parse(json: String, appId: String): AdData {
            return try {
                // asJsonObject throws IllegalStateException when the top level is not an object,
                // and malformed text throws JsonSyntaxException. Both are RuntimeExceptions caught
                // below.
                JsonParser.parseString(json).asJsonObject.get(appId)
                    ?.let { Gson().fromJson(it, AdData::class.java) } ?: AdData()
            } catch (e: RuntimeException) {
                CLog.e("AdData", "bad ad list: ${e.message}")
                AdData()
            }
        }
    }
}
