package lib.page.core.weather

import lib.page.core.R

object WeatherConnection {
    // Key of the last weather the app has, as JSON: icon ("01d"), temp (Celsius), id (condition code), dt (millis)
    const val KEY_SERVICE_WEATHER = "SERVICE_WEATHER"

    /** The raw animation named e.g. "w01d"; unknown names fall back to the clear-day one. */
    @JvmStatic
    fun getRawResourceByName(name: String): Int = try {
        R.raw::class.java.getField(name).getInt(null)
    } catch (e: Exception) {
        R.raw.w01d
    }
}
