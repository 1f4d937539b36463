/*
 * Shows a dialog with a 24-hour time picker preset to hour and minute. Pressing OK dismisses it
 * and passes the picked hour and minute to the listener given to setOnTimeChanged. The lateinit
 * picker and button are assigned in onCreate, which must run before setBtnListener or onOkClicked
 * use them. The OK button is tinted with the theme's app bar colour.
 */
package lib.bible.pray

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.page.core.util.CLog

/**
 * hour and minute are read only in onCreate to preset the picker; choosing a time does not write
 * back to them.
 */
class DialogTimePray(context: Context, var hour : Int, var minute: Int) : BaseDialog(context) {

    private lateinit var timePicker : TimePicker
    private lateinit var okButton: AppCompatButton
    private var timeListener: ((Int, Int) -> Unit)? = null

    fun setOnTimeChanged(listener: ((Int, Int) -> Unit)) {
        timeListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_pray_time)

        okButton = findViewById(R.id.btn_pray_ok)
        timePicker = findViewById(R.id.time_picker)
        timePicker.setIs24HourView(true)

        timePicker.hour = hour
        timePicker.minute = minute

        setBtnListener()

        okButton.setBackgroundColor(
            context.resources.getColor(ThemeManager.appBarColorRes, null))
    }

    fun setBtnListener() {
        okButton.setOnClickListener(View.OnClickListener { v: View -> onOkClicked(this, v) })
    }

    companion object {
        /**
         * Dismisses first and then reads the picker; the TimePicker object still holds the
         * selected values after dismiss.
         */
        private fun onOkClicked(p: DialogTimePray, v: View) {
            p.dismiss()
            val hour = p.timePicker.hour

            CLog.d("JDOE", "timepicker.hour " + hour + " timepicker.minute " + p.timePicker.minute + " ")

            // The listener is optional; without one, OK only closes the dialog.
            p.timeListener?.let { it(p.timePicker.hour, p.timePicker.minute) }
        }
    }
}
