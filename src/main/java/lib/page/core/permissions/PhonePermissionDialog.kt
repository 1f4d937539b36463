/*
 * Shows a dialog that asks for two permissions: reading the phone state and exemption from battery
 * optimizations. onCreate inflates the layout, picks a title from the package name and wires the
 * clicks. The call button either requests READ_PHONE_STATE or opens the app's settings page. The
 * performance button opens the system screen for the battery-optimization exemption.
 * updatePermissionStatus reads both current states and marks each button as selected or not, and
 * once both are granted it calls onGranted and dismisses the dialog.
 */
package lib.page.core.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.Locale
import lib.core.CoreBaseDialog
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.databinding.DialogPhonePermissionBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick

/**
 * The listener may be null, and every callback on it goes through a safe call.
 */
class PhonePermissionDialog constructor(context: Context, listener: PermissionDialog.DialogListener?) : CoreBaseDialog(context) {
    lateinit var binding: DialogPhonePermissionBinding
    private var listener: PermissionDialog.DialogListener? = listener

    private val isActivity = context is Activity

    /**
     * Runs when the dialog is cancelled, such as by back press while cancelable. The cancel button
     * calls onCancel itself and then uses dismiss, which does not pass through here.
     */
    override fun cancel() {
        super.cancel()
        CLog.d("JSMITH_NOTI", "CANCEL!!!")
        listener?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DialogPhonePermissionBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val highlightColor = ContextCompat.getColor(context, R.color.permission_theme_color)
        EventLogger.sendEventLog("create_call_permission")
        // The first matching package name wins, so a package containing both "bitbible" and
        // "wordbit" gets the bitbible title because that branch is checked first.
        binding.textTitle.text = when {
            context.packageName.contains("bitbible") -> context.getString(R.string.txt_bb_title_call_permission)
            context.packageName.contains("quickquran") -> context.getString(R.string.txt_mo_title_call_permission)
            context.packageName.contains("quicktanakh") -> context.getString(R.string.txt_qt_title_call_permission)
            context.packageName.contains("wordbit") -> context.getString(R.string.title_call_permission)
            else -> context.getString(R.string.title_call_default_permission)
        }

        // Toggles the bubble and swaps the icon together, so the pressed icon shows exactly while
        // the bubble is visible; the bubble and background taps below can only close it.
        binding.btnInfo.setOnClickListener {
            EventLogger.sendEventLog("click_call_permission_info")
            if (binding.textBubble.visibility == View.INVISIBLE) {
                binding.textBubble.visibility = View.VISIBLE
                binding.btnInfo.setImageResource(R.drawable.icon_call_permission_info_press)
            } else {
                binding.textBubble.visibility = View.INVISIBLE
                binding.btnInfo.setImageResource(R.drawable.icon_call_permission_info)
            }
        }
        binding.textBubble.setOnClickListener {
            binding.textBubble.visibility = View.INVISIBLE
            binding.btnInfo.setImageResource(R.drawable.icon_call_permission_info)
        }
        binding.fieldAll.setOnClickListener {
            if (binding.textBubble.visibility == View.VISIBLE) {
                binding.textBubble.visibility = View.INVISIBLE
                binding.btnInfo.setImageResource(R.drawable.icon_call_permission_info)
            }
        }

        binding.btnCancel.setOnClickListener {
            listener?.onCancel()
            EventLogger.sendEventLog("click_no_call_permission")
            dismiss()
        }
        binding.btnCallPermission.onThrottleClick {
            // The tap does nothing unless mActivity is non-null.
            mActivity?.let { lActivity ->
                if (ActivityCompat.shouldShowRequestPermissionRationale(lActivity, Manifest.permission.READ_PHONE_STATE)) {
                    // This branch runs when the system reports a rationale is due, and it sends
                    // the user to the app details settings instead of asking again.
                    try {
                        EventLogger.sendEventLog("click_ok_call_permission")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", BaseApplication2.getInstance().packageName, null))
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", BaseApplication2.getInstance().packageName, null))
                        context.startActivity(intent)
                    }

                } else {
                    // The result of this request is delivered to the activity's
                    // onRequestPermissionsResult, not to this dialog, so updatePermissionStatus
                    // has to be called again for the buttons to reflect it.
                    ActivityCompat.requestPermissions(lActivity, arrayOf(Manifest.permission.READ_PHONE_STATE), 100)
                }
            }
        }

        // Runs before the performance button is wired; if both permissions are already granted,
        // the dialog calls onGranted and dismisses right away.
        updatePermissionStatus()

        binding.btnPerformancePermission.onThrottleClick {
            // Locale.ROOT keeps the uppercase form independent of the device language; on Xiaomi
            // and Huawei devices this tap does nothing.
            val manufacturer = Build.MANUFACTURER.uppercase(Locale.ROOT)
            if (manufacturer != "XIAOMI" && manufacturer != "HUAWEI") {
                EventLogger.sendEventLog("click_ok_performance_permission")
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:" + BaseApplication2.getInstance().packageName)
                it.context.startActivity(intent)
            }
        }
    }

    /**
     * isShowing only affects logging: a "granted" event is sent when a permission is found granted
     * while its button is not yet selected, so each grant found on a later re-check with isShowing
     * true is logged once.
     */
    fun updatePermissionStatus(isShowing: Boolean = false) {
        // 첫번째 권한
        val allow = context.getString(R.string.txt_allow)
        val allowCallPermission = context.getString(R.string.txt_allow_call_permission)
        val allowPExecutionPermission = context.getString(R.string.txt_allow_performance_permission)
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if(isShowing && !binding.btnCallPermission.isSelected) {
                EventLogger.sendEventLog("call_permission_grante")
            }
            binding.btnCallPermission.isSelected = true
            binding.labelPhone.text = allowCallPermission
        } else {
            binding.btnCallPermission.isSelected = false
            // start SpannableStringBuilder & ForegroundColorSpan
            val sb = SpannableStringBuilder(allowCallPermission)
            try {
                val fcsRed = ForegroundColorSpan(Color.parseColor("#f43347"))
                // The search is case-sensitive and finds the first occurrence of the allow text,
                // e.g. "Allow" inside "Allow call access" gives span 0 to 5. If it is absent,
                // start is -1, setSpan throws, and the catch leaves the label's previous text.
                val start = sb.indexOf(allow, 0, false)
                val end = start + allow.length
                sb.setSpan(fcsRed, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.labelPhone.text = SpannableString.valueOf(sb)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Checked through the application's PowerManager using the application's own package name,
        // and the same red-highlight rule as the phone label applies below.
        val pm = BaseApplication2.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
        if(pm.isIgnoringBatteryOptimizations(BaseApplication2.getInstance().packageName)) {
            if(isShowing && !binding.btnPerformancePermission.isSelected) {
                EventLogger.sendEventLog("power_permission_grante")
            }
            binding.btnPerformancePermission.isSelected = true
            binding.labelPerformance.text = allowPExecutionPermission
        } else {
            binding.btnPerformancePermission.isSelected = false
            try {
                // start SpannableStringBuilder & ForegroundColorSpan
                val sb = SpannableStringBuilder(allowPExecutionPermission)
                val fcsRed = ForegroundColorSpan(Color.parseColor("#f43347"))
                val start = sb.indexOf(allow, 0, false)
                val end = start + allow.length
                sb.setSpan(fcsRed, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.labelPerformance.text = SpannableString.valueOf(sb)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Both buttons selected means both permissions are held; dismiss does not trigger cancel,
        // so onCancel is not also fired.
        if(binding.btnCallPermission.isSelected && binding.btnPerformancePermission.isSelected) {
            listener?.onGranted()
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        CLog.d("onAttach")
    }

    interface DialogListener
}
