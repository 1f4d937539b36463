/*
 * Checks the weather delivery from its setting through to the weather screen, with every step
 * driven through the app's shared preferences. The first test sets the time in the settings dialog
 * and reads back the stored flag, time and next arrival time. The second stores a past arrival
 * time and shows that a weather box appears only once weather JSON is stored. The third points the
 * app's weather URL at a local server and sets a known location. It then waits for the background
 * service to fetch the weather and deliver it.
 */
package lib.bible.pray

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.data.user.DataManager
import lib.bible.delivery.DeliveryBox
import lib.bible.monitoring.BackgroundTestSupport
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.weather.DialogWeatherSettingCore
import lib.page.core.weather.LocationUtils
import lib.page.core.weather.WeatherActivity
import lib.page.core.weather.WeatherConnection
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.WeatherStandIn

/** The weather delivery is set up, arrives with the weather the app has, and shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class WeatherTest {

    @Before
    fun setUp() = PrayTestSupport.startApp()

    /**
     * Reloads the delivery boxes on every call and keeps the weather ones, so each assertion sees
     * the preferences as they stand at that moment.
     */
    private fun weatherBoxes() = runBlocking { DataManager.loadDeliveryBoxes() }.filter { it.type == DeliveryBox.typeWeather }

    @Test
    fun settingTurnsTheWeatherDeliveryOnAtItsTime() {
        val host = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        val dialog = DialogWeatherSettingCore(host).apply { show() }
        dialog.findViewById<CheckBox>(R.id.btn_weather_delivery).isChecked = true
        // The picker is set to 7:30, which is stored as the zero-padded string "07:30".
        dialog.findViewById<android.widget.TimePicker>(R.id.time_picker).apply { hour = 7; minute = 30 }
        click(dialog.findViewById(R.id.btn_ok))

        assertTrue(SharedPreferenceManager.getBoolean(DialogWeatherSettingCore.WEATHER_DELIVERY_ENABLED, false))
        assertEquals("07:30", SharedPreferenceManager.getString(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, null))
        val arrive = SharedPreferenceManager.getLong(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, 0L)
        // The next arrival must be later than now and no more than one day ahead.
        assertTrue(arrive > System.currentTimeMillis() && arrive - System.currentTimeMillis() <= 24 * 3600_000L)
    }

    @Test
    fun dueWeatherArrivesOnlyWithWeatherDataAndIsShown() {
        SharedPreferenceManager.putBoolean(DialogWeatherSettingCore.WEATHER_DELIVERY_ENABLED, true)
        SharedPreferenceManager.putString(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, "07:30")
        // An arrival time a minute in the past makes the delivery due, so only the missing weather
        // data can hold it back.
        SharedPreferenceManager.putLong(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, System.currentTimeMillis() - 60_000L)
        assertTrue(weatherBoxes().isEmpty())
        val empty = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        // With no weather stored, the screen shows its warning text.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.text_warning).visibility)

        SharedPreferenceManager.putString(WeatherConnection.KEY_SERVICE_WEATHER,
            """{"icon":"01d","temp":21.6,"id":800,"dt":${System.currentTimeMillis()}}""")
        assertEquals("22°", weatherBoxes().single().extraData2)
        val shown = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        assertEquals("22°", shown.findViewById<TextView>(R.id.crr_temp).text.toString())
        assertEquals("맑음", shown.findViewById<TextView>(R.id.weather_desc).text.lines().first())
    }

    @Test
    fun serviceStartBringsTheWeatherOfTheLastLocation() {
        val server = WeatherStandIn.start()
        // Remote config defaults send the app's weather requests to the local server instead of
        // the real one.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("weather_base_url" to server.baseUrl()))
        val seoul = Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.57; longitude = 126.98; time = System.currentTimeMillis() }
        // The GPS provider's last known location is the only location source, so the request must
        // carry these coordinates.
        shadowOf(ReaderTestSupport.app().getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, seoul)
        SharedPreferenceManager.putBoolean(DialogWeatherSettingCore.WEATHER_DELIVERY_ENABLED, true)
        SharedPreferenceManager.putString(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, "07:30")
        SharedPreferenceManager.putLong(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, System.currentTimeMillis() - 60_000L)

        BackgroundTestSupport.startLockScreenService()
        // Polls until the service started above has produced a weather box.
        BackgroundTestSupport.waitUntil("the weather delivery") { weatherBoxes().isNotEmpty() }
        // The server is closed before its records are read; requests.single() also shows that
        // exactly one request was made.
        server.close()

        assertTrue(server.requests.single().contains("lat=37.57&lon=126.98"))
        // The expected text is built from the temperature the server actually answered, passed
        // through the same LocationUtils.getTemp the delivery uses, so the test holds for any
        // reply.
        val temp = JSONObject(server.answers.single()).getJSONObject("main").getDouble("temp")
        assertEquals(LocationUtils.getTemp(temp) + "\u00B0", weatherBoxes().single().extraData2)
    }
}
