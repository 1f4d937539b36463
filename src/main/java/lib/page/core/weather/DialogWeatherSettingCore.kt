package lib.page.core.weather

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TimePicker
import java.util.Calendar
import java.util.Locale
import lib.page.core.R
import lib.page.core.SharedPreferenceManager

/** Turns the weather delivery on or off and sets its daily time and temperature unit. */
class DialogWeatherSettingCore(context: Context) : Dialog(context) {

    companion object {
        const val WEATHER_DELIVERY_ENABLED = "WEATHER_DELIVERY_ENABLED"
        // Next arrival, in millis
        const val WEATHER_DELIVERY_ARRIVE_TIME = "WEATHER_DELIVERY_ARRIVE_TIME"
        // Daily time as "HH:mm"
        const val WEATHER_DELIVERY_INTERVAL_TIME = "WEATHER_DELIVERY_INTERVAL_TIME"
        const val WEATHER_DEFAULT_BOOLEAN = false
        private const val DEFAULT_TIME = "07:30"

        /** The daily delivery time ("HH:mm"): the one set here, else the app's default weather time. */
        fun deliveryTime(): String = SharedPreferenceManager.getString(WEATHER_DELIVERY_INTERVAL_TIME, null)
            ?: SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", null) ?: DEFAULT_TIME

        /** The next time the clock shows [time] ("HH:mm"): today if still to come, else tomorrow. */
        fun nextArriveTime(time: String, now: Long = System.currentTimeMillis()): Long {
            val (hour, minute) = time.split(":").map { it.trim().toInt() }
            val cal = Calendar.getInstance().apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            if (cal.timeInMillis <= now) cal.add(Calendar.DAY_OF_MONTH, 1)
            return cal.timeInMillis
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_weather_setting_core)

        val enabled = findViewById<CheckBox>(R.id.btn_weather_delivery)
        val picker = findViewById<TimePicker>(R.id.time_picker)
        val celsius = findViewById<RadioButton>(R.id.text_c)
        val fahrenheit = findViewById<RadioButton>(R.id.text_f)

        enabled.isChecked = SharedPreferenceManager.getBoolean(WEATHER_DELIVERY_ENABLED, WEATHER_DEFAULT_BOOLEAN)
        val (hour, minute) = deliveryTime().split(":").map { it.trim().toInt() }
        picker.setIs24HourView(true)
        picker.hour = hour
        picker.minute = minute
        if (SharedPreferenceManager.getString(LocationUtils.KEY_TEMP_UNIT, "c") == "f") fahrenheit.isChecked = true
        else celsius.isChecked = true

        findViewById<android.view.View>(R.id.btn_close).setOnClickListener { dismiss() }
        findViewById<android.view.View>(R.id.btn_ok).setOnClickListener {
            val chosen = String.format(Locale.US, "%02d:%02d", picker.hour, picker.minute)
            SharedPreferenceManager.putBoolean(WEATHER_DELIVERY_ENABLED, enabled.isChecked)
            SharedPreferenceManager.putString(WEATHER_DELIVERY_INTERVAL_TIME, chosen)
            SharedPreferenceManager.putLong(WEATHER_DELIVERY_ARRIVE_TIME, nextArriveTime(chosen))
            SharedPreferenceManager.putString(LocationUtils.KEY_TEMP_UNIT, if (fahrenheit.isChecked) "f" else "c")
            dismiss()
        }
    }
}
