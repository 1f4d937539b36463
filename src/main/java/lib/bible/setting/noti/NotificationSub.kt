/*
 * Fills in the notification row of a settings screen and opens NotificationSettingActivity when
 * the row is tapped. Constructing the class is enough, because init calls setupItemClick, which
 * registers the throttled click and then sets the row's icon, title, summary and background.
 */
package lib.bible.setting.noti

import android.content.Intent
import lib.bible.R
import lib.bible.databinding.ActivitySetting2Binding
import lib.page.core.util.ViewExtensions.onThrottleClick

class NotificationSub(val binding: ActivitySetting2Binding) {
    init {
        setupItemClick()
    }

    fun initPlaceholder() {
    }

    fun bindNotiItem() {
        binding.itemNoti.imageItemSettingIcon.setImageResource(R.drawable.setting_notification)
        binding.itemNoti.textItemSettingTitle.setText(R.string.setting_noti_title)
        binding.itemNoti.textItemSettingSummary.setText(R.string.setting_noti_desc)
        binding.itemNoti.root.setBackgroundResource(R.drawable.bg_list_item)
    }

    fun setupItemClick() {
        binding.itemNoti.root.onThrottleClick {
            // Opens the notification settings screen
            val intent = Intent(it.context, NotificationSettingActivity::class.java)
            it.context.startActivity(intent)
        }
        // Runs after the click is registered, so each construction leaves the row both clickable
        // and filled in.
        initPlaceholder()
        bindNotiItem()
    }
}
