/*
 * Runs the app's main screen: it hosts MainFragment, walks a first-run user through notification
 * and overlay permission requests, and then opens at most one "delivery" screen on its own.
 * onCreate reads intent flags, schedules background work in initView and, after half a second,
 * asks for notification permission, which leads on to the one-time overlay request. onResume
 * attaches the fragment and, once the one-time request is marked done, goes checkChina, then
 * nextStep, then showLockScreenDelivery, which tries a quiz, a chapter end, a chapter start and
 * then the next queued delivery, in that order. The flags deliveryEnable and notDelivery and many
 * SharedPreferenceManager keys decide which step runs. Event-bus handlers draw floating flag
 * banners, screens opened for a delivery report back through activityResult, and leaving or
 * destroying the screen schedules OverlayWorker.
 */
package lib.bible

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.callalin.libbiblecommon.recommend.repository.RecommendRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.aichat.AiChatActivity
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.BibleDataManager
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DailyPray
import lib.bible.data.user.DataManager
import lib.bible.data.user.DeliveryData
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.data.user.UserDBHelper
import lib.bible.databinding.ActivityMain2Binding
import lib.bible.events.ChapterFlagEvent
import lib.bible.events.IconFlagEvent
import lib.bible.events.QuizFlagEvent
import lib.bible.monitoring.NotificationUtil2
import lib.bible.onboard.DialogRequestModalOverlay
import lib.bible.overlay.OverlayAdActivity
import lib.bible.overlay.OverlayDeliveryGuide
import lib.bible.overlay.OverlayUtils
import lib.bible.overlay.OverlayWorker
import lib.bible.popup.Popup
import lib.bible.popup.book.DialogRecommendInfo
import lib.bible.pray.DialogOverlaySetting
import lib.bible.pray.PrayActivity
import lib.bible.pray.PraySummaryFragment
import lib.bible.tutorial.TutorialActivity
import lib.bible.userdelivery.MemoDeliveryActivity
import lib.bible.userdelivery.MyMemoDeliverySettingActivity
import lib.bible.utils.EmotionNotiWorker
import lib.bible.utils.PrayNotiWorker
import lib.bible.utils.RecordWorker
import lib.bible.utils.ShareUtil
import lib.bible.utils.TutorialUtils
import lib.bible.worker.RestartWorker
import lib.bible.writingpractice.ui.util.PeriodWorker
import lib.bible.writingpractice.ui.util.WritingAlarmManager
import lib.page.core.BaseApplication
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.AdListWorker
import lib.page.core.config.BoxConfig
import lib.page.core.config.NotificationConfig
import lib.page.core.permissions.CommonPermissionBottomSheetDialog
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.Utils.LockPermissionStatus
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.page.core.weather.DialogWeatherSettingCore
import lib.page.core.weather.WeatherActivity
import org.greenrobot.eventbus.Subscribe

/**
 * The presenter view and the fragment's quiz callback are both this activity; onChapterClick and
 * onQuizClick are the callbacks, and both open PrayActivity through the shared delivery launcher.
 */
class MainActivity : LockScreenActivity2(), MainActivityPresenter.View,MainFragment.QuizCalback {

    /**
     * Set by startFragment on every onResume and cleared by removeFragment in onDestroy, so every
     * use of it goes through a null-safe call.
     */
    var mMainFragment: MainFragment? = null
    /**
     * Holds the permission bottom sheet while it is open. checkPermissions creates a sheet only
     * when this is null, and the dismiss listener clears it, so that method never stacks a second
     * sheet.
     */
    var permissionDialog: CommonPermissionBottomSheetDialog? = null
     /**
      * Set when checkPermissions reaches the permission status. The next time it sees the complete
      * status, it sends "permission_complete" once and clears this flag.
      */
     var permissionRequested: Boolean = false
    private var showNotiPermissionDialog = false
    /**
     * Created on first access; initView sets its view to this activity.
     */
    val mPresenter: MainActivityPresenter by lazy { MainActivityPresenter() }
    /**
     * Built on first access, which is setContentView in onCreate; all later view lookups on
     * binding reuse this same inflated tree.
     */
    val binding by lazy {
        ActivityMain2Binding.inflate(layoutInflater)
    }
    /**
     * While false and "delivery_queue_enable" is on (its default is true), showLockScreenDelivery
     * opens no queued delivery. It becomes false from the "delivery_pass" extra or from a delivery
     * that returns "delivery_done", and becomes true again only through a "delivery_reset" extra
     * in onNewIntent.
     */
    var deliveryEnable = true
    /**
     * Lets sendLoggingIfCreate send a single event for each instance of this activity.
     */
    var createEventLogging = true

    /**
     * The callback ignores the result code and asks NotificationManagerCompat directly whether
     * full-screen intents are now allowed, logging a grant event only when they are.
     */
    val fullscreenIntentResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val canUseFullScreenIntent = NotificationManagerCompat.from(this).canUseFullScreenIntent()
            CLog.e("Result : $canUseFullScreenIntent")
            if(canUseFullScreenIntent){
                EventLogger.sendEventLog("fsi_permission_noti_click_grant")
            }

        }

    /**
     * Shared launcher for every delivery screen opened here. The slide result code closes the main
     * screen as well. RESULT_OK with "delivery_done" blocks further automatic deliveries for this
     * instance and may show the floating flag for the next delivery.
     */
    val activityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == PrayActivity.resultCodeSlide) {
                this@MainActivity.finish();
            } else if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                // Comparing with true also covers a null result Intent, which counts as not done.
                if (intent?.getBooleanExtra("delivery_done", false) == true) {
                    deliveryEnable = false
                    // Without a full user setup in BoxConfig, no floating next-delivery flag is
                    // shown.
                    if (BoxConfig.instance.isUserSetFull()) startFloatingNextDelivery()
                }
            }
        }

    /**
     * Cleared by the "NOTI_REQUEST_PASS" extra, both in onCreate and in onNewIntent.
     */
    var isNotiRequire = true
    /**
     * Reset to true in every onResume. It is set false when the user taps the chapter flag button,
     * or by an IconFlagEvent that came from a user click. While it is false, the quiz, chapter-end
     * and chapter-start deliveries are skipped.
     */
    private var notDelivery = true

   /**
    * Used together with dayformat: today's date formatted with dayformat, followed by " HH:mm",
    * parses with this pattern to a millisecond time for today at that clock time in local time,
    * which the delivery-time checks use as a default.
    */
   val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
  val dayformat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Grant and denial are both logged, then the one-time alarm request is marked done and the
     * overlay request runs next. This way, on first launch the notification prompt always comes
     * before the overlay prompt.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            EventLogger.sendEventLog("onboarding_noti_allow")
        } else {
            EventLogger.sendEventLog("onboarding_noti_disallow")
        }
        SharedPreferenceManager.setBoolean("ONE_TIME_ALARM_REQUEST_DONE", true)
        requestOnetimeOverlay()
    }

    /**
     * Reports, once, whether each pray category's delivery switch is on. The submit-request key
     * defaults to true and is turned off before the loop, so the scan runs only while that key is
     * unset or true. Each category has its own done key, so a category already reported is
     * skipped. For example, a category whose enable value is 0 sends false under
     * "delivery_switch_count_" followed by its code.
     */
    private fun firebaseReportState(){
        val sp = getSharedPreferences(BibleApplication.getDeliveryStateKey(), MODE_PRIVATE)
        if(sp.getBoolean(BibleApplication.getDeliverySubmitRequestKey(),true)) {
            sp.edit().putBoolean(BibleApplication.getDeliverySubmitRequestKey(), false).apply()
            for (item in UserDBHelper.getInstance().getPrayCategoryAllDataOrder()) {
                val key = BibleApplication.getDeliverySwitchDoneKey() + "_" + item.categoryCode
                if (sp.getBoolean(key, true)) {
                    sp.edit().putBoolean(key, false).apply()
                    CLog.d("delivery_switch_count_${item.categoryCode} result : ${item.enable}")
                    // enable is an Int; any value above zero reports as on.
                    EventLogger.sendAddEventLog("delivery_switch_count_${item.categoryCode}", (item.enable > 0))
                }
            }
        }
    }

    /**
     * Waits 1.5 seconds on the IO dispatcher so the fragment can hold a current AI question, then
     * logs a generic event and a second event whose name is "ai_question" with the question
     * appended directly. If the fragment is gone or has no question, nothing is logged.
     */
    private fun loggingAiQuestion(){
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1500L)
            val question = mMainFragment?.getCurrentAiQuestion()
            if(question != null){
                EventLogger.sendEventLog("ai_question_instantly_show")
                EventLogger.sendEventLog("ai_question${question}")
            }
        }
    }

    /**
     * Runs once the permission checks pass. The very first call only records MAIN_GUIDE_RENEWER
     * and shows the renewer guide, so deliveries, ad preloads and restrict mode wait until the
     * next call (the next onResume). Later calls hide the quiz flag, start the guide animation
     * after 500 ms, run the delivery chain, preload ads, update restrict mode, consume a pending
     * category request, and then decide whether the quiz flag stays shown.
     */
    private fun nextStep() {
        if (!SharedPreferenceManager.getBoolean(MAIN_GUIDE_RENEWER, false)) {
            SharedPreferenceManager.setBoolean(MAIN_GUIDE_RENEWER, true)
            mMainFragment?.mActionBar?.showRenewerGuide()
            return
        }
        binding.floatingQuiz.root.visibility = View.INVISIBLE
        binding.root.postDelayed({
            mMainFragment?.startGuideAnimation()
        }, 500)
        showLockScreenDelivery()
        preloadAds()
        setRestrictModeIfNeeded()
        // The extra is removed after use, so a later resume with the same intent does not reopen
        // the book selector.
        if (intent.getBooleanExtra("SHOW_CATEGORY_REQUEST", false)) {
            mMainFragment?.mActionBar?.onClickBookButton(true)
            intent.removeExtra("SHOW_CATEGORY_REQUEST")
        }
        // The quiz flag is shown only when the first current item is verse 1, the category helper
        // reports category 152, random order is off, the edit type is normal and overlay
        // permission is granted. In every other case the method hides it.
        val firstItem = PrimaryBibleDataManager.instance.refreshItems().getOrNull(0)
        if (firstItem != null && firstItem.verse == 1) {
            val helper = AlwaysPrayDbHelper.getInstance()
            if (helper != null && helper.hasCategory152() && !SettingDataManager.instance.isRandomOrder
                && DataManager.instance.editType == EditedItems.Type.normalType()
                && Utils.hasOverlay(this)
            ) {
                binding.floatingQuiz.root.visibility = View.VISIBLE
                return
            }
        }
        binding.floatingQuiz.root.visibility = View.INVISIBLE
    }

    /**
     * Removes every attached fragment with commitNow, but only while the fragment manager is not
     * destroyed. mMainFragment is cleared in either case.
     */
    private fun removeFragment() {
        if (!supportFragmentManager.isDestroyed) {
            supportFragmentManager.fragments.forEach {
                supportFragmentManager.beginTransaction().remove(it).commitNow()
            }
        }
        mMainFragment = null
    }

    /**
     * Runs once per install: the flag is set before any work. If overlay is already granted or
     * can't be requested, CONST_ONETIME_REQUEST_DONE is set here, else when the one-time request
     * returns; that lets onResume proceed.
     */
    private fun requestOnetimeOverlay() {
        if (SharedPreferenceManager.getBoolean("ONE_TIME_OVERLAY_REQUEST_DONE", false)) {
            return
        }
        SharedPreferenceManager.setBoolean("ONE_TIME_OVERLAY_REQUEST_DONE", true)
        // Hides both notification-guide banners that requestNotificationWithGuide may have shown,
        // even when no overlay request follows.
        binding.fieldNotiHelper.visibility = View.GONE
        binding.fieldNotiBottomHelper.visibility = View.GONE

        if (Utils.hasOverlay(this) || !AppManager.constants.canRequestOverlay()) {
           SharedPreferenceManager.setBoolean(Utils.CONST_ONETIME_REQUEST_DONE, true)
            return
        }

        val activity = MainActivity::class.java.name
        startPermissionRequest(activity, false, isOnetimeRequest = true, isRequestOverlay = true)
    }

    /**
     * Only the first call on an instance logs. For example, if the first resume logs
     * "main_with_delivery_quiz", a later resume that opens a chapter-end delivery logs nothing.
     */
    private fun sendLoggingIfCreate(key: String){
        if(createEventLogging) {
            createEventLogging = false
            EventLogger.sendEventLog(key)
        }
    }

    /**
     * Opens the chapter-end summary when its preference is on (default false), no user action has
     * suppressed deliveries, the user is not editing and a summary id is pending. The id is
     * cleared after launch so the same summary does not open again on the next resume. Returns
     * true only when it launched something.
     */
    private fun showChapterEndDelivery():Boolean{
        if(SharedPreferenceManager.getBoolean(PraySummaryFragment.endChapterSummary, false) && notDelivery) {
            if(DataManager.instance.editType != EditedItems.Type.editingType()) {
                PrimaryBibleDataManager.instance.let {
                    it.chapterEndSummaryId?.let { id ->
                        val intent = Intent(this, PrayActivity::class.java)
                        intent.putExtra("is_preload", true)
                        intent.putExtra("chapter_summary_End", id)
                        startDeliveryWithIntent(intent)
                        it.chapterEndSummaryId = null
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Looks only at the first current item. The item with id 1 clears any pending start summary
     * and never counts as a chapter start. Any other item at verse 1 counts as one. For example,
     * id 1 at verse 1 returns false with the id cleared, while id 40 at verse 1 with a pending id
     * and the preference at its default of true opens the summary.
     */
    private fun showChapterStartDelivery():Boolean{
        PrimaryBibleDataManager.instance.let {
            var isfirst = false
            it.refreshItems().getOrNull(0)?.let {
                if(it.id == 1) {
                    PrimaryBibleDataManager.instance.chapterStartSummaryId = null
                }
                if(it.verse == 1 && it.id != 1)
                    isfirst = true
            }
            CLog.d("GHLEE","isfirst - > $isfirst")
            if(isfirst) {
                // Unlike the chapter-end check, this preference defaults to true, so chapter-start
                // summaries are on unless the user turned them off.
                if(notDelivery && SharedPreferenceManager.getBoolean(PraySummaryFragment.startChapterSummary, true) && DataManager.instance.editType != EditedItems.Type.editingType()) {
                    it.chapterStartSummaryId?.let { id ->
                        val intent = Intent(this, PrayActivity::class.java)
                        intent.putExtra("is_preload", true)
                        intent.putExtra("chapter_summary_Start", id)
                        startDeliveryWithIntent(intent)
                        // Clearing the id makes each chapter-start summary open at most once.
                        it.chapterStartSummaryId = null
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The first source that opens a screen wins and logs its "main_with_delivery_*" event, so the
     * order quiz, chapter end, chapter start, queued delivery sets the priority. After the three
     * summary checks, three gates can stop a queued delivery: an incomplete BoxConfig setup,
     * deliveries blocked by deliveryEnable, and the day firewall while the delivery guide is not
     * complete. Every path that opens nothing ends with loggingAiQuestion.
     */
    private fun showLockScreenDelivery() {
        if(showQuizDeliveery()){
            sendLoggingIfCreate("main_with_delivery_quiz")
            return
        }
        if(showChapterEndDelivery()){
            sendLoggingIfCreate("main_with_delivery_chapter_end")
            return
        }
        if(showChapterStartDelivery()) {
            sendLoggingIfCreate("main_with_delivery_chapter_start")
            return
        }
        if(!BoxConfig.instance.isUserSetFull()) {
            CLog.d("GHLEEDM","배달 블로킹 isUserSetFull ")
            SharedPreferenceManager.hasDayDeliveryFirewall()
            loggingAiQuestion()
            return
        }
        // The queue switch defaults to true, so a false deliveryEnable blocks deliveries unless
        // the queue preference was turned off.
        if(SharedPreferenceManager.getBoolean("delivery_queue_enable", true) && !deliveryEnable) {
            checkOverlayGuideDialog()
            loggingAiQuestion()
            CLog.d("GHLEEDM","배달 블로킹 deliveryEnable $deliveryEnable ")
            return
        }
        val completeGuide = SharedPreferenceManager.getBoolean("delivery_guide_complete", false)
        // The same firewall-and-guide gate as startFloatingNextDelivery, so the automatic and
        // floating paths agree on when deliveries are held back.
        if (SharedPreferenceManager.hasDayDeliveryFirewall() && !completeGuide) {
            loggingAiQuestion()
            CLog.d("GHLEEDM","배달 블로킹 hasDayDeliveryFirewall ")
            return
        }
        CLog.d("GHLEEDM","11111")
        // The return inside the elvis block leaves showLockScreenDelivery itself, so an empty
        // queue logs "main_with_delivery_none", may show the overlay guide and logs the AI
        // question.
        val deliveryData = DataManager.instance.findNextDelivery()
            ?: let {
                sendLoggingIfCreate("main_with_delivery_none")
                checkOverlayGuideDialog()
                loggingAiQuestion()
                return
            }
        CLog.d("GHLEEDM","deliveryType ${deliveryData.deliveryType}")
        showDelivery(deliveryData)
    }

    /**
     * Opens a pending quiz when the user database reports one, deliveries are not suppressed, the
     * user is not editing and a quiz id is held. The stored id is a string; a non-numeric value
     * gives a null "quiz_id" extra. The id is cleared after launch.
     */
    private fun showQuizDeliveery():Boolean{
        if (UserDBHelper.getInstance().hasPendingQuiz() && notDelivery && DataManager.instance.editType != EditedItems.Type.editingType()) {
            PrimaryBibleDataManager.instance.let {
                it.quizId?.let { it2 ->
                    CLog.d("startPrayActivity 222")
                    val intent = Intent(this, PrayActivity::class.java)
                    intent.putExtra("is_preload", true)
                    intent.putExtra("quiz_id", it2.toIntOrNull())
                    startDeliveryWithIntent(intent)
                    it.quizId = null
                    return true
                }
            }
        }
        return false
    }

    /**
     * Adds MainFragment only when the container is empty. A fragment already in the container,
     * such as one restored by the system, is picked up as mMainFragment instead.
     */
    private fun startFragment() {
        // commitNow attaches the fragment at once, so the checkChina and nextStep calls later in
        // the same onResume can already reach mMainFragment.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            mMainFragment = MainFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mMainFragment!!).commitNow()
        } else {
            // If the container holds some other fragment type, the safe cast leaves mMainFragment
            // null.
            mMainFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MainFragment
        }
    }

     /**
      * Starts the lock-screen service with the "main" tag 5 seconds later, through a Handler
      * created on the calling thread's looper (the main thread when called from initView).
      */
     fun callLockScreenService() {
        var handler = Handler()
        handler.postDelayed({
            AppManager.startLockScreenService("main")
        }, 5000)
    }

    /**
     * Until the stored flag is set, two manufacturer names get a lock-screen permission popup
     * before nextStep runs. The flag is written only on confirmation, so the popup returns on
     * every resume until confirmed. Confirming also cancels the app-running notification. Any
     * other manufacturer goes straight to nextStep.
     */
    fun checkChina() {
        if (SharedPreferenceManager.getBoolean(Utils.CONST_CHINA_LOCKSCREEN_PERMISSION, false).not()) {
            var mPermissionStatus : LockPermissionStatus? = null
            // The manufacturer string is upper-cased so that any capitalization matches the two
            // listed names.
            when(Build.MANUFACTURER.uppercase()){
                "XIAOMI" -> {
                    EventLogger.sendEventLog("PERMISSION_STATUS_XIAOMI_OS")
                    mPermissionStatus = LockPermissionStatus.STATUS_XIAOMI_OS
                }
                "HUAWEI" -> {
                    EventLogger.sendEventLog("PERMISSION_STATUS_HUAWEI_OS")
                    mPermissionStatus = LockPermissionStatus.STATUS_HUAWEI_OS
                }
                else->{
                }
            }
            if (mPermissionStatus == null) {
                nextStep()
            } else {
                Popup.instance.showLockScreenPermission(this.supportFragmentManager, mPermissionStatus, object : Popup.Listener1Button {
                            override fun onConfirmed() {
                                SharedPreferenceManager.setBoolean(Utils.CONST_CHINA_LOCKSCREEN_PERMISSION, true)
                                NotificationUtil2.cancelAppRunningNotification(this@MainActivity)
                                nextStep()
                            }
                        }
                    )
                }
        } else {
            nextStep()
        }
    }

    /**
     * Shows the overlay delivery guide once, and only after the overlay first-popup key has been
     * set. The guide is marked complete right after show, so dismissing it at once still counts as
     * seen.
     */
    fun checkOverlayGuideDialog() {
        if (SharedPreferenceManager.getBoolean(OverlayAdActivity.getFirstPopupKey(), false)) {
            if (!SharedPreferenceManager.getBoolean(OverlayAdActivity.getGuideCompleteKey(), false)) {
                OverlayDeliveryGuide().show(supportFragmentManager, "")
                SharedPreferenceManager.setBoolean(OverlayAdActivity.getGuideCompleteKey(), true)
            }
        }
    }

    /**
     * Maps the lock-screen status to one action, and only the complete status goes on to nextStep.
     * Confirming either manufacturer popup here writes "lockscreen_permission_granted", a
     * different key from the one checkChina uses. The permission status opens the shared bottom
     * sheet. The Bible-select status only logs.
     */
    fun checkPermissions() {
        val status: LockPermissionStatus =
            Utils.getLockScreenStatus(this)
        when (status) {
            LockPermissionStatus.STATUS_TUTORIAL -> {
                CLog.d("STATUS_TUTORIAL")
                AppManager.openTutorial()
            }
            LockPermissionStatus.STATUS_XIAOMI_OS -> {
                CLog.d("STATUS_XIAOMI_OS")
                Popup.instance.showLockScreenPermission(this.supportFragmentManager, LockPermissionStatus.STATUS_XIAOMI_OS, object : Popup.Listener1Button {
                            override fun onConfirmed() {
                                SharedPreferenceManager.setBoolean("lockscreen_permission_granted", true)
                                NotificationUtil2.cancelAppRunningNotification(this@MainActivity)
                            }
                        }
                    )
                }
            LockPermissionStatus.STATUS_HUAWEI_OS -> {
                CLog.d("STATUS_HUAWEI_OS")
                Popup.instance.showLockScreenPermission(this.supportFragmentManager, LockPermissionStatus.STATUS_HUAWEI_OS, object : Popup.Listener1Button {
                            override fun onConfirmed() {
                                SharedPreferenceManager.setBoolean("lockscreen_permission_granted", true)
                                NotificationUtil2.cancelAppRunningNotification(this@MainActivity)
                            }
                        }
                    )
                }
            LockPermissionStatus.STATUS_PERMISSION -> {
                CLog.d("STATUS_PERMISSION")
                permissionRequested = true
                if (permissionDialog == null) {
                    // The auto-start extra is consumed here so the sheet auto-starts only once per
                    // intent. The category extra is left in place for nextStep to consume.
                    val autoStart = intent.getBooleanExtra("PERMISSION_AUTO_START", false)
                    val categoryReq = intent.getBooleanExtra("SHOW_CATEGORY_REQUEST", false)
                    CLog.e("CommonPermissionBottomSheetDialog Start in AutoStart: $autoStart, categoryReq: $categoryReq")
                    if (autoStart) {
                        intent.removeExtra("PERMISSION_AUTO_START")
                    }

                    val activity = MainActivity::class.java.name
                    permissionDialog =
                        CommonPermissionBottomSheetDialog.newInstance(activity, autoStart, true, categoryReq)

                    // Clearing the field on dismiss lets a later check open a new sheet.
                    permissionDialog?.addDismissListener{
                        permissionDialog = null
                    }
                    permissionDialog?.show(supportFragmentManager, "PermissionDialog")
                }
            }
            LockPermissionStatus.STATUS_BIBLE_SELECT -> {
                CLog.d("STATUS_BIBLE_SELECT")
            }

            LockPermissionStatus.STATUS_COMPLETE -> {
                CLog.d("STATUS_COMPLETE")
                if(permissionRequested){
                    permissionRequested = false
                    EventLogger.sendEventLog("permission_complete")
                }
                nextStep()
            }
            else -> {
            }
        }
    }

    /**
     * Returns true when weather delivery is enabled and its arrival time has passed. Without a
     * stored arrival time, the default is today at DEFAULT_WEATHER_TIME. For example, with "08:00"
     * stored and the time now 09:00, it returns true if enabled. The default argument is evaluated
     * on every call, so the stored time string must parse even when an arrival time exists.
     */
    fun checkWeatherDelivery():Boolean {
        val startTimeStr = SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", null)
        val timeMillis = SharedPreferenceManager.getLong(
            DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME,
            format.parse(dayformat.format(Date()) + " " + startTimeStr).time
        )
        val myDeliveryEnable = SharedPreferenceManager.getBoolean("WEATHER_DELIVERY_ENABLED", DialogWeatherSettingCore.WEATHER_DEFAULT_BOOLEAN)
        return myDeliveryEnable && timeMillis < System.currentTimeMillis()
    }

    fun clearAnim() {
        binding.floatingDelivery.root.visibility = View.INVISIBLE
    }

    fun clearQuizAnim() {
        binding.floatingQuiz.root.visibility = View.INVISIBLE
    }

    /**
     * Back does nothing on this screen; without a super call, the activity is not finished by
     * Back.
     */
    override fun onBackPressed() {}

    fun getMyDeliveryCount(): Pair<Int, String> {
        var count = 0
        var type = ""
        val todoTimeMillis = SharedPreferenceManager.getLong(
            MyMemoDeliverySettingActivity.keyTodoDeliveryTime,
            format.parse(dayformat.format(Date()) + " 10:00").time
        )
        if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myPrayTodoDefaltBooleanStr, MyMemoDeliverySettingActivity.todoDefaultBoolean) && todoTimeMillis < System.currentTimeMillis()) {
            count++
            type = "todo"
        }
        val wishTimeMillis = SharedPreferenceManager.getLong(
            MyMemoDeliverySettingActivity.keyWishDeliveryTime,
            format.parse(dayformat.format(Date()) + " 14:00").time
        )
        if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myPrayWishDefaltBooleanStr, MyMemoDeliverySettingActivity.wishDefaultBoolean) && wishTimeMillis < System.currentTimeMillis()) {
            count++
            type = "wish"
        }
        val noteTimeMillis = SharedPreferenceManager.getLong(
            MyMemoDeliverySettingActivity.keyNoteDeliveryTime,
            format.parse(dayformat.format(Date()) + " 12:30").time
        )
        if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myPrayNoteDefaltBooleanStr, MyMemoDeliverySettingActivity.noteDefaultBoolean) && noteTimeMillis < System.currentTimeMillis()) {
            count++
            type = "note"
        }
        val goalTimeMillis = SharedPreferenceManager.getLong(
            MyMemoDeliverySettingActivity.keyGoalDeliveryTime,
            format.parse(dayformat.format(Date()) + " 21:00").time
        )
        if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myPrayGoalDefaltBooleanStr, MyMemoDeliverySettingActivity.goalDefaultBoolean) && goalTimeMillis < System.currentTimeMillis()) {
            count++
            type = "pray"
        }
        return Pair(count, type)
    }

    /**
     * Called from onCreate. It schedules the background workers first, binds the presenter, starts
     * the lock-screen service with a delay, shows the tutorial banner in place of the ad banner
     * for new installs, adjusts the coupon count, and lays out the banner and background.
     */
    override fun initView() {
        startWorker()
        mPresenter.view = this
        callLockScreenService()

        if(TutorialUtils.isNewlyInstalled(this.packageManager, this.packageName)) {
            binding.tutorialAdView.root.visibility = View.VISIBLE
            binding.adView.root.visibility = View.GONE
        }

        binding.tutorialAdView.root.setOnClickListener {
            EventLogger.sendEventLog("click_tutorial_button")
            SharedPreferenceManager.setBoolean(TutorialUtils.getGuideCompleteKey(), true)
            startActivity(Intent(this, TutorialActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            // The banner is hidden only once the app no longer counts as newly installed, so new
            // installs keep seeing it after returning from the tutorial.
            if(!TutorialUtils.isNewlyInstalled(this.packageManager, this.packageName)) {
                binding.tutorialAdView.root.visibility = View.GONE
            }
        }

        val shareUtil = ShareUtil
        shareUtil.resetCouponCount()
        // A count of 0 or 1 rises by one; at 2 or above it stays, so this call never lifts the
        // count past 2.
        if(shareUtil.getCouponCount() < 2) {
            shareUtil.increaseCouponCount()
        }

        updateBannerBottom(binding.root, binding.adLayout.id, binding.fragmentContainer.id)
        checkPhoneCallPermission()

        binding.root.setBackgroundResource(ThemeManager.getMainBackground())
    }

    /**
     * Opens the chapter summary for the first current item, preloaded, with its chapter and book
     * index. iconFlag adds the category 152 icon extra. An empty item list opens nothing.
     */
    override fun onChapterClick(iconFlag: Boolean) {
        val intent = Intent(this, PrayActivity::class.java)
        PrimaryBibleDataManager.instance.let {
            it.refreshItems().getOrNull(0)?.let { it2 ->
                intent.putExtra("is_preload", true)
                intent.putExtra("chapter_summary_id", it2.chapter)
                intent.putExtra("book_id", it.getBookIndex(it2.bookTitle))
                if (iconFlag) {
                    intent.putExtra("delivery_pray_152_icon", true)
                }
                startDeliveryWithIntent(intent)
            }
        }
    }

    /**
     * The order matters: flags from the intent are read before initView and before any delivery
     * check, so a "delivery_pass" launch already blocks the queue. The creation counter goes up on
     * every onCreate, including ones after the activity is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        CLog.e("GHLEE_TT", "main oncreate")

        ThemeManager.applyImmersiveTheme(this)

        // Consuming the extra keeps a later read of the same intent from blocking deliveries
        // again.
        if (intent.getBooleanExtra("delivery_pass", false)) {
            deliveryEnable = false
            intent.removeExtra("delivery_pass")
        }

        if (intent.getBooleanExtra("NOTI_REQUEST_PASS", false)) {
            isNotiRequire = false
            intent.removeExtra("NOTI_REQUEST_PASS")
        }

        EventLogger.checkInstallLog(this)

        firebaseReportState()
        var mainCreateCount = SharedPreferenceManager.getInt("MAIN_CREATE_COUNT", 0)
        mainCreateCount++
        SharedPreferenceManager.setInt("MAIN_CREATE_COUNT", mainCreateCount)

        initView()

        // Runs on the main thread after 500 ms. Without notification permission, the guide path
        // asks first and its launcher callback then makes the overlay request; with permission,
        // the overlay request runs directly.
        lifecycleScope.launch {
            delay(500L)
            if (!Utils.hasNotiPermission(this@MainActivity)) {
                requestNotificationWithGuide()
            } else {
                requestOnetimeOverlay()
            }
        }

        // 쓰기 - 코드 필사 알람 등록
        WritingAlarmManager.registerAlarms(BaseApplication.getAppContext())

    }

    /**
     * Fragments are removed before the overlay worker is scheduled; if onUserLeaveHint already
     * scheduled one, the REPLACE policy keeps only this newer request.
     */
    override fun onDestroy() {
        super.onDestroy()
        CLog.d("JHCHOI_OVERLAY :: onDestroy")

        removeFragment()
        startOverlayWorker()
    }

    /**
     * The intent here is the parameter, and getIntent is not replaced, so extras read elsewhere
     * through intent still come from the launch intent. A "delivery_reset" extra re-enables
     * automatic deliveries for the next onResume.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        CLog.w("onNewIntent 111")
        if (intent.getBooleanExtra("delivery_reset", false)) {
            CLog.w("onNewIntent 222")
            deliveryEnable = true
        }

        if (intent.getBooleanExtra("NOTI_REQUEST_PASS", false)) {
            isNotiRequire = false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Like onChapterClick, but passes the chapter as "quiz_chapter" so PrayActivity opens the quiz
     * for it. An empty item list opens nothing.
     */
    override fun onQuizClick() {
        val intent = Intent(this, PrayActivity::class.java)
        PrimaryBibleDataManager.instance.let {
            it.refreshItems().getOrNull(0)?.let { it2 ->
                intent.putExtra("is_preload", true)
                intent.putExtra("quiz_chapter", it2.chapter)
                intent.putExtra("book_id", it.getBookIndex(it2.bookTitle))
                startDeliveryWithIntent(intent)
            }
        }
    }

    /**
     * Every resume reattaches the fragment, records this activity as the current one and lifts the
     * user-action delivery block. The permission and delivery chain runs only after the one-time
     * request is marked done, so during onboarding the permission prompts own the screen.
     */
    override fun onResume() {
        super.onResume()
        CLog.e("isShowDelivery : $deliveryEnable")
        AppManager.onActivityResumed(this)
        startFragment()
        (application as BaseApplication2).setCurrentActivity(this)
        notDelivery = true

        if (SharedPreferenceManager.getBoolean(Utils.CONST_ONETIME_REQUEST_DONE, false)) {
            checkChina()
        }
    }

    /**
     * Runs when the user leaves by choice, such as by pressing Home, and schedules the overlay
     * worker then rather than waiting for onDestroy.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        CLog.d("JHCHOI_OVERLAY :: onUserLeaveHint")
        startOverlayWorker()
    }

    /**
     * The box-click ad is preloaded only while its BoxConfig preference is on (default true). The
     * two multi ads, both with the same raw resource, are requested on every call.
     */
    fun preloadAds() {
        if(SharedPreferenceManager.getBoolean(BoxConfig.instance.getPreloadKey(),true)) {
            preloadAd(PRELOAD_BOX_CLICK)
        }
        preloadMultiAd(AiChatActivity.adACtion,
            R.raw.delivery_pray)
        preloadMultiAd("gpt_consulting",
            R.raw.delivery_pray)
    }

    /**
     * Acts only when no rationale is expected, that is, before the first request or after a
     * permanent denial; when a rationale is expected, the method does nothing. From API 33 it
     * shows the guide banners and launches the system request. Below that, no runtime notification
     * permission exists, so it goes straight to the overlay request.
     */
    fun requestNotificationWithGuide() {
        CLog.v("requestNotificationWithGuide")

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS).not()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EventLogger.sendEventLog("onboarding_notiguide_show")
                lifecycleScope.launch {
                    binding.fieldNotiHelper.visibility = View.VISIBLE
                    binding.fieldNotiBottomHelper.visibility = View.VISIBLE
                }

                val message = getString(R.string.txt_request_all_permission_msg)
                val highlight = getString(R.string.txt_request_permission_allow)
                // If the highlight phrase is not found, indexOf returns -1 and setSpan throws.
                // runCatching absorbs that, and both helper texts keep their layout text.
                kotlin.runCatching {
                    val styledText = SpannableString(message)
                    val startIndex = message.indexOf(highlight)
                    styledText.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        startIndex + highlight.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )

                    // 텍스트뷰에 스타일이 적용된 텍스트 설정
                    binding.textNotiHelper.text = styledText
                    binding.textNotiBottomHelper.text = styledText
                }

                // The launcher callback marks the request done and makes the overlay request,
                // whatever the user chooses.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // 안드로이드 12 이하에서 오버레이 요청
                requestOnetimeOverlay()
            }
        }
    }


    /**
     * Shows the restrict-mode cover when overlay permission is missing and the overlay modal key
     * is set. Closing it grants one free pass and requests the permission. On the next call the
     * pass hides the cover and is used up, unless a permission request is still running. The cover
     * then returns on the call after that, as long as overlay permission is still missing.
     */
    fun setRestrictModeIfNeeded(){
        var nextStep = !Utils.hasOverlay(this) && SharedPreferenceManager.getBoolean(DialogRequestModalOverlay.getModalKey(), false)
        CLog.e("nextStep : $nextStep, oneTimePass : ${SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)}")
        if(nextStep){
            if(SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)) {
                if(!isRunningReqPermission()) {
                    SharedPreferenceManager.setBoolean("ONETIME_FREE_PASS", false)
                }
            } else {
                EventLogger.sendEventLog("show_restrict")
                binding.fieldRestrictMode.root.visibility = View.VISIBLE
                // A tap on the cover asks for overlay permission without granting the pass.
                binding.fieldRestrictMode.root.onThrottleClick {
                    EventLogger.sendEventLog("click_restrict")
                    val activity = MainActivity::class.java.name
                    startPermissionRequest(activity, isRequestOverlay = true)
                }
                binding.fieldRestrictMode.btnClose.onThrottleClick {
                    SharedPreferenceManager.setBoolean("ONETIME_FREE_PASS", true)
                    EventLogger.sendEventLog("click_restrict_close")
                    binding.fieldRestrictMode.root.visibility = View.GONE
                    val activity = MainActivity::class.java.name
                    startPermissionRequest(activity, isRequestOverlay = true)
                }
            }
        } else {
            binding.fieldRestrictMode.root.visibility = View.GONE
        }
    }


    /**
     * Daily deliveries flatten every value of prayMap, each cast to a Collection, into one list in
     * map iteration order and send it to PrayActivity as JSON. Weather and memo types open their
     * own screens through the same launcher. Any other type opens nothing.
     */
    fun showDelivery(deliveryData: DeliveryData) {
        CLog.d("GHLEEDM","Delivery "+deliveryData.deliveryType)
        when(deliveryData.deliveryType){
            "daily" -> {
                deliveryData.prayMap?.let {
                    var daliyList = ArrayList<Any?>()
                    it.forEach{
                        daliyList.addAll((it.value as Collection<*>))
                    }
                    val intent = Intent(this, PrayActivity::class.java)
                    intent.putExtra("daily_praies", Gson().toJson(daliyList))
                    startDeliveryWithIntent(intent)
                }
            }
            "weather" -> {
                val intent = Intent(this, WeatherActivity::class.java)
                intent.putExtra("isDelivery", true)
                activityResult.launch(intent)
            }
            "todo","pray", "wish", "note" -> {
                val intent = Intent(this, MemoDeliveryActivity::class.java)
                intent.putExtra("type", deliveryData.deliveryType)
                intent.putExtra("isDelivery", true)
                activityResult.launch(intent)
            }
        }
    }

    /**
     * Event-bus handler with three outcomes. A recommend event at the first verse, outside
     * editing, shows the recommendation flag. Any other first-verse event shows the chapter flag
     * for the first current item. Otherwise the floating flag is hidden. The chapter branch does
     * not check the edit type.
     */
    @Subscribe
    fun startChapterStartFlag(event: ChapterFlagEvent) {
        if (event.isRecommend && event.isFirstOfVerse && DataManager.instance.editType != EditedItems.Type.editingType()) {
            EventLogger.sendEventLog("delivery_recommend_info_show")

            binding.floatingQuiz.root.visibility = View.VISIBLE

            val bgField = binding.floatingQuiz.bgField
            val textField = binding.floatingQuiz.textField
            val flagComment = binding.floatingQuiz.flagComment
            val quizText = binding.floatingQuiz.textFlagCount
            quizText.visibility = View.GONE

            flagComment.text = getString(R.string.txt_recoomend_flating_ment, event.extraStr)

            val rightFlagImg = binding.floatingQuiz.iconFlagLeft
            val leftFlagImg = binding.floatingQuiz.iconFlagComment
            leftFlagImg.setImageResource(R.drawable.icon_recommend_floating)
            rightFlagImg.setImageResource(R.drawable.icon_recommend_floating)
            val quizFlagBtn = binding.floatingQuiz.quizFlagBtn

            // The background widens while the text and button fade. The listener is attached only
            // to the background animation, and when it ends it hides the background and text,
            // leaving the button on screen.
            val bgAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_wide1)
            val textAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha1)
            val btnAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha2)

            quizFlagBtn.setOnClickListener {
                EventLogger.sendEventLog("delivery_recommend_info_click")
                val repository = RecommendRepository.getOrCreateInstance(AppManager.constants.recommendDbName)
                // The category is read on the IO dispatcher and the dialog is shown on Main; no
                // current category means no dialog. The button hides right away, before the read
                // finishes.
                lifecycleScope.launch(Dispatchers.IO) {
                    repository.getCurrentCategory()?.let { user ->
                        withContext(Dispatchers.Main)  {
                            DialogRecommendInfo(this@MainActivity, user).show()
                        }
                    }
                }
                quizFlagBtn.visibility = View.GONE
            }

            val animListener = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    bgField.visibility = View.GONE
                    textField.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            }
            bgAnim.setAnimationListener(animListener)
            bgField.startAnimation(bgAnim)
            textField.startAnimation(textAnim)
            quizFlagBtn.startAnimation(btnAnim)

        } else {
            if (event.isFirstOfVerse) {
                binding.floatingQuiz.root.visibility = View.VISIBLE

                val bgField = binding.floatingQuiz.bgField
                val textField = binding.floatingQuiz.textField
                val flagComment = binding.floatingQuiz.flagComment
                val quizText = binding.floatingQuiz.textFlagCount
                quizText.visibility = View.GONE

                // Shows the book title for the current Bible code and the chapter of its first
                // item. An empty list sets the comment to null.
                val firstEvent = BibleDataManager.getOrCreate(AppManager.constants.getBibleCode()).refreshItems().getOrNull(0)
                flagComment.text = firstEvent?.let {
                    val bookId = PrimaryBibleDataManager.instance.getBookIndex(it.bookTitle).toString()
                    val bookText = BibleDataManager.getOrCreate(AppManager.constants.getBibleCode()).getBookTitleById(bookId)
                    val chapterId = it.chapter
                    getString(R.string.chapter_animation_comment, bookText, chapterId)
                }

                val rightFlagImg = binding.floatingQuiz.iconFlagLeft
                val leftFlagImg = binding.floatingQuiz.iconFlagComment
                leftFlagImg.setImageResource(R.drawable.pray_content_ani)
                rightFlagImg.setImageResource(R.drawable.pray_content_ani)
                val quizFlagBtn = binding.floatingQuiz.quizFlagBtn

                val bgAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_wide1)
                val textAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha1)
                val btnAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha2)

                // Besides opening the chapter summary with the icon extra, the tap suppresses
                // automatic deliveries until the next onResume.
                quizFlagBtn.setOnClickListener {
                    EventLogger.sendEventLog("delivery_summary_bottom_click")
                    onChapterClick(true)
                    notDelivery = false
                }

                val animListener = object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        bgField.visibility = View.GONE
                        textField.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                }
                bgAnim.setAnimationListener(animListener)
                bgField.startAnimation(bgAnim)
                textField.startAnimation(textAnim)
                quizFlagBtn.startAnimation(btnAnim)
            } else {
                binding.floatingQuiz.root.visibility = View.GONE
            }
        }
    }

    /**
     * Every delivery opened this way reports back through activityResult, so slide and done
     * results are handled in one place.
     */
    fun startDeliveryWithIntent(intent: Intent) {
        activityResult.launch(intent)
    }

    /**
     * Shows the floating "next delivery" flag after a delivery finishes, held back by the same
     * firewall gate as the automatic path. The badge count adds memo deliveries due, one for a due
     * weather delivery, and the user database's delivery count. For example, 2 memos, weather due
     * and 3 stored gives 6. Nothing is shown when no next delivery exists.
     */
    fun startFloatingNextDelivery() {
        val completeGuide = SharedPreferenceManager.getBoolean("delivery_guide_complete", false)
        if (SharedPreferenceManager.hasDayDeliveryFirewall() && !completeGuide) {
            return
        }
        val deliveryData = DataManager.instance.findNextDelivery()
        val userDeliveryCount = UserDBHelper.getInstance().getDeliveryCount()
        val myDeliveryDaivey = getMyDeliveryCount().first

        val totalCount =  myDeliveryDaivey + (if(checkWeatherDelivery()) 1 else 0) + userDeliveryCount

        if (deliveryData == null) {
            return
        }

        val layout = findViewById<RelativeLayout>(R.id.floating_delivery)
        layout.visibility = View.VISIBLE

        val bgField = layout.findViewById<View>(R.id.bg_field)
        val textField = layout.findViewById<RelativeLayout>(R.id.text_field)
        val flagComment = layout.findViewById<TextView>(R.id.flag_comment)
        val flagSubComment = layout.findViewById<TextView>(R.id.flag_sub_comment)
        val quizText = layout.findViewById<TextView>(R.id.text_delivery_count)
        val quizText2 = layout.findViewById<TextView>(R.id.text_delivery_count2)

        quizText.visibility = View.VISIBLE
        quizText.text = totalCount.toString()
        quizText2.text = totalCount.toString()

        flagComment.text = getString(R.string.txt_show_delivery)

        val rightFlagImg = layout.findViewById<ImageView>(R.id.icon_flag_left)
        val leftFlagImg = layout.findViewById<ImageView>(R.id.icon_flag_comment)
        leftFlagImg.setImageResource(R.drawable.delivery_icon)
        rightFlagImg.setImageResource(R.drawable.delivery_icon)
        val quizFlagBtn = layout.findViewById<ConstraintLayout>(R.id.quiz_flag_btn)

        val bgAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_wide1)
        val textAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha1)
        val btnAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha2)

        // The sub-label shows the delivery source: the first daily entry's category name, a memo
        // type title, or a fixed weather label.
        flagSubComment.visibility = View.VISIBLE
        when(deliveryData.deliveryType){
            "daily" -> {
                val prayMap = deliveryData.prayMap
                if (prayMap != null && prayMap.keys.isNotEmpty()) {
                    // only the first daily entry decides the category label
                    prayMap.keys.firstOrNull()?.let { dailyIndex ->
                        (prayMap[dailyIndex] as ArrayList<DailyPray>?)?.let { list ->
                            var key = list[0].contentMap["category_code"] as String?
                            if (key != null) {
                                // The category code in the first prayer's content map is looked up
                                // in the category helper; the name is shown in parentheses only
                                // when both the category and its name exist.
                                AlwaysPrayDbHelper.getInstance()?.getCategory(key)?.let {
                                    var categoryName = it["category_name"] as String?
                                    if(categoryName != null) {
                                        flagSubComment.visibility = View.VISIBLE
                                        flagSubComment.text = "($categoryName)"
                                    }
                                }
                            }
                        }
                    }
                }
            }
            "todo","pray", "wish", "note" -> {
                when(deliveryData.deliveryType){
                    "pray" -> {
                        flagSubComment.text = "("+getResources().getString(R.string.my_delivery_main_mylist_title)+")"
                    }
                    "wish" -> {
                        flagSubComment.text = "("+getResources().getString(R.string.my_delivery_main_mywish_title)+")"
                    }
                    "todo" -> {
                        flagSubComment.text = "("+getResources().getString(R.string.my_delivery_main_mytodo_title)+")"
                    }
                    "note" -> {
                        flagSubComment.text = "("+getResources().getString(R.string.my_delivery_main_mynote_title)+")"
                    }
                }
            }
            "weather" -> {
                flagSubComment.text = "날씨배달"
            }
        }

        // Tapping opens the delivery and hides the whole floating layout.
        quizFlagBtn.setOnClickListener {
            showDelivery(deliveryData)
            layout.visibility = View.GONE
        }

        val animListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                CLog.d("AnimStart")
            }

            // This banner's listener also hides the count badge when the background animation
            // ends.
            override fun onAnimationEnd(animation: Animation?) {
                CLog.d("End")
                bgField.visibility = View.GONE
                textField.visibility = View.GONE
                quizText.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        }
        bgAnim.setAnimationListener(animListener)
        CLog.d("444444444")
        bgField.startAnimation(bgAnim)
        textField.startAnimation(textAnim)
        quizFlagBtn.startAnimation(btnAnim)
        CLog.d("5555555555")
    }

    /**
     * A user-click event suppresses automatic deliveries and any other event lifts that; onResume
     * lifts it as well.
     */
    @Subscribe
    fun startIconFlag(event:IconFlagEvent) {
        notDelivery = event.isUserClick.not()
    }

    /**
     * Runs only while the overlay delay setting is on. The delay is in minutes, and zero or a
     * negative value adds no initial delay. For example, 30 makes the worker run no sooner than 30
     * minutes later. The unique name with REPLACE keeps one pending request when both
     * onUserLeaveHint and onDestroy call this.
     */
    fun startOverlayWorker() {
        if (SharedPreferenceManager.getBoolean(OverlayUtils.getDelayOnKey(), false)) {
            val delayTime = SharedPreferenceManager.getInt(
                OverlayUtils.getDelayTimeKey(),
                DialogOverlaySetting.defaultDelay
            )

            var request = OneTimeWorkRequest.Builder(OverlayWorker::class.java).apply {
                if (delayTime > 0) {
                    setInitialDelay(delayTime.toLong(), TimeUnit.MINUTES)
                }
            }.build()

            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                OverlayUtils.getWorkName(),
                ExistingWorkPolicy.REPLACE,
                request
            )
            CLog.d("JHCHOI_OVERLAY :: startOverlayWorker")
        }
    }

    /**
     * Event-bus handler: at the end of a verse, outside editing, it shows the quiz flag with the
     * book, chapter and quiz count for the first current item. Any exception while filling these
     * is swallowed and leaves the earlier comment and count in place. Otherwise the flag is
     * hidden.
     */
    @Subscribe
    fun startQuizFlag(event: QuizFlagEvent) {
        if(event.isEndOfVerse && DataManager.instance.editType != EditedItems.Type.editingType()) {
            binding.floatingQuiz.root.visibility = View.VISIBLE

            val bgField = binding.floatingQuiz.bgField
            val textField = binding.floatingQuiz.textField
            val flagComment = binding.floatingQuiz.flagComment
            val quizText:TextView = binding.floatingQuiz.textFlagCount
            CLog.e("quizText : $quizText")
            val eventItem = BibleDataManager.getOrCreate(AppManager.constants.getBibleCode()).refreshItems().getOrNull(0)
            eventItem?.let {
                try {
                    val bookId = PrimaryBibleDataManager.instance.getBookIndex(it.bookTitle).toString()
                    val bookText = BibleDataManager.getOrCreate(AppManager.constants.getBibleCode()).getBookTitleById(bookId)
                    val chapterId = it.chapter
                    flagComment.text = getString(R.string.quiz_animation_comment, bookText, chapterId)
                    // The book index string is turned back into an Int for the quiz count; the
                    // badge appears only when the helper exists and returns a count.
                    val quizNum: Int? = AlwaysPrayDbHelper.getInstance()?.countQuizzes(bookId.toInt(), it.chapter)
                    if (quizNum != null) {
                        CLog.e("quizNum : $quizNum")
                        quizText.text = quizNum.toString()
                        quizText.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }

            val rightFlagImg = binding.floatingQuiz.iconFlagLeft
            val leftFlagImg = binding.floatingQuiz.iconFlagComment
            leftFlagImg.setImageResource(R.drawable.ani_flag_left)
            rightFlagImg.setImageResource(R.drawable.ani_flag_left)

            val quizFlagBtn = binding.floatingQuiz.quizFlagBtn

            val bgAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_wide1)
            val textAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha1)
            val btnAnim = AnimationUtils.loadAnimation(this, R.anim.ani_flag_alpha2)


            // The quiz opens only when none is pending; the fragment moves to the next item on
            // every tap.
            quizFlagBtn.setOnClickListener {
                EventLogger.sendEventLog("delivery_quiz_bottom_click")
                if(!UserDBHelper.getInstance().hasPendingQuiz()) {
                    onQuizClick()
                }
                mMainFragment?.subscribeItem(ItemController.Move.NEXT)
            }

            val animListener = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    bgField.visibility = View.GONE
                    textField.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            }
            bgAnim.setAnimationListener(animListener)
            bgField.startAnimation(bgAnim)
            textField.startAnimation(textAnim)
            quizFlagBtn.startAnimation(btnAnim)
        } else {
            binding.floatingQuiz.root.visibility = View.GONE
        }
    }

    /**
     * The whole body is in one try, so an exception is reported to Crashlytics and all schedules
     * after the failing step are skipped. KEEP leaves an existing periodic schedule untouched, so
     * calling this on every create does not reset the restart (6 h period, 6 h delay), record (10
     * h period, 1 day delay) or writing reminder timers. The ad-list job uses REPLACE and runs
     * again on each call.
     */
    fun startWorker() {
        try {
            // 서비스 재시작 워커
            var request = PeriodicWorkRequestBuilder<RestartWorker>(6, TimeUnit.HOURS)
                .setInitialDelay(6, TimeUnit.HOURS).build()
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                packageName,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )

            // Dialy record
            request = PeriodicWorkRequestBuilder<RecordWorker>(10, TimeUnit.HOURS)
                .setInitialDelay(1, TimeUnit.DAYS).build()
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                packageName + "_dailyRecord",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )

            // The stored ad list goes to the banners
            WorkManager.getInstance(this).enqueueUniqueWork(
                packageName + "_adList",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(AdListWorker::class.java)
            )

            // Writing reminders are registered again once a day
            request = PeriodicWorkRequestBuilder<PeriodWorker>(1, TimeUnit.DAYS).build()
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                packageName + "_writingAlarm",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )


            // 알림 워커
            val configJson = SharedPreferenceManager.getString("NOTI_CONFIG", null)
            // Notification workers are scheduled only when a stored notification config exists,
            // and each item is handled only when the config has it.
            if (configJson != null) {
                val notiConfig =
                    Gson().fromJson(configJson, NotificationConfig::class.java)

                // The period is the config duration in minutes; WorkManager raises any period
                // below 15 minutes to 15. REPLACE restarts the schedule only when a positive
                // stored duration differs from the config. For example, 60 stored against 120
                // configured replaces it, while 0 stored keeps the current one. When the feature
                // is off, the unique work is cancelled.
                notiConfig.prayItem?.let { item ->

                    val workName = packageName + ".noti.pray"
                    val enabled =
                        SharedPreferenceManager.getBoolean("NOTI_PRAY_ENABLE", false)
                    if (enabled) {
                        request = PeriodicWorkRequestBuilder<PrayNotiWorker>(
                            item.duration,
                            TimeUnit.MINUTES
                        ).setInitialDelay(10, TimeUnit.SECONDS).build()

                        val duration = SharedPreferenceManager.getLong(
                            "NOTI_PRAY_DURATION",
                            0L
                        )
                        if (duration > 0 && duration != item.duration) {
                            WorkManager.getInstance(this)
                                .enqueueUniquePeriodicWork(
                                    workName,
                                    ExistingPeriodicWorkPolicy.REPLACE,
                                    request
                                )
                        } else {
                            WorkManager.getInstance(this)
                                .enqueueUniquePeriodicWork(
                                    workName,
                                    ExistingPeriodicWorkPolicy.KEEP,
                                    request
                                )
                        }
                    } else {
                        WorkManager.getInstance(this).cancelUniqueWork(workName)
                    }
                }

                // Same rules as the pray worker, under its own enable flag, stored duration and
                // work name.
                notiConfig.emotionItem?.let { item ->

                    val enabled =
                        SharedPreferenceManager.getBoolean(
                            "NOTI_EMOTION_ENABLE",
                            false
                        )
                    val workName = packageName + ".noti.emotion"
                    if (enabled) {
                        request = PeriodicWorkRequestBuilder<EmotionNotiWorker>(
                            item.duration,
                            TimeUnit.MINUTES
                        ).setInitialDelay(10, TimeUnit.SECONDS).build()

                        val duration = SharedPreferenceManager.getLong(
                            "NOTI_EMOTION_DURATION",
                            0L
                        )
                        if (duration > 0 && duration != item.duration) {
                            WorkManager.getInstance(this)
                                .enqueueUniquePeriodicWork(
                                    workName,
                                    ExistingPeriodicWorkPolicy.REPLACE,
                                    request
                                )
                        } else {
                            WorkManager.getInstance(this)
                                .enqueueUniquePeriodicWork(
                                    workName,
                                    ExistingPeriodicWorkPolicy.KEEP,
                                    request
                                )
                        }
                    } else {
                        WorkManager.getInstance(this).cancelUniqueWork(workName)
                    }
                }

            }

        } catch (eee: Exception) {
            FirebaseCrashlytics.getInstance().recordException(eee)
        }
    }

    companion object {
        private const val CATEGORY_GUIDE_COUNT = "CATEGORY_GUIDE_COUNT"
        /**
         * Not const, unlike its neighbours; nextStep reads and writes this key to show the renewer
         * guide exactly once.
         */
        val MAIN_GUIDE_RENEWER = "main_guide_renewer"
        private const val MAIN_GUIDE_RENEWER_COMPLETE = "main_guide_renewer_complete"


        private const val OVERLAY_REQUEST_POPUP_SHOW_COUNT = "overlay_request_popup_show_count"
        private const val MAIN_SCREEN_COUNT_FOR_OVERLAY_POPUP = "main_sscreen_count_for_overlay"
        /**
         * Ad action key that preloadAds preloads when the box-click preload preference is on.
         */
        const val PRELOAD_BOX_CLICK = "delivery_box_click"
        /** Set on an app update: the user came from an older version (ResurrectionReceiver). */
        const val CONST_ONETIME_REQUEST_DONE_UPATE = "CONST_ONETIME_REQUEST_DONE_UPATE"
    }

}
