/*
 * Shows a dialog with a NumberPicker of six overlay delay choices, from 15 minutes to 3 hours. It
 * starts on the position that matches the stored delay. When OK is pressed, it hands the raw
 * picker position from 1 to 6 to valueListener and closes. The caller turns that position back
 * into minutes.
 */
package lib.bible.pray

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.overlay.OverlayUtils
import lib.page.core.SharedPreferenceManager

class DialogPushSettingNumberPicker(
    context: Context
) : BaseDialog(context) {

    var buttonOk : Button?= null
    var numberPicker: NumberPicker?= null
    /**
     * Gets the picker position, not minutes; left null, pressing OK just closes the dialog.
     */
    var valueListener: ((Int)->Unit?)? = null

    fun initSetting(){
        setupPicker()//시간 설정
        buttonOk?.setOnClickListener(::onOkClick)
    }

    private fun onOkClick(v: View){
        // If the picker was never found, OK does nothing and the dialog stays open.
        numberPicker?.let {picker ->
            val updateValue = picker.value
            valueListener?.invoke(updateValue)
            dismiss()
        }
    }
    /**
     * The label order must match picker positions 1 to 6 and the minute mapping in both
     * setupPicker and DialogOverlaySetting.
     */
    fun getDisplayedValues(): Array<String>{
        val values: MutableList<String> = ArrayList()
        values.add("15" + context.resources.getString(R.string.minute))
        values.add("20" + context.resources.getString(R.string.minute))
        values.add("30" + context.resources.getString(R.string.minute))
        values.add("1" + context.resources.getString(R.string.hour))
        values.add("2" + context.resources.getString(R.string.hour))
        values.add("3" + context.resources.getString(R.string.hour))

        return values.toTypedArray()
    }


    fun setupPicker(){


        // The range 1 to 6 holds exactly six values, which matches the six labels;
        // setDisplayedValues needs at least max minus min plus one entries.
        numberPicker?.setMaxValue(6)
        numberPicker?.setMinValue(1)
        numberPicker?.setWrapSelectorWheel(false)
        numberPicker?.setDisplayedValues(getDisplayedValues())
        // Reverses the minutes mapping, so a stored 120 selects position 5. Any unlisted value
        // selects position 1, which is 15 minutes.
        val num = SharedPreferenceManager.getInt(
            OverlayUtils.getDelayTimeKey(),
            DialogOverlaySetting.defaultDelay
        ).let {
            when(it){
                0->0
                15->1
                20->2
                30->3
                60->4
                120->5
                180->6
                else -> 1
            }
        }
        numberPicker?.value = num//시간값 설정

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_numberpicker)

        buttonOk = findViewById<View>(R.id.button_ok) as Button
        numberPicker  = findViewById(R.id.number_picker)


        initSetting()
    }

}
