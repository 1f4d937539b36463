/*
 * SettingActivity builds the settings screen on one shared view binding and hands each section to
 * its own sub-controller, plus the AI chat toggles it wires itself. onCreate runs the steps in a
 * fixed order: it reads the book list from the intent, loads banner fields from Remote Config,
 * builds the sub-controllers and GPT rows, and then renders the popup, theme and banner from those
 * fields. When launched with CLICK_ICON, a lock-screen popup opens and the close ad is skipped.
 * onResume re-checks the permission rows and the profile image each time the screen returns.
 */
package lib.bible.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import lib.bible.AppManager
import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.aichat.AiChatActivity
import lib.bible.data.BookItem
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.ActivitySetting2Binding
import lib.bible.events.ChangeOverlayDelayEvent
import lib.bible.setting.appinfo.AppInfoSub
import lib.bible.setting.appinfo.SettingHeader
import lib.bible.setting.delivery.DeliverySub
import lib.bible.setting.general.GeneralSub
import lib.bible.setting.lockscreen.LockscreenSub
import lib.bible.setting.noti.NotificationSub
import lib.bible.setting.other.OtherSub
import lib.bible.setting.screen.ScreenSub
import lib.bible.utils.FirebaseBannerConfig
import lib.bible.utils.FontUtil
import lib.bible.utils.LocaleUtil
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : LockScreenActivity2() {

    /**
     * Runs at construction time, before onCreate and before any view is inflated.
     */
    init {
        LocaleUtil.applyLocale(this)
    }

    /**
     * First read in onCreate's setContentView; every sub-controller receives this same instance,
     * so they all change one view tree.
     */
    val binding: ActivitySetting2Binding by lazy {
        ActivitySetting2Binding.inflate(layoutInflater)
    }

    /**
     * All eight are assigned in initSub; reading one before onCreate reaches initSub throws
     * UninitializedPropertyAccessException, which matters for the event handler that uses
     * mDeliverySub.
     */
    lateinit var mHeader: SettingHeader
    lateinit var mNotiSub: NotificationSub
    lateinit var mDeliverySub: DeliverySub
    lateinit var mAppInfoSub: AppInfoSub
    lateinit var mOtherSub: OtherSub
    lateinit var mScreenSub: ScreenSub
    lateinit var mLockscreenSub: LockscreenSub
    lateinit var mGeneralSub: GeneralSub

    /**
     * Filled by parsingData; currentItemList below returns this same list typed as read-only, so
     * later changes show through it.
     */
    var mCurrentItemList: MutableList<BookItem> = ArrayList()

    /**
     * Written by setBanner and read by getBanner and the shortcut click; an empty bannerImg
     * selects the text banner, and an empty bannerUrl makes the banner click do nothing.
     */
    private var isShowBanner = false
    private var bannerUrl = ""
    private var bannerText = ""
    private var bannerImg = ""

    val currentItemList: List<BookItem>
        get() = mCurrentItemList

    /**
     * Colours come from ThemeManager on each call; initView calls this after getPopup, so the
     * popup's views already exist when they are restyled.
     */
    private fun applyTheme() {
        val view = binding.root

        view.setBackgroundResource(ThemeManager.getStatusBarColorRes())
        binding.bg.setBackgroundColor(ThemeManager.getAppBarColor())
        binding.btnLockscreenContainer.setBackgroundColor(ThemeManager.getAppBarColor())
        binding.popupSlideMain.btnLockscreen.setBackgroundResource(ThemeManager.getStartLockscreenButton())
        binding.buttonClose.setBackgroundResource(ThemeManager.getDialogButtonBackground())

        FontUtil.setFontFromAsset(
            binding.popupSlideMain.todayCount,
            "font/Barlow-Bold.ttf"
        )
        binding.popupSlideMain.todayCount.setTextColor(ThemeManager.getAppBarColor())
    }


    private fun initGptField() {
        // When this flag is false the whole AI field is hidden and the method returns before any
        // row is bound or any click is wired.
        val isShowGpt = SharedPreferenceManager.getBoolean("is_show_gpt", AiChatActivity.DEFAULT_SHOW_GPT)

        binding.fieldGpt.setVisibility(if (isShowGpt) View.VISIBLE else View.GONE)
        if (!isShowGpt) {
            return
        }

        binding.fieldAiHistory.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_history_setting")
            val intent = Intent(this@SettingActivity, AiChatActivity::class.java)
            intent.putExtra("isHisotry", true)
            startActivity(intent)
        }
        binding.fieldAiQuestion.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_btn_setting")
            val intent = Intent(this@SettingActivity, AiChatActivity::class.java)
            intent.putExtra("isHisotry", false)
            startActivity(intent)
        }
        binding.btnProfile.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_personal_setting")
            val intent = Intent(this@SettingActivity, AiChatActivity::class.java)
            intent.putExtra("isProfile", true)
            startActivity(intent)
        }

        // With the master switch stored off, the dependent rows start hidden; the AI delivery row
        // is not in this group and stays as laid out.
        if (SharedPreferenceManager.getBoolean(AiChatActivity.IS_SHOW_AI_BTN_ALL, true) == false) {
            binding.itemGptSettingOnlyMain.root.setVisibility(View.GONE)
            binding.fieldAi.setVisibility(View.GONE)
            binding.itemGptSettingOnlyExplaination.root.setVisibility(View.GONE)
            binding.itemGptSettingAuto.root.setVisibility(View.GONE)
        }

        // 모두 on / off
        binding.itemGptSettingAll.textItemSettingTitle.setText(resources.getString(R.string.str_setting_ai_all_title))
        binding.itemGptSettingAll.textItemSettingSummary.setText(resources.getString(R.string.str_setting_ai_all_ment))
        binding.itemGptSettingAll.imageItemSettingIcon.setImageResource(R.drawable.setting_ai_icon)
        binding.itemGptSettingAll.checkItemSettingToggle.setVisibility(View.VISIBLE)
        binding.itemGptSettingAll.checkItemSettingToggle.setChecked(
            SharedPreferenceManager.getBoolean(
                AiChatActivity.IS_SHOW_AI_BTN_ALL, true
            )
        )

        // isChecked is the state before the click, so !isChecked is the new value. For example,
        // stored true means a click unchecks the box, hides the four dependent rows and saves
        // false.
        binding.itemGptSettingAll.root.onThrottleClick {
            val isChecked = binding.itemGptSettingAll.checkItemSettingToggle.isChecked()
            binding.itemGptSettingAll.checkItemSettingToggle.setChecked(!isChecked)
            binding.itemGptSettingOnlyMain.root.setVisibility(if (!isChecked) View.VISIBLE else View.GONE)
            binding.itemGptSettingOnlyExplaination.root.setVisibility(if (!isChecked) View.VISIBLE else View.GONE)
            binding.fieldAi.setVisibility(if (!isChecked) View.VISIBLE else View.GONE)
            binding.itemGptSettingAuto.root.setVisibility(if (!isChecked) View.VISIBLE else View.GONE)

            SharedPreferenceManager.setBoolean(AiChatActivity.IS_SHOW_AI_BTN_ALL, !isChecked)
        }

        // 주요 라인 Q&A on / off
        binding.itemGptSettingOnlyMain.textItemSettingTitle.setText(resources.getString(R.string.str_setting_ai_title))
        binding.itemGptSettingOnlyMain.textItemSettingSummary.setText(resources.getString(R.string.str_setting_ai_ment))
        binding.itemGptSettingOnlyMain.imageItemSettingIcon.setImageResource(R.drawable.setting_ai_main_icon)
        // Each sub-toggle saves its own key on its own; the master switch only hides these rows
        // and leaves their saved values unchanged.
        binding.itemGptSettingOnlyMain.root.onThrottleClick {
            val isChecked = binding.itemGptSettingOnlyMain.checkItemSettingToggle.isChecked()
            binding.itemGptSettingOnlyMain.checkItemSettingToggle.setChecked(!isChecked)
            SharedPreferenceManager.setBoolean(AiChatActivity.IS_SHOW_AI_BTN_MAIN, !isChecked)
        }
        binding.itemGptSettingOnlyMain.checkItemSettingToggle.setVisibility(View.VISIBLE)
        binding.itemGptSettingOnlyMain.checkItemSettingToggle.setChecked(
            SharedPreferenceManager.getBoolean(
                AiChatActivity.IS_SHOW_AI_BTN_MAIN, true
            )
        )

        // 쉬운 설명 on /off
        binding.itemGptSettingOnlyExplaination.textItemSettingTitle.setText(resources.getString(R.string.str_setting_ai_explanation_title))
        binding.itemGptSettingOnlyExplaination.textItemSettingSummary.setText(resources.getString(R.string.str_setting_ai_explanation_ment))
        binding.itemGptSettingOnlyExplaination.imageItemSettingIcon.setImageResource(R.drawable.setting_ai_explaination_icon)
        // Follows the same read-flip-save pattern as the other toggles, and the saved key defaults
        // to true when it has never been written.
        binding.itemGptSettingOnlyExplaination.root.onThrottleClick {
            val isChecked =
                binding.itemGptSettingOnlyExplaination.checkItemSettingToggle.isChecked()
            binding.itemGptSettingOnlyExplaination.checkItemSettingToggle.setChecked(!isChecked)
            SharedPreferenceManager.setBoolean(AiChatActivity.IS_SHOW_AI_BTN_EXPLANATION, !isChecked)
        }
        binding.itemGptSettingOnlyExplaination.checkItemSettingToggle.setVisibility(View.VISIBLE)
        binding.itemGptSettingOnlyExplaination.checkItemSettingToggle.setChecked(
            SharedPreferenceManager.getBoolean(
                AiChatActivity.IS_SHOW_AI_BTN_EXPLANATION, true
            )
        )

        // 자동질문 on / off (화면하면 자동으로 질문 팝업 open)
        binding.itemGptSettingAuto.textItemSettingTitle.setText(resources.getString(R.string.setting_auto_question_title))
        binding.itemGptSettingAuto.textItemSettingSummary.setText(resources.getString(R.string.setting_auto_question_des))
        binding.itemGptSettingAuto.imageItemSettingIcon.setImageResource(R.drawable.icon_auto_question)
        // This key is a literal string rather than an AiChatActivity constant, and it defaults to
        // true, so auto questions start enabled.
        binding.itemGptSettingAuto.checkItemSettingToggle.setChecked(
            SharedPreferenceManager.getBoolean(
                "SETTING_ON_AUTO_FADE_IN_QUESTION", true
            )
        )
        binding.itemGptSettingAuto.root.onThrottleClick {
            val isChecked =
                binding.itemGptSettingAuto.checkItemSettingToggle.isChecked()
            binding.itemGptSettingAuto.checkItemSettingToggle.setChecked(!isChecked)
            SharedPreferenceManager.setBoolean("SETTING_ON_AUTO_FADE_IN_QUESTION", !isChecked)
        }
        binding.itemGptSettingAuto.checkItemSettingToggle.setVisibility(View.VISIBLE)

        binding.itemGptSettingAiDelivery.textItemSettingTitle.setText(resources.getString(R.string.setting_ai_delivery_title))
        binding.itemGptSettingAiDelivery.textItemSettingSummary.setVisibility(View.GONE)
        binding.itemGptSettingAiDelivery.imageItemSettingIcon.setImageResource(R.drawable.icon_ai_delivery)
        // Opens the chat in history mode with the delivery flag also set, so AiChatActivity
        // receives both extras.
        binding.itemGptSettingAiDelivery.root.onThrottleClick {
            val intent = Intent(this@SettingActivity, AiChatActivity::class.java)
            intent.putExtra("isHisotry", true)
            intent.putExtra("isAiDelivery", true)
            startActivity(intent)

            EventLogger.sendEventLog("click_gpt_history_setting_apply")
        }
    }

    private fun parsingData() {
        // If the extra is missing, the list is left as it is. A value that fails the cast throws
        // and is only logged, and an empty list leaves the current contents untouched.
        if (intent.hasExtra("current_item_list")) {
            try {
                val currentItems = intent.getSerializableExtra("current_item_list") as MutableList<BookItem>
                if (currentItems != null) {
                    if (currentItems.size > 0) {
                        mCurrentItemList.clear()
                        mCurrentItemList.addAll(currentItems)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setBanner() {
        try {
            // fetchAndActivate is asynchronous and is not awaited, so getString below reads
            // whatever values were activated before, not this fetch's result.
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            getMFirebaseRemoteConfig()?.setConfigSettingsAsync(configSettings)
            getMFirebaseRemoteConfig()?.fetchAndActivate()
            val packageName = BaseApplication2.getAppContext().packageName
            // The key is built from the last package segment, so package "a.b.myapp" reads the key
            // "myapp_banner".
            val appIdentity = packageName.split(".").last()
            val bannerConfigure = getMFirebaseRemoteConfig()!!.getString("${appIdentity}_banner")
            CLog.d("jdoe", "bannerConfigure    ${bannerConfigure.length}")
            // Gson returns null for an empty string, which happens when the key is absent.
            // Malformed JSON throws and is caught below, and both cases turn the banner off.
            val adConfig =
                Gson().fromJson(bannerConfigure, FirebaseBannerConfig::class.java)
            if (adConfig != null) {
                // Logs bannerText and bannerUrl before they are assigned, so they show the earlier
                // values.
                CLog.d("jdoe", "adConfig != null    adConfig.is_show_banner   ${adConfig.isShowBanner}   bannerText    ${bannerText}    bannerUrl    ${bannerUrl}")
                isShowBanner = adConfig.isShowBanner
                bannerText = adConfig.bannerText
                bannerUrl = adConfig.bannerUrl
                bannerImg = adConfig.bannerImg
            } else {
                CLog.d("jdoe", "adConfig = null")
                isShowBanner = false
            }
        } catch (e: Exception) {
            CLog.d("jdoe", "e   :::   $e")
            isShowBanner = false
        }
    }

    /**
     * Reads the fields that setBanner wrote, so it only gives useful output after setBanner has
     * run; onCreate keeps that order.
     */
    fun getBanner() {
        if (isShowBanner) {
            binding.layoutShortcut.visibility = View.VISIBLE
        } else {
            binding.layoutShortcut.visibility = View.GONE
        }

        // The image path loads the picture as the container background and hides the text and
        // button. It runs even when the banner itself is hidden.
        if (bannerImg != "") {
            Glide.with(this).load(bannerImg).
            placeholder(lib.bible.R.drawable.bg_banner).
            into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.layoutShortcut.setBackground(resource)
                }
            })

            binding.textShortcut.setText("")
            binding.btnShortcut.setVisibility(View.GONE)
        } else {
            // The text banner falls back to the bundled background and shows both the text and the
            // button.
            binding.layoutShortcut.setBackground(applicationContext.getDrawable(R.drawable.bg_banner))
            binding.textShortcut.setText(bannerText)
            binding.btnShortcut.setVisibility(View.VISIBLE)
        }
    }

    fun getPopup() {
        // Both lock-screen buttons finish this screen first and then start lock mode.
        binding.btnLockscreen.onThrottleClick {
            finish()

            AppManager.launchLockMode(this)
        }

        binding.popupSlideMain.btnLockscreen.setOnClickListener { // 잠금화면 실행하기
            finish()

            AppManager.launchLockMode(this)
        }

        // Tapping the dim layer closes the popup.
        binding.popupDim.onThrottleClick {
            binding.popupSlideMain.root.visibility = View.GONE
            binding.popupDim.visibility = View.GONE
        }

        // An empty handler makes the panel clickable, so taps on it are consumed instead of
        // reaching the dim layer behind, which would close it.
        binding.popupSlideMain.root.onThrottleClick { }

        // Only an icon launch opens the popup, swapping the close button for the lock-screen
        // button container.
        if (intent.getBooleanExtra("CLICK_ICON", false)) {
            binding.btnLockscreenContainer.visibility = View.VISIBLE
            binding.buttonClose.visibility = View.GONE

            binding.popupSlideMain.btnLockscreen.visibility = View.VISIBLE

            binding.popupSlideMain.root.setVisibility(View.VISIBLE)
            binding.popupDim.setVisibility(View.VISIBLE)

            val todayTotal = DataManager.lastDataPrimary
            val todayCount = SettingDataManager.verseCount

            // The total adds the converted lastDataPrimary to the live verse count, so 12 and 3
            // display as "15".
            binding.popupSlideMain.todayCount.setText((todayTotal.toInt() + todayCount).toString())
            binding.popupSlideMain.yesterdayCount.setText(DataManager.lastDataTertiary)
        }
    }

    /**
     * On API 31 and above, the row appears only while READ_PHONE_STATE is not granted. Below that,
     * its layout visibility is left unchanged. onResume re-checks this and can hide the row again.
     */
    fun initCallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val readPhoneState = binding.root.context.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_PHONE_STATE
                )
            }
            if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                binding.itemCallAlert.root.setVisibility(View.VISIBLE)
            }
        }

        binding.itemCallAlert.imageItemSettingIcon.setImageResource(lib.page.core.R.drawable.ic_call_permission)
        binding.itemCallAlert.textItemSettingTitle.setText(lib.page.core.R.string.txt_bb_title_call_permission)
        binding.itemCallAlert.textItemSettingSummary.setText(lib.page.core.R.string.sub_title_dialog_permission)

        binding.itemCallAlert.root.onThrottleClick {
            checkPhoneCallPermission(true)
        }
    }

    /**
     * This uses the same phone-state check, but onResume runs after onCreate and resets this row
     * from other conditions. The visibility set here is replaced before the user sees it.
     */
    fun initLockScreenPermissionAlert() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val readPhoneState = binding.root.context.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_PHONE_STATE
                )
            }
            if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                binding.itemPermissionAlert.root.setVisibility(View.VISIBLE)
            }
        }

        binding.itemPermissionAlert.imageItemSettingIcon.setImageResource(lib.page.core.R.drawable.ic_importance)
        binding.itemPermissionAlert.textItemSettingTitle.setText(lib.page.core.R.string.label_notice_lockscreen_require)
        binding.itemPermissionAlert.textItemSettingSummary.setText(lib.page.core.R.string.txt_click_to_allow_permission)

        binding.itemPermissionAlert.root.onThrottleClick {
            EventLogger.sendEventLog("click_setting_permission_request")
            // isOnetimeRequest is passed by name so the value is bound to that parameter regardless
            // of the argument order.
            startPermissionRequest(SettingActivity::class.java.name, isOnetimeRequest = true)
        }
    }

    /**
     * Every sub-controller shares the binding, and some also get the activity. initGptField runs
     * last, after the other sections are bound.
     */
    fun initSub() {
        mHeader = SettingHeader(binding, this)
        mNotiSub = NotificationSub(binding)
        mDeliverySub = DeliverySub(binding)
        mAppInfoSub = AppInfoSub(binding)
        mOtherSub = OtherSub(binding, this)
        mScreenSub = ScreenSub(binding, this)
        mLockscreenSub = LockscreenSub(binding)
        mGeneralSub = GeneralSub(binding, this)
        initGptField()
    }

    fun initView() {
        getPopup()
        applyTheme()
        getBanner()
        // The close ad is preloaded only for non-icon launches, which are the same launches where
        // onBackPressed shows it.
        if (!intent.getBooleanExtra("CLICK_ICON", false)) {
            preloadAd("close_setting")
        }

        binding.buttonClose.onThrottleClick {
            onBackPressed()
        }

        // bannerUrl is read when the click happens, not when the handler is wired.
        binding.layoutShortcut.onThrottleClick {
            if (bannerUrl != "") {
                AppManager.openUrl(bannerUrl)
            }
        }
    }

    /**
     * Both branches go back to the main screen and finish. The non-icon branch does this only in
     * the ad's completion callback, so the screen stays open until the ad flow ends.
     */
    override fun onBackPressed() {
        CLog.d("OPENAD ASMITH", "SETTING ONBACKPRESSED")

        if (!intent.getBooleanExtra("CLICK_ICON", false)) {
            showNativeAd(
                "close_setting",
                lib.bible.R.raw.basic_start,
                lib.bible.R.raw.basic_repeat,
                ""
            ) {
                AppManager.launchMainForDelivery(this@SettingActivity)
                finish()
            }
        } else {
            AppManager.launchMainForDelivery(this@SettingActivity)
            finish()
        }
    }

    /**
     * Delivered on the main thread. It re-binds the overlay setting and depends on initSub having
     * assigned mDeliverySub.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeOverlay(event: ChangeOverlayDelayEvent) {
        mDeliverySub.bindOverlaySetting()
    }

    /**
     * The order matters: parsingData and setBanner fill fields before initSub and initView read
     * them, and the views must be attached by setContentView first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        parsingData()
        setBanner()
        ThemeManager.applyAppBarTheme(this)
        initSub()
        initView()
        initCallPermission()

        initLockScreenPermissionAlert()
    }

    override fun onResume() {
        super.onResume()
        AppManager.onActivityResumed(this)

        adController!!.setContainerBackground(ThemeManager.getAppBarColor())

        // This re-checks after the user may have granted the permission in system settings, so the
        // row can now be hidden as well as shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val readPhoneState = binding.root.context.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_PHONE_STATE
                )
            }
            if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                binding.itemCallAlert.root.setVisibility(View.VISIBLE)
            } else {
                binding.itemCallAlert.root.setVisibility(View.GONE)
            }
        }

        // 배터리 최적화 해제 & 전체화면 권한 모두 있으면 데리버리 셋업 완료 ㅋ
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // The row is hidden only when both checks pass. For example, with permissions granted but
        // battery optimization still on, the row stays visible.
        binding.itemPermissionAlert.root.setVisibility(
            if (Utils.isRequirePermissionOK(binding.root.context) && powerManager.isIgnoringBatteryOptimizations(packageName)) View.GONE
            else View.VISIBLE
        )

        // gpt 설정 이미지 포스트밍 현재 설정 이미지 url로.
        val imageUrl = SharedPreferenceManager.getString(AiChatActivity.USER_PHOTO_URL, "")!!
        // With no saved photo URL, the sample drawable is loaded directly. Otherwise it serves as
        // the placeholder while the URL loads.
        if (imageUrl.isNotEmpty()) {
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.bg_profile_sample)
                .into(binding.btnProfile)
        } else {
            Glide.with(this)
                .load(R.drawable.bg_profile_sample)
                .into(binding.btnProfile)
        }
    }

    fun resetUi() {
        // Scrolls the settings list back to the top.
        binding.scroll.fullScroll(View.FOCUS_UP)
    }
}
