/*
 * Keeps two permission rows in step with the system state and closes itself once both are held.
 * The allow button and the auto start pick the first missing permission. The overlay permission
 * opens a settings screen that returns no result, so onResume rechecks on return, while the phone
 * prompt's callback rechecks directly. Every recheck goes through refresh, the only place where
 * the dialog closes itself and starts the next screen. Dismiss listeners fire on every dismissal,
 * whether it comes from refresh, the later button or a cancel.
 */
package lib.page.core.permissions

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import lib.page.core.R
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.Utils

/**
 * Lists the permissions the lock screen needs (draw over other apps, phone state) and asks for the
 * first missing one. It closes itself once both are held; when it was opened over another screen
 * it then opens [ARG_ACTIVITY], passing on the category request.
 */
class CommonPermissionBottomSheetDialog : BaseCoreBottomSheetDialog() {

    /**
     * Called in the order they were added, after the fragment's own dismissal handling.
     */
    private val dismissListeners = ArrayList<() -> Unit>()
    private var labelOverlay: TextView? = null
    private var labelPhone: TextView? = null

    /**
     * Registered as a property so it exists before the fragment is created, as the Activity Result
     * API requires. The callback rechecks whether or not the user granted the permission.
     */
    private val phoneRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { refresh() }

    fun addDismissListener(listener: () -> Unit) {
        dismissListeners.add(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bottom_sheet_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the dialog was not made through newInstance.
        val args = requireArguments()
        // With cancelable false, back and outside taps do nothing and the later button is hidden,
        // so the dialog's own UI closes only once both permissions are held.
        isCancelable = args.getBoolean(ARG_CANCELABLE)
        labelOverlay = view.findViewById(R.id.label_overlay)
        labelPhone = view.findViewById(R.id.label_phone)
        labelOverlay?.setOnClickListener { requestOverlay() }
        labelPhone?.setOnClickListener { phoneRequest.launch(Manifest.permission.READ_PHONE_STATE) }
        view.findViewById<View>(R.id.btn_allow).setOnClickListener { requestNext() }
        view.findViewById<View>(R.id.btn_later).apply {
            visibility = if (isCancelable) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
        // Auto start runs only on the first creation, not after a configuration change.
        if (savedInstanceState == null && args.getBoolean(ARG_AUTO_START)) requestNext()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun hasPhone() = ContextCompat.checkSelfPermission(
        requireContext(), Manifest.permission.READ_PHONE_STATE
    ) == PackageManager.PERMISSION_GRANTED

    /** Marks each granted row; with both granted, closes and leads on to the named activity. */
    private fun refresh() {
        // The result callback can arrive while the fragment is detached; in that case there is
        // nothing to update.
        val context = context ?: return
        val overlay = Utils.hasOverlay(context)
        val phone = hasPhone()
        labelOverlay?.isSelected = overlay
        labelPhone?.isSelected = phone
        if (overlay && phone) {
            val args = requireArguments()
            val target = args.getString(ARG_ACTIVITY)
            // There is no launch when the target is the activity already hosting the dialog, so
            // closing over that screen just reveals it.
            if (target != null && target != activity?.javaClass?.name) {
                startActivity(
                    Intent().setClassName(context, target)
                        .putExtra("SHOW_CATEGORY_REQUEST", args.getBoolean(ARG_CATEGORY_REQ))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
            // Allows state loss, so closing cannot throw even if the host activity has already
            // saved its state.
            dismissAllowingStateLoss()
        }
    }

    private fun requestNext() {
        // Overlay is asked for before phone state; with both held, refresh closes the dialog.
        when {
            !Utils.hasOverlay(requireContext()) -> requestOverlay()
            !hasPhone() -> phoneRequest.launch(Manifest.permission.READ_PHONE_STATE)
            else -> refresh()
        }
    }

    private fun requestOverlay() {
        val context = requireContext()
        startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListeners.forEach { it() }
    }

    companion object {
        private const val ARG_ACTIVITY = "activity"
        private const val ARG_AUTO_START = "auto_start"
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_CATEGORY_REQ = "category_req"

        /**
         * The options go into the arguments bundle, so they survive the fragment being recreated
         * by the system.
         */
        fun newInstance(activity: String, autoStart: Boolean, cancelable: Boolean, categoryReq: Boolean) =
            CommonPermissionBottomSheetDialog().apply {
                arguments = bundleOf(
                    ARG_ACTIVITY to activity,
                    ARG_AUTO_START to autoStart,
                    ARG_CANCELABLE to cancelable,
                    ARG_CATEGORY_REQ to categoryReq
                )
            }
    }
}
