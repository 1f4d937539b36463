/*
 * Holds the native ad unit of each placement, read from Remote Config at the moment
 * fromRemoteConfig is called.
 */
package lib.page.core.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Ad units that screens show inside their content, read from Remote Config: the key
 * [KEY_INTERSTITION_NATIVE_AD] holds e.g. {"keyset": {"delivery_quiz_mid": {"type": "admob", ...}}},
 * the native ad unit of each placement.
 */
class OpenAdConfig(val interstitionNativeAd: NativeAdUnits?) {

    /**
     * The keyset map goes from placement name to an ad model. Because the parameter has a default,
     * Gson can build the class through a no-arg constructor.
     */
    class NativeAdUnits(val keyset: Map<String, FirebaseOpenAdConfig.KeysetModel>? = null)

    companion object {
        const val KEY_INTERSTITION_NATIVE_AD = "interstition_native_ad"

        /** The config as Remote Config has it now; units are null when the key is unset or bad. */
        fun fromRemoteConfig(): OpenAdConfig {
            val json = FirebaseRemoteConfig.getInstance().getString(KEY_INTERSTITION_NATIVE_AD)
            val units = try {
                // A JSON null gives null units, the same as a parse error.
                Gson().fromJson(json, NativeAdUnits::class.java)
            } catch (e: JsonParseException) {
                CLog.e("OpenAdConfig", "bad config: ${e.message}")
                null
            }
            return OpenAdConfig(units)
        }
    }
}
