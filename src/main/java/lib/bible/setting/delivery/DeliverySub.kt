/*
 * Fills the delivery section's four rows: pray setting, memo delivery, overlay setting and weather
 * setting. Construction runs bindAll, which binds them in that order and then calls finishSetup.
 * Clicks go through the throttled click helper to companion functions that start an activity or
 * show a dialog using the binding root's context. The overlay row is hidden on Android Go devices
 * or when the helper has no popup push data. The weather row appears only when the
 * "show_weather_delivery" preference is true. Rows that end up hidden get no click handler.
 */
package lib.bible.setting.delivery

import android.content.Intent
import android.view.View

import lib.bible.R
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.databinding.ActivitySetting2Binding
import lib.bible.overlay.OverlayUtils
import lib.bible.pray.DialogOverlaySetting
import lib.bible.pray.PraySettingActivity
import lib.bible.userdelivery.MyMemoDeliverySettingActivity
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions
import lib.page.core.weather.DialogWeatherSettingCore

class DeliverySub(private val binding: ActivitySetting2Binding) {
    init {
        bindAll()
    }

    /**
     * Empty hook, called last by bindAll.
     */
    fun finishSetup() {}

    fun bindPraySetting() {
        // Opens PraySettingActivity through the throttled click helper.
        ViewExtensions.onThrottleClick(binding.itemDeliveryPray.root) { openPraySetting(this, it) }
        binding.itemDeliveryPray.imageItemSettingIcon.setImageResource(R.drawable.setting_delivery)
        binding.itemDeliveryPray.textItemSettingTitle.setText(R.string.setting_delivery_title)
        binding.itemDeliveryPray.textItemSettingSummary.setText(R.string.setting_delivery_ment)
        binding.itemDeliveryPray.root.setBackgroundResource(R.drawable.bg_list_item)
    }

    fun bindOverlaySetting() {
        // Either condition hides the row and returns before any text or listener is set.
        if (Utils.checkAndroidGo() || AlwaysPrayDbHelper.getInstance().getPopupPushData() == null) {
            binding.itemOverlaySetting.root.visibility = View.GONE
            return
        }

        binding.itemOverlaySetting.root.visibility = View.VISIBLE
        // Falls back to DialogOverlaySetting.defaultDelay when no value is saved under the delay
        // key.
        val savedDelay = SharedPreferenceManager.getInt(OverlayUtils.getDelayTimeKey(), DialogOverlaySetting.defaultDelay)
        // The delay and the minute label are joined, e.g. 5 becomes "5" followed by the minute
        // string, and passed as the format argument of the title resource.
        val overlayTitle = BaseApplication2.getContext().getString(R.string.setting_overlay_continuous_use, "$savedDelay${BaseApplication2.getContext().getString(R.string.minute)}")

        binding.itemOverlaySetting.imageItemSettingIcon.setImageResource(R.drawable.overlay_alarm)
        binding.itemOverlaySetting.textItemSettingTitle.text = overlayTitle
        binding.itemOverlaySetting.textItemSettingSummary.setText(R.string.setting_overlay_continuous_use_ment)
        binding.itemOverlaySetting.underline.setBackgroundResource(R.drawable.bg_list_item)

        // Attached only after the visibility checks have passed.
        ViewExtensions.onThrottleClick(binding.itemOverlaySetting.root) { showOverlayDialog(this, it) }
    }

    fun bindMemoDelivery() {
        binding.itemUserDeliveryPray.root.setBackgroundResource(R.drawable.bg_list_item)
        ViewExtensions.onThrottleClick(binding.itemUserDeliveryPray.root) { openMemoDelivery(this, it) }
        binding.itemUserDeliveryPray.imageItemSettingIcon.setImageResource(R.drawable.icon_memo_delivery)
        binding.itemUserDeliveryPray.textItemSettingTitle.setText(R.string.setting_my_delivery_title)
        binding.itemUserDeliveryPray.textItemSettingSummary.setText(R.string.setting_my_delivery_ment)
    }

    fun bindWeatherSetting() {
        binding.itemWeatherSetting.imageItemSettingIcon.setImageResource(R.drawable.weather_icon_setting)
        binding.itemWeatherSetting.textItemSettingTitle.setText(R.string.setting_weather_title)
        binding.itemWeatherSetting.textItemSettingSummary.visibility = View.GONE
        binding.itemWeatherSetting.root.setBackgroundResource(R.drawable.bg_list_item)

        // Defaults to false, so the row is hidden unless the flag has been stored as true.
        val showWeatherDelivery = SharedPreferenceManager.getBoolean("show_weather_delivery", false)
        if (showWeatherDelivery) {
            binding.itemWeatherSetting.root.visibility = View.VISIBLE
            binding.itemWeatherSetting.underline.visibility = View.VISIBLE
            ViewExtensions.onThrottleClick(binding.itemWeatherSetting.root) { showWeatherDialog(this, it) }
        } else {
            // The underline is hidden along with the row, and no click handler is set in this
            // branch.
            binding.itemWeatherSetting.root.visibility = View.GONE
            binding.itemWeatherSetting.underline.visibility = View.GONE
        }
    }

    /**
     * Each bind call works on a separate row, and finishSetup runs after all of them.
     */
    fun bindAll() {
        bindPraySetting()
        bindMemoDelivery()
        bindOverlaySetting()
        bindWeatherSetting()
        finishSetup()
    }

    companion object {
        private fun openPraySetting(delivery: DeliverySub, view: View) {
            // Both activities are started from the binding root's context, without extra flags.
            val intent = Intent(delivery.binding.root.context, PraySettingActivity::class.java)
            delivery.binding.root.context.startActivity(intent)
        }
        private fun showOverlayDialog(delivery: DeliverySub, view: View) {
            // The dialog is built with the root view's context and shown straight away.
            delivery.binding.root.context?.let {
                DialogOverlaySetting(it)
                    .show()
            }
        }
        private fun openMemoDelivery(delivery: DeliverySub, view: View) {
            val intent = Intent(delivery.binding.root.context, MyMemoDeliverySettingActivity::class.java)
            delivery.binding.root.context.startActivity(intent)
        }
        private fun showWeatherDialog(delivery: DeliverySub, view: View) {
            delivery.binding.root.context?.let {
                // The weather dialog is created the same way as the overlay dialog.
                DialogWeatherSettingCore(it).show()
            }
        }
    };
}
