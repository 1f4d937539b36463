/*
 * Drives the notification permission flow for one host activity. show either reports a grant at
 * once or opens an AlertDialog whose exits each lead to one listener outcome. On Android 13 and up
 * the outcome arrives later, so the host must forward its onRequestPermissionsResult here. The
 * listener may be null, in which case every outcome is dropped.
 */
package lib.page.core.permissions

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import lib.page.core.R
import lib.page.core.util.Utils

/**
 * Asks for the notification permission. With it already held the listener hears onGranted at
 * once. On Android 13+ "allow" shows the system prompt, whose result the host activity passes
 * to [onRequestPermissionsResult]; below 13 it opens the app's notification settings.
 */
class PermissionDialog(private val activity: Activity, private val listener: DialogListener?) {

    interface DialogListener {
        fun onGranted()
        fun onDenied()

        /** Backing out of the dialog counts as a denial. */
        fun onCancel() = onDenied()
    }

    fun show() {
        if (Utils.hasNotiPermission(activity)) {
            listener?.onGranted()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.noti_permission)
            .setMessage(R.string.noti_permission_ment)
            .setPositiveButton(R.string.txt_allow_notification) { _, _ -> request() }
            .setNegativeButton(R.string.no_btn_dialog_permission) { _, _ -> listener?.onDenied() }
            .setOnCancelListener { listener?.onCancel() }
            .show()
    }

    private fun request() {
        // SDK 33 is Android 13, the first version where POST_NOTIFICATIONS is a runtime
        // permission.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        } else {
            activity.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
            // The settings screen gives no result, so the state is reported as it is now.
            if (Utils.hasNotiPermission(activity)) listener?.onGranted() else listener?.onDenied()
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Results for other request codes belong to other callers in the host and are ignored.
        if (requestCode != REQUEST_CODE) return
        // An empty grant array, as when the request is interrupted, counts as a denial.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) listener?.onGranted() else listener?.onDenied()
    }

    companion object {
        /**
         * The host compares results against this code, so other requests in the same activity need
         * different codes.
         */
        const val REQUEST_CODE = 1301
    }
}
