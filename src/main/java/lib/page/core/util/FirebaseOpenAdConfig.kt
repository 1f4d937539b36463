/*
 * Parses the JSON under one Remote Config key into a map from action name to an ordered list of ad
 * models. The current value is read again on every call.
 */
package lib.page.core.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * The full-screen ad waterfalls, one per action, read from the remote config key
 * [REMOTE_CONFIG_KEY], e.g. {"noti_popup": [{"type": "admob", "name": "noti_high",
 * "keyset": {"ad_unit_id": "…"}, "mediation": 1, "is_show": true}]}. AdFullDialog tries the
 * models of an action in order.
 */
object FirebaseOpenAdConfig {
    const val REMOTE_CONFIG_KEY = "open_ad_config"

    /**
     * Every parameter has a default, so Kotlin gives the class a no-arg constructor, and Gson
     * leaves any field missing from the JSON at its default.
     */
    class KeysetModel(
        var type: String = "",
        var name: String = "",
        @SerializedName("keyset")
        var keySet: HashMap<String, String> = HashMap(),
        var mediation: Int = 0,
        @SerializedName("is_show")
        var isShow: Boolean = true,
    )

    /** The models of [action] in waterfall order; empty when the config has none for it. */
    fun getAdModels(action: String): List<KeysetModel> {
        val json = FirebaseRemoteConfig.getInstance().getString(REMOTE_CONFIG_KEY)
        /**
         * TypeToken keeps the generic map type that Gson needs at runtime.
         */
        val type = object : TypeToken<Map<String, List<KeysetModel>>>() {}.type
        return try {
            // A JSON null and an action missing from the map both give an empty list.
            Gson().fromJson<Map<String, List<KeysetModel>>>(json, type)?.get(action) ?: emptyList()
        } catch (e: JsonParseException) {
            CLog.e("FirebaseOpenAdConfig", "bad config: ${e.message}")
            emptyList()
        }
    }
}
