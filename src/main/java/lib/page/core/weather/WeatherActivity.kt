package lib.page.core.weather

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import org.json.JSONObject

/** The weather delivery: the last weather the app has, or a notice that it has none. */
class WeatherActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather)

        val image = findViewById<LottieAnimationView>(R.id.weather_image)
        val temp = findViewById<TextView>(R.id.crr_temp)
        val desc = findViewById<TextView>(R.id.weather_desc)
        val warning = findViewById<TextView>(R.id.text_warning)
        findViewById<View>(R.id.btn_close).setOnClickListener { finish() }

        val json = SharedPreferenceManager.getString(WeatherConnection.KEY_SERVICE_WEATHER, "")
        val weather = try {
            if (json.isNullOrEmpty()) null else JSONObject(json)
        } catch (e: Exception) {
            null
        }
        if (weather == null) {
            image.visibility = View.GONE
            temp.visibility = View.GONE
            desc.visibility = View.GONE
            warning.visibility = View.VISIBLE
            return
        }
        warning.visibility = View.GONE
        image.setAnimation(WeatherConnection.getRawResourceByName("w" + weather.optString("icon")))
        image.playAnimation()
        temp.text = LocationUtils.getTemp(weather.optDouble("temp")) + "\u00B0"
        val descId = resources.getIdentifier("weather_${weather.optInt("id")}_desc", "string", packageName)
        val updated = SimpleDateFormat("MM.dd HH:mm", Locale.US).format(Date(weather.optLong("dt")))
        desc.text = (if (descId != 0) getString(descId) + "\n" else "") + getString(R.string.weather_update_date, updated)
    }

    override fun finish() {
        // Opened as a delivery: the next one comes at the set time, as the setting dialog stores it
        if (intent.getBooleanExtra("isDelivery", false)) {
            SharedPreferenceManager.putLong(
                DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME,
                DialogWeatherSettingCore.nextArriveTime(DialogWeatherSettingCore.deliveryTime())
            )
        }
        setResult(RESULT_OK, Intent().putExtra("delivery_done", true))
        super.finish()
    }
}
