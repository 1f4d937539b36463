/*
 * Dialog with a number picker for choosing a delivery interval, which reports the picked value to
 * a listener when OK is pressed. onCreate inflates the layout, finds the picker and button, then
 * calls initSetting, which fills the picker and wires the button. Before onCreate both views are
 * null, so the safe calls in initSetting skip them.
 */
package lib.bible.userdelivery

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import lib.bible.BaseDialog
import lib.bible.R

class DialogMyDeliverySetting(
    context: Context,
    private val userInitTime: Long,
) : BaseDialog(context) {


    private var numberPicker: NumberPicker? = null
    private var okButton: Button? = null
    private var valueListener: ((Int) -> Unit)? = null

    fun setValueListener(valueListener: (Int) -> Unit) {
        this.valueListener = valueListener
    }

    /**
     * Picker values 1 and 2 label 15 and 30 minutes, and values 3 to 26 label 1 to 24 hours, so
     * value v shows displayedValues[v - 1]; wrapping is off, so the wheel stops at both ends.
     */
    private fun setupPicker() {
        val minValue = 1
        val maxValue = 26

        val displayedValues = buildDisplayedValues()

        numberPicker?.apply {
            this.maxValue = maxValue
            this.minValue = minValue
            this.wrapSelectorWheel = false
            this.displayedValues = displayedValues
        }

        // 900000 and 1800000 ms select 15 and 30 minutes. Any other time is divided by oneHour and
        // offset by 2, so two oneHour units give value 4, labelled 2 hours.
        numberPicker?.apply {
            // init 15 or 30 or 1 hour
            value = when (userInitTime) {
                900000L -> 1
                1800000L -> 2
                else -> (userInitTime / MyMemoDeliverySettingActivity.oneHour + 2).toInt()
            }
        }
    }

    private fun buildDisplayedValues(): Array<String> {
        val displayedValues = mutableListOf<String>()

        displayedValues.add("15" + context.resources.getString(R.string.minute))
        displayedValues.add("30" + context.resources.getString(R.string.minute))

        for (i in 1..24) {
            displayedValues.add(i.toString() + context.resources.getString(R.string.hour))
        }
        return displayedValues.toTypedArray()
    }

    fun initSetting() {
        setupPicker()
        // The listener gets the raw picker value from 1 to 26, not a duration, and the dialog
        // closes after it runs; the listener is read at click time, so one set later still
        // applies.
        okButton?.setOnClickListener {
            numberPicker?.value?.let { pickedValue ->
                valueListener?.invoke(pickedValue)
                dismiss()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_numberpicker)

        okButton = findViewById<View>(R.id.button_ok) as Button
        numberPicker = findViewById(R.id.number_picker)

        initSetting()
    }
}
