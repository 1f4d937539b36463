/*
 * Gives every screen the shared ad and permission plumbing. onCreate builds the banner manager and
 * Remote Config snapshot and registers the screen on EventBus, and the lifecycle callbacks start,
 * pause and tear down the banner in step with the screen. Full-screen ads go in two steps:
 * preloadAd stores one dialog per action name, and showNativeAd takes it out to show it, with the
 * callback answered even when nothing can be shown. Permission requests set a running flag that
 * the overlay result or the sheet's dismissal clears, and results are passed on to the permission
 * dialogs.
 */
package lib.page.core

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import lib.page.core.ad.BannerManager
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.events.AppOpenAdEvent
import lib.page.core.permissions.CommonPermissionBottomSheetDialog
import lib.page.core.permissions.PermissionDialog
import lib.page.core.permissions.PhonePermissionDialog
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.OpenAdConfig
import lib.page.core.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the app's screens: the bottom banner, the full-screen ad gates before an action, the
 * app-open ad, and the permission requests the lock screen needs.
 */
open class BaseActivity2 : AppCompatActivity() {

    /** The user's memo shown in the screen's memo bubble, if any. */
    var mUserContent: UserContent? = null

    /** The user's own memo deliveries (prayers, wishes, to-dos, notes). */
    val userRepository: UserRepository get() = UserRepository.getInstance()

    /**
     * Both are null until onCreate runs, so the getters below give null before that.
     */
    private var bannerManager: BannerManager? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    /** The in-content ad units, as Remote Config had them when the screen was created. */
    var openAdConfig: OpenAdConfig? = null
        private set

    /** Full-screen ads loaded ahead, one per action. */
    private val preloadedAds = HashMap<String, AdFullDialog>()

    /**
     * Set by startPermissionRequest and cleared when the overlay screen returns or the permission
     * sheet is dismissed.
     */
    private var runningReqPermission = false
    private var notificationPermissionDialog: PermissionDialog? = null
    private var phonePermissionDialog: PhonePermissionDialog? = null

    /** True while the request started is the one-time request of the first run. */
    private var onetimeRequest = false

    /**
     * The overlay settings screen gives no result; its return ends the request, and ends the
     * one-time request whether the overlay was granted or refused.
     */
    private val overlayRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        runningReqPermission = false
        // Only the first run's request records that the one-time request is done; a later overlay
        // request leaves that flag as it was.
        if (onetimeRequest) SharedPreferenceManager.setBoolean(Utils.CONST_ONETIME_REQUEST_DONE, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Read once here, so later Remote Config activations do not reach a screen that is already
        // open.
        openAdConfig = OpenAdConfig.fromRemoteConfig()
        bannerManager = BannerManager().also { it.initRemoteConfig(this) }
        // A screen with @Subscribe methods hears the app's events (quiz and chapter flags, ...) while it lives
        if (javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) } && !EventBus.getDefault().isRegistered(this)) {
            // EventBus refuses a subscriber without public @Subscribe methods and refuses a second
            // registration of the same one, hence both checks. javaClass.methods sees the public
            // methods a subclass declares or inherits.
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume and matched by handlePause on every pause.
        bannerManager?.startBanner(this)
        // Back from the battery or app settings: the phone permission dialog shows the new state.
        phonePermissionDialog?.takeIf { it.isShowing }?.updatePermissionStatus(true)
    }

    override fun onPause() {
        super.onPause()
        bannerManager?.handlePause()
    }

    override fun onDestroy() {
        // The banner is torn down and the screen taken off EventBus before super.onDestroy.
        // EventBus holds its subscribers strongly and would otherwise keep this screen.
        bannerManager?.handleDestroy()
        bannerManager?.unregisterEventBus()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The bottom banner of this screen. */
    fun getAdController(): BannerManager? = bannerManager

    /** The same, for callers that read it as a property. */
    @get:JvmName("adControllerOf")
    val adController: BannerManager? get() = bannerManager

    fun getMFirebaseRemoteConfig(): FirebaseRemoteConfig? = mFirebaseRemoteConfig

    /**
     * Asks for the app-open ad; the screen hears the result as an [AppOpenAdEvent] on its
     * subscriber. No app-open ad module exists, so the result is "failed" (0) and the screen goes
     * on as it does when no ad comes.
     */
    fun getOpenAD() {
        // Posted inside lifecycleScope, so nothing is posted once the screen is destroyed and the
        // scope is cancelled.
        lifecycleScope.launch { EventBus.getDefault().post(AppOpenAdEvent(0)) }
    }

    /**
     * Loads the full-screen ad of [adAction] ahead, unless one is already loaded for it; [rawId]
     * is the animation its dialog plays.
     */
    fun preloadAd(adAction: String, rawId: Int? = null) {
        // One ad per action: a second preload for an action that still holds one, loaded or not,
        // does nothing.
        if (preloadedAds.containsKey(adAction)) return
        val dialog = AdFullDialog.newInstance(rawId)
        dialog.load(applicationContext, FirebaseOpenAdConfig.getAdModels(adAction), adAction, this)
        // Stored before the ad has finished loading; showNativeAd learns through onNotReady when
        // it is still loading.
        preloadedAds[adAction] = dialog
    }

    /** Loads ahead the ad of an action that is gated again and again (the AI screens). */
    fun preloadMultiAd(adAction: String, rawId: Int) {
        // Shares preloadAd's slot, so when an ad is already held for the action, this rawId is
        // ignored.
        preloadAd(adAction, rawId)
    }

    /**
     * The ad gate before an action: shows the ad loaded for [adAction], then runs [callback] with
     * the shown ad's type once it is closed. With no ad ready, or [isShowAd] false, the callback
     * runs at once with null. [rawId], [repeatRawId] and [message] are the animation and text of
     * the gate's loading screen, [isTransparentNoBtn] its form (transparent, without buttons),
     * [isVideo] asks for a video ad and [pref] for the ad preloaded with preloadMultiAd; these
     * matter only while an ad is coming. [isCanCancel] lets Back close the ad.
     */
    fun showNativeAd(
        adAction: String,
        rawId: Int? = null,
        repeatRawId: Int? = null,
        message: String = "",
        isCanCancel: Boolean = false,
        isShowAd: Boolean = true,
        isVideo: Boolean = false,
        isTransparentNoBtn: Boolean = false,
        pref: Boolean = false,
        callback: (String?) -> Unit = {}
    ) {
        CLog.v(
            "showNativeAd : $adAction, $rawId, $repeatRawId, $message, video=$isVideo, " +
                "transparent=$isTransparentNoBtn, pref=$pref"
        )
        // The ad is taken out of the map before it is shown, so it is shown once. With isShowAd
        // false it stays preloaded for a later gate. For example, isShowAd false, or no preload
        // for the action, gives callback(null) at once.
        val dialog = if (isShowAd) preloadedAds.remove(adAction) else null
        // A dialog fragment cannot be shown after the state is saved or while the screen is
        // finishing, so the gate passes with null instead.
        if (dialog == null || isFinishing || supportFragmentManager.isStateSaved) {
            callback(null)
            return
        }
        dialog.isCancelable = isCanCancel
        dialog.show(supportFragmentManager, object : AdFullDialog.OnAdListener {
            override fun onNotReady() {
                // Still loading: kept for the next gate of this action.
                preloadedAds[adAction] = dialog
                callback(null)
            }

            // A failed ad is not kept, so the next gate for this action needs a new preloadAd.
            override fun onFail() = callback(null)

            // Only a closed ad reports its type; every other outcome reports null.
            override fun onDismiss() = callback(dialog.loadedType)
        })
    }

    /** Puts the banner [adLayoutId] at the bottom of [root] with [contentId] above it. */
    @JvmName("updateBannerBottomOf")
    fun updateBannerBottom(root: ConstraintLayout, adLayoutId: Int, contentId: Int) {
        // Java callers reach the extension below through this wrapper. Its JVM name keeps the two
        // apart, since both take a layout and two ids.
        root.updateBannerBottom(adLayoutId, contentId)
    }

    fun ConstraintLayout.updateBannerBottom(adLayoutId: Int, contentId: Int) {
        // If either view is missing, the layout is left untouched. Both must be direct children of
        // this layout, because their params are read as ConstraintLayout.LayoutParams.
        val adLayout = findViewById<View>(adLayoutId) ?: return
        val content = findViewById<View>(contentId) ?: return
        (adLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Top constraints are cleared so the banner is held only by the parent's bottom.
            topToTop = ConstraintLayout.LayoutParams.UNSET
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        (content.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            // The content now ends at the banner's top instead of the parent's bottom.
            bottomToTop = adLayoutId
        }
        // The params were changed in place, which does not by itself lay the views out again.
        requestLayout()
    }

    /** True while a permission request started here has not come back. */
    fun isRunningReqPermission(): Boolean = runningReqPermission

    /**
     * Asks for the lock screen's permissions: with [isRequestOverlay] (or [isRestrict], asked from
     * the restrict card that stands for the missing overlay) straight in the overlay settings,
     * else in the permission sheet ([isOnetimeRequest]: it may be closed), which then leads on to
     * [activityName]. [isOnetimeRequest] is the first run's one-time request.
     */
    fun startPermissionRequest(
        activityName: String,
        autoStart: Boolean = false,
        isOnetimeRequest: Boolean = false,
        categoryReq: Boolean = false,
        isRequestOverlay: Boolean = false,
        isRestrict: Boolean = false
    ) {
        // Set before either path, so isRunningReqPermission is true while the overlay screen or
        // the sheet is up.
        runningReqPermission = true
        onetimeRequest = isOnetimeRequest
        // If the overlay is already granted, the request falls through to the sheet, even when
        // isRequestOverlay or isRestrict is set.
        if ((isRequestOverlay || isRestrict) && !Utils.hasOverlay(this)) {
            // The package URI opens this app's own overlay setting; overlayRequest's callback ends
            // the request on return.
            overlayRequest.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
            return
        }
        val dialog = CommonPermissionBottomSheetDialog.newInstance(activityName, autoStart, isOnetimeRequest, categoryReq)
        // The sheet path clears the flag on dismissal; onetimeRequest is read only by the overlay
        // path.
        dialog.addDismissListener { runningReqPermission = false }
        dialog.show(supportFragmentManager, "PermissionDialog")
    }

    /**
     * Shows the phone-state and battery permission dialog while either is missing: once, or again
     * each time when [isForce]. The notification prompt on the splash follows once it was shown.
     */
    fun checkPhoneCallPermission(isForce: Boolean = false) {
        // An absent key reads as 1, so the first call goes on. Once the dialog has been shown the
        // key is 0, and only isForce gets past.
        if (!isForce && SharedPreferenceManager.getInt(KEY_CALL_PERMISSION, 1) == 0) return
        val phone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        val power = (getSystemService(POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
        // If both are granted, no dialog is shown and the key is not written, so a later
        // revocation can still bring the dialog up once.
        if (phone && power) return
        // Written before the dialog shows, so the prompt counts as shown even if it is closed at
        // once.
        SharedPreferenceManager.putInt(KEY_CALL_PERMISSION, 0)
        phonePermissionDialog = PhonePermissionDialog(this, null).also { it.show() }
    }

    /** Asks for the notification permission; the listener hears the answer. */
    fun checkNotificationPermission(listener: PermissionDialog.DialogListener) {
        notificationPermissionDialog = PermissionDialog(this, listener).also { it.show() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The last notification dialog is given every result to match against its own request
        // code. The phone dialog refreshes only while it is showing.
        notificationPermissionDialog?.onRequestPermissionsResult(requestCode, grantResults)
        phonePermissionDialog?.takeIf { it.isShowing }?.updatePermissionStatus(true)
    }

    companion object {
        /** 0 once the phone permission dialog was shown; absent before. */
        private const val KEY_CALL_PERMISSION = "CALL_PERMISSION"
    }
}
