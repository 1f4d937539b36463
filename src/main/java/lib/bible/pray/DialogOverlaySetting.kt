/*
 * Shows a settings dialog for the overlay delay. It reads the delay in minutes and an on/off flag
 * from shared preferences and writes each change back right away. Tapping the time row opens
 * DialogPushSettingNumberPicker, and the chosen picker position is turned into minutes. The new
 * value is saved, the label is refreshed and a ChangeOverlayDelayEvent is posted on the default
 * EventBus.
 */
package lib.bible.pray

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.events.ChangeOverlayDelayEvent
import lib.bible.overlay.OverlayUtils
import lib.page.core.SharedPreferenceManager
import org.greenrobot.eventbus.EventBus

class DialogOverlaySetting(
    context: Context
) : BaseDialog(context) {

    /**
     * These views start as null and are looked up in onCreate, which must run before initSetting
     * for the label, checkbox and listeners to take effect.
     */
    var buttonDone : Button?= null
    var layoutTimeMother: LinearLayout?= null
    var layoutSetting: LinearLayout?= null
    var textTimePermission: TextView?= null
    var checkPermission: CheckBox?= null
    /**
     * Fills the label and checkbox from stored values. A missing delay falls back to defaultDelay,
     * and a missing flag falls back to false.
     */
    fun initSetting() {

        val time = SharedPreferenceManager.getInt(
            OverlayUtils.getDelayTimeKey(),
            defaultDelay
        )
        val check =
            SharedPreferenceManager.getBoolean(OverlayUtils.getDelayOnKey(), false)
        textTimePermission?.setText(
            String.format(
                context.getString(R.string.noti_permission_sub_every),
                OverlayUtils.formatDuration(time)
            )
        )
        checkPermission?.isChecked = check

        buttonDone?.setOnClickListener(::onDoneClick)
        layoutTimeMother?.setOnClickListener(::onTimeLayoutClick)
        checkPermission?.setOnCheckedChangeListener(::onPermissionChanged)

    }

    private fun onDoneClick(v: View) {
        dismiss()
        return
    }

    /**
     * A new picker dialog is created on each tap. Its listener is set after show(), which is early
     * enough because it only fires when OK is pressed.
     */
    private fun onTimeLayoutClick(v: View) {

        context?.let {
            val dialog = DialogPushSettingNumberPicker(it)
            dialog.show()
            dialog.valueListener = { num ->

                Log.d("JHCHOI_OVERLAY", "NUM :: " + num)
                val time = when (num) {
                    // Picker positions 1 to 6 map to 15, 20, 30, 60, 120 or 180 minutes, so
                    // position 4 stores 60. Any other number stores 0.
                    1 -> 15
                    2 -> 20
                    3 -> 30
                    4 -> 60
                    5 -> 120
                    6 -> 180
                    else -> 0
                }
                SharedPreferenceManager.putInt(OverlayUtils.getDelayTimeKey(), time)
                textTimePermission?.setText(
                    String.format(
                        context.getString(R.string.noti_permission_sub_every),
                        OverlayUtils.formatDuration(time)
                    )
                )
                EventBus.getDefault().post(ChangeOverlayDelayEvent())
            }
        }

    }
    /**
     * The checkbox saves its state as soon as it changes, so Done only closes the dialog.
     */
    private fun onPermissionChanged(v: CompoundButton, isChecked: Boolean) {
        SharedPreferenceManager.putBoolean(OverlayUtils.getDelayOnKey(), isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        setContentView(R.layout.dialog_using_time_setting)

        buttonDone = findViewById<View>(R.id.button_done) as Button
        layoutTimeMother = findViewById<View>(R.id.layout_time_mother) as LinearLayout
        layoutSetting = findViewById<View>(R.id.layout_setting) as LinearLayout
        textTimePermission = findViewById(R.id.text_time_permission)
        checkPermission = findViewById(R.id.check_permission)


        initSetting()

    }

    companion object {
        /**
         * A delay of 15 minutes, shared with the picker as its fallback when no delay is stored.
         */
        val defaultDelay = 15
    }
}
