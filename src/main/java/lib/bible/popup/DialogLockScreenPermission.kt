/*
 * Builds a one-button dialog from a status ordinal stored in its arguments by newInstance.
 * onCreateView maps that ordinal to a maker name and picks the message, and the button opens the
 * app's system details page before telling the attached listener. The listener lives only in a
 * field and is not part of the arguments, so a fragment recreated by the framework has none until
 * attachListener is called again.
 */
package lib.bible.popup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import lib.bible.databinding.DialogLockscreenPermissionBinding
import lib.page.core.util.Utils

/**
 * Explains the lock-screen permission a phone maker adds (Xiaomi, Huawei) and opens the app's
 * settings page, where the user turns it on. The status is a LockPermissionStatus ordinal.
 */
class DialogLockScreenPermission : DialogFragment() {

    private var listener: Popup.Listener1Button? = null

    fun attachListener(listener: Popup.Listener1Button) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogLockscreenPermissionBinding.inflate(inflater, container, false)
        // Missing arguments read as ordinal 0; an ordinal outside the enum falls back to
        // STATUS_PERMISSION.
        val status = Utils.LockPermissionStatus.values()
            .getOrElse(arguments?.getInt(KEY_STATUS) ?: 0) { Utils.LockPermissionStatus.STATUS_PERMISSION }
        val maker = when (status) {
            Utils.LockPermissionStatus.STATUS_XIAOMI_OS -> "샤오미"
            Utils.LockPermissionStatus.STATUS_HUAWEI_OS -> "화웨이"
            else -> ""
        }
        binding.textTitle.text = "잠금화면 권한 허용"
        // An empty maker name picks the general message; otherwise the maker's name opens the
        // specific one.
        binding.textDes.text = if (maker.isEmpty()) {
            "앱 설정에서 잠금화면에 필요한 권한을 허용해 주세요."
        } else {
            "$maker 휴대폰에서는 앱 권한에서 \"잠금화면에 표시\"와 \"팝업 창 표시\"를 켜 주세요."
        }
        binding.buttonOk.setOnClickListener {
            val context = requireContext()
            // Opens this app's own details page in the system settings, found through the package
            // name.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            startActivity(intent)
            // The listener is told after the settings screen starts; the dialog is not dismissed
            // here.
            listener?.onConfirmed()
        }
        return binding.root
    }

    companion object {
        private const val KEY_STATUS = "status"

        fun newInstance(status: Int) = DialogLockScreenPermission().apply {
            arguments = Bundle().apply { putInt(KEY_STATUS, status) }
        }
    }
}
