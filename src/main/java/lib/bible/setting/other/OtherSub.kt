/*
 * Binds two rows of the settings screen as soon as it is constructed. The first is a toggle that
 * shows and stores the side-button swap preference, and the second is an action row that resets
 * all reading data after a confirmation. Each binding fills the shared row layout's icon, title
 * and summary, and puts a throttled click handler on the whole row rather than on its parts.
 */
package lib.bible.setting.other

import android.view.View

import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.ActivitySetting2Binding
import lib.bible.popup.Popup
import lib.bible.setting.SettingActivity
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick

/**
 * The "other" section of the settings: swapping the reader's side buttons and deleting the
 * reading progress.
 */
class OtherSub(
    val binding: ActivitySetting2Binding,
    val mActivity: SettingActivity
) {

    init {
        bindButtonSwap()
        bindDeleteHistory()
    }

    fun bindButtonSwap() = with(binding.itemButtonSwap) {
        imageItemSettingIcon.setImageResource(R.drawable.setting_lefthanded)
        textItemSettingTitle.setText(R.string.title_button_swap)
        textItemSettingSummary.setText(R.string.des_button_swap)
        checkItemSettingToggle.visibility = View.VISIBLE
        checkItemSettingToggle.setButtonDrawable(ThemeManager.getCheckboxSettingDrawable())
        // Starts from the stored value, so the toggle matches it when the screen opens.
        checkItemSettingToggle.isChecked = SettingDataManager.isButtonSwap()

        // Same flip-and-save rule as the other toggles of the settings.
        root.onThrottleClick {
            // The new value comes from the checkbox itself, which is then saved straight away.
            val swap = !checkItemSettingToggle.isChecked
            checkItemSettingToggle.isChecked = swap
            SettingDataManager.setButtonSwap(swap)
        }
    }

    /**
     * This row has no toggle; only its icon and texts are set.
     */
    fun bindDeleteHistory() = with(binding.itemDeleteHistory) {
        imageItemSettingIcon.setImageResource(R.drawable.setting_progress_delete)
        textItemSettingTitle.setText(R.string.title_delete_all_progress)
        textItemSettingSummary.setText(R.string.des_delete_all_progress)

        // The progress is deleted only after the user confirms.
        root.onThrottleClick {
            Popup.showIconAlert(
                R.drawable.warning,
                R.string.title_delete_all_progress,
                R.string.des_reset_progress_info,
                object : Popup.Listener2Button {
                    // Only actionYes is handled here, so the reset and its toast run only after
                    // the user agrees.
                    override fun actionYes() {
                        DataManager.instance.resetData()
                        ToastUtil2.message(R.string.des_delete_my_data_toast)
                    }
                })
        }
    }
}
