/*
 * A dialog that explains the delayed overlay and lets the user switch it on and choose how often
 * it appears. onCreateView inflates the binding, and onViewCreated underlines the toggle label and
 * wires the buttons. It then calls initSetting, which copies the stored delay value and on/off
 * flag from SharedPreferenceManager into the views. Choosing from DialogPushSettingNumberPicker
 * stores a new delay, refreshes the text and posts ChangeOverlayDelayEvent. initSetting reads
 * binding, so it must only run after onCreateView has assigned it.
 */
package lib.bible.overlay

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.bible.R
import lib.bible.databinding.DialogOverlayGuideBinding
import lib.bible.events.ChangeOverlayDelayEvent
import lib.bible.pray.DialogOverlaySetting
import lib.bible.pray.DialogPushSettingNumberPicker
import lib.page.core.SharedPreferenceManager
import org.greenrobot.eventbus.EventBus

class OverlayDeliveryGuide : DialogFragment()
{
    lateinit var binding: lib.bible.databinding.DialogOverlayGuideBinding

    fun initSetting()
    {
        // The stored delay falls back to DialogOverlaySetting.defaultDelay until the user has
        // picked a value once.
        val countValue =
            SharedPreferenceManager.getInt(
                OverlayUtils.delayTimeKey,
                DialogOverlaySetting.defaultDelay
            )

        // The delay feature counts as off until the checkbox has been ticked at least once.
        val onValue = SharedPreferenceManager.getBoolean(OverlayUtils.delayOnKey, false)

        val now = String.format(
            getString(R.string.noti_permission_sub_every),
            OverlayUtils.formatDuration(countValue)
        )
        binding.textTimePermission?.setText(now)
        // The checked state is set before the change listener is attached at the end of this
        // method, so loading the saved value does not write it back.
        binding.checkPermission?.setChecked(onValue)



        binding.layoutTimeMother?.setOnClickListener {
            context?.let { context ->
                val mDialog = DialogPushSettingNumberPicker(context)
                mDialog.show()
                // The listener maps the picker index to a delay value, e.g. 3 stores 30 and 6
                // stores 180; any index outside 1 to 6 stores 0. It then refreshes the label with
                // the same format used at load and notifies EventBus subscribers of
                // ChangeOverlayDelayEvent.
                mDialog.valueListener = { num ->
                    Log.d("JHCHOI_OVERLAY", "NUM :: $num")

                    val newCount = when (num) {
                        1 -> 15
                        2 -> 20
                        3 -> 30
                        4 -> 60
                        5 -> 120
                        6 -> 180
                        else -> 0
                    }

                    SharedPreferenceManager.setInt(
                        OverlayUtils.delayTimeKey,
                        newCount
                    )

                    val now =
                        String.format(
                            getString(R.string.noti_permission_sub_every),
                            OverlayUtils.formatDuration(newCount)
                        )
                    binding.textTimePermission?.text = now

                    EventBus.getDefault().post(ChangeOverlayDelayEvent())
                }
            }
        }

        // Every toggle writes the flag at once, with no confirm step.
        binding.checkPermission?.setOnCheckedChangeListener { compoundButton, b ->
            SharedPreferenceManager.setBoolean(OverlayUtils.delayOnKey, b)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned here before onViewCreated and initSetting touch it.
        binding = DialogOverlayGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // 밑줄 생성
        try {
            // The whole label is underlined. Any failure is reported to Crashlytics instead of
            // crashing, and the button keeps the text from its layout.
            val text = getString(R.string.txt_guide_overlay_sub)
            val content = SpannableString(text)
            content.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.btnSettingToggle.setText(content)
        }
        catch (e :Exception)
        {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // The delay row stays hidden until this tap, and the toggle hides itself, so it works once
        // per showing of the dialog.
        binding.btnSettingToggle.setOnClickListener {
            binding.lineTimeMother.visibility = View.VISIBLE
            binding.layoutTimeMother.visibility = View.VISIBLE
            binding.btnSettingToggle.visibility = View.GONE
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // initSetting runs after the buttons are wired, once the views exist.
        initSetting()
    }
}
