package lib.page.core.weather

import kotlin.math.roundToInt
import lib.page.core.SharedPreferenceManager

object LocationUtils {
    // Stored by DialogWeatherSettingCore: "c" for Celsius, "f" for Fahrenheit
    const val KEY_TEMP_UNIT = "WEATHER_TEMP_UNIT"

    /** A Celsius temperature as whole degrees in the chosen unit, e.g. 21.6 gives "22" or "71". */
    @JvmStatic
    fun getTemp(celsius: Double): String {
        val value = if (SharedPreferenceManager.getString(KEY_TEMP_UNIT, "c") == "f") celsius * 9 / 5 + 32 else celsius
        return value.roundToInt().toString()
    }
}
