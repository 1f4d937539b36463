/*
 * Shows a brief notice over a dimmed background, with an on or off switch icon and matching text,
 * then cancels itself. isOn decides both the drawable and the message string. onCreate finds the
 * views; once the window attaches, the content is filled in and cancellation is scheduled 1500 ms
 * later, so updateContent relies on onCreate having run first.
 */
package lib.bible.pray

import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import lib.bible.BaseDialog
import lib.bible.R
import lib.page.core.util.CLog

class DialogSettingIconNoti(private val isOn: Boolean) : BaseDialog() {

    private var iconView: ImageView? = null
    private var messageView: TextView? = null
    private var iconResId = 0

    /**
     * Replaces the window attributes with fresh LayoutParams that carry only the dim flag at 0.7,
     * then sets the fade animation style.
     */
    init {

        window?.run {
            val params = WindowManager.LayoutParams()
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = 0.7f
            setAttributes(params)
            attributes?.windowAnimations = R.style.fade_out_dialog_ani
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_icon_noti)

        iconView = findViewById(R.id.icon_noti)
        messageView = findViewById(R.id.text_noti)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateContent()
        scheduleDismiss()
    }

    private fun updateContent() {
        // The !! throws if this runs before onCreate has assigned iconView.
        iconView!!.setImageResource(getIconResource())
        if (isOn) {
            messageView?.text = context.resources.getString(R.string.pray_noti_text_active)
        } else {
            messageView?.text = context.resources.getString(R.string.pray_noti_text_no_active)
        }
    }

    /**
     * Also stores the chosen drawable id in iconResId as a side effect.
     */
    fun getIconResource(): Int {
        iconResId = if (isOn) R.drawable.switch_on_theme_1 else R.drawable.switch_off
        return iconResId
    }

    fun scheduleDismiss() {
        // Handler() without arguments binds to the looper of the calling thread, which here is the
        // one that attached the window.
        Handler().postDelayed({ dismissNotification(this@DialogSettingIconNoti) }, 1500L)
    }

    companion object {
        /**
         * An IllegalArgumentException from cancel is logged instead of propagating out of the
         * posted callback.
         */
        private fun dismissNotification(dialog: DialogSettingIconNoti) {
            try {
                dialog.cancel()
            } catch (iae: IllegalArgumentException) {
                CLog.e("DialogCheckboxIconNoti cancel() IllegalArgumentException: ${iae.message}")
            }
        }
    }
}
