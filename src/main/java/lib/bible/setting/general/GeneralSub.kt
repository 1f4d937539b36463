/*
 * Fills six rows of the settings screen binding, giving each an icon, a title, an optional summary
 * and a click action. All of this happens during construction, so the binding passed in must
 * already be inflated. Click actions open a URL from string resources in an external viewer, show
 * the system share chooser, copy text to the clipboard, or call AppManager. The share and copy
 * rows both build their text through ShareUtil from the settings activity, but each passes a
 * different URL string resource.
 */
package lib.bible.setting.general

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import lib.bible.AppManager
import lib.bible.databinding.ActivitySetting2Binding
import lib.bible.setting.SettingActivity
import lib.bible.utils.ShareUtil
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.util.ViewExtensions.onThrottleClick

/**
 * Binds the clickable items of the general settings section.
 */
class GeneralSub(
    private val binding: ActivitySetting2Binding,
    private val mActivity: SettingActivity
) {

    /**
     * Running bindAllItems here means creating a GeneralSub is enough to wire the section, with no
     * separate setup call.
     */
    init {
        bindAllItems()
    }

    /**
     * The share row keeps its summary visible, unlike the favorite and tutorial rows, and a click
     * goes through sendShare on the row's root layout.
     */
    private fun bindShareItem() = with(binding.itemShare) {
        root.onThrottleClick { root.sendShare() }
        imageItemSettingIcon.setImageResource(lib.bible.R.drawable.setting_share)
        textItemSettingTitle.setText(lib.bible.R.string.title_share)
        textItemSettingSummary.setText(lib.bible.R.string.des_share)
    }

    private fun bindFeedbackItem() = with(binding.itemFeedback) {
        root.onThrottleClick { root.sendFeedback() }
        imageItemSettingIcon.setImageResource(lib.bible.R.drawable.setting_send)
        textItemSettingTitle.setText(lib.bible.R.string.title_voice_of_customer)
        textItemSettingSummary.setText(lib.bible.R.string.des_voice_of_customer)
    }

    private fun bindGooglePlayItem() = with(binding.itemGoPlaystore) {
        imageItemSettingIcon.setImageResource(lib.bible.R.drawable.setting_rating)
        textItemSettingTitle.setText(lib.bible.R.string.setting_go_google_play_title)
        textItemSettingSummary.setText(lib.bible.R.string.setting_go_google_play_description)

        root.onThrottleClick { root.moveToPlayStore() }
    }

    /**
     * The copy row builds the same kind of settings text as sendShare, but with
     * R.string.bitly_url_1 instead of R.string.google_url_1. It then hands that text, the root
     * view and Gravity.CENTER to ShareUtil.copyToClipboard.
     */
    private fun bindCopyItem()  = with(binding.itemCopy) {
        root.onThrottleClick {

            val text = ShareUtil.buildShareTextFromSettings(
                mActivity, root.context.getString(R.string.bitly_url_1)
            )

            ShareUtil.copyToClipboard(root, root.context, text, Gravity.CENTER)
        }
        imageItemSettingIcon.setImageResource(lib.bible.R.drawable.setting_copy)
        textItemSettingTitle.setText(lib.bible.R.string.title_item_copy)
        textItemSettingSummary.setText(lib.bible.R.string.des_item_copy)
    }

    /**
     * Setting the summary to GONE rather than INVISIBLE collapses its space, so the row shows only
     * the icon and title.
     */
    private fun bindFavoriteItem() = with(binding.itemFavorite) {
        imageItemSettingIcon.setImageResource(lib.bible.R.drawable.setting_favorite)
        textItemSettingTitle.setText(lib.bible.R.string.title_favorite)
        textItemSettingSummary.visibility = View.GONE
        root.onThrottleClick { AppManager.openFavorite() }
    }

    private fun bindTutorialItem() = with(binding.itemTutorial) {
        root.onThrottleClick {AppManager.openTutorial() }
        imageItemSettingIcon.setImageResource(lib.bible.R.drawable.setting_toturial)
        textItemSettingTitle.setText(lib.bible.R.string.title_guide)
        textItemSettingSummary.visibility = View.GONE
    }

    private fun initExtra() { }

    /**
     * Each helper touches only its own row of the binding, so the order here decides nothing
     * beyond the order in which listeners are set.
     */
    private fun bindAllItems() {
        bindShareItem()
        bindFeedbackItem()
        bindGooglePlayItem()
        bindCopyItem()
        bindFavoriteItem()
        bindTutorialItem()
        initExtra()
    }

    /** Sends a user to the feedback website. */
    private fun LinearLayout.sendFeedback() {
        // The URL comes from the application instance's resources and from lib.page.core.R, not
        // from the view's context or the lib.bible resources.
        val textFeedback = BaseApplication2.getInstance().resources.getString(R.string.url_voice_of_customer)
        Intent(Intent.ACTION_VIEW, Uri.parse(textFeedback)).apply {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from the view's context even when that
            // context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }

    /** Opens the app's page on the Google Play store. */
    private fun LinearLayout.moveToPlayStore() {
        val url = BaseApplication2.getInstance().resources.getString(R.string.google_url_5)
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }

    /** Shares the app link using the system share sheet. */
    private fun LinearLayout.sendShare() {
        // An ACTION_SEND intent with type text/plain targets apps that accept plain text, with the
        // built share text carried in EXTRA_TEXT.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = Intent.ACTION_SEND
            type = "text/plain"

            val shareText = ShareUtil.buildShareTextFromSettings(
                mActivity, mActivity.getString(R.string.google_url_1)
            )

            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        // Wrapping the intent in createChooser shows the picker with the des_select_app_for_share
        // title on every share, instead of reusing a default app.
        context.startActivity(
            Intent.createChooser(sendIntent,
                mActivity.resources.getString(lib.bible.R.string.des_select_app_for_share)
            )
        )
    }
}
