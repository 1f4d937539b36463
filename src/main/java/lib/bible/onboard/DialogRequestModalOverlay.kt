/*
 * Shows the overlay-permission request and sends both buttons to answer. answer logs the choice,
 * writes keyModalOverlay as true, closes the dialog and then tells the listener. Set the listener
 * before a button can be pressed; if it is null, the answer is still stored.
 */
package lib.bible.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import lib.bible.databinding.DialogRequestModelOverlayBinding
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger

/**
 * Asks once for the draw-over-other-apps permission. Either answer marks the request as made, and
 * the dismiss listener hears whether the user chose to go to the setting.
 */
class DialogRequestModalOverlay : DialogFragment() {

    /**
     * Kept only in this field, not in the fragment's arguments or saved state.
     */
    private var onDismiss: ((Boolean) -> Unit)? = null

    fun setOnDismissListener(listener: (gotoSetting: Boolean) -> Unit) {
        onDismiss = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogRequestModelOverlayBinding.inflate(inflater, container, false)
        // Logged on every onCreateView, so a recreated dialog logs the shown event again.
        EventLogger.sendEventLog("modal_overlay_shown")
        binding.buttonOk.setOnClickListener { answer(true) }
        binding.buttonCancel.setOnClickListener { answer(false) }
        return binding.root
    }

    private fun answer(gotoSetting: Boolean) {
        EventLogger.sendEventLog(if (gotoSetting) "modal_overlay_allow" else "modal_overlay_later")
        // Written for either answer. Dismissing by back or by an outside touch skips answer, so
        // then neither the flag nor the listener fires.
        SharedPreferenceManager.putBoolean(keyModalOverlay, true)
        dismiss()
        // Called after dismiss, with true only for buttonOk.
        onDismiss?.invoke(gotoSetting)
    }

    companion object {
        /** Set once the user has answered the request. */
        const val keyModalOverlay = "REQUEST_MODAL_OVERLAY_DONE"

        /**
         * getModalKey and getPrefKey both return keyModalOverlay, so callers of either read the
         * same flag.
         */
        fun getModalKey() = keyModalOverlay

        fun getPrefKey() = keyModalOverlay

        fun newInstance() = DialogRequestModalOverlay()
    }
}
