/*
 * Application subclass that, on start, registers package-specific intent action names for the pray
 * and emotion screens, enables Crashlytics collection, and fetches Firebase Remote Config
 * asynchronously. When fetch-and-activate completes, the delivery_rotation and default_settings
 * values are copied into SharedPreferenceManager for the rest of the app. The companion holds the
 * shared preference key names and the two action strings, which are set only during onCreate.
 */
package lib.bible

import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import lib.bible.data.BaseBibleDataManager
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.page.core.BaseApplication
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.DefaultConfigModel
import lib.page.core.util.CLog

open class BibleApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()

        // Built from the package name, so the action is unique to the installed package, for
        // example com.example.app.intent.action.PRAY_ACTIVITY.
        setPrayActivityAction("${this.applicationContext.packageName}.intent.action.PRAY_ACTIVITY")
        setEmotionActivityAction("${this.applicationContext.packageName}.intent.action.EMOTION_ACTIVITY")

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        setRemoteConfig()
    }

    protected fun setRemoteConfig() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The listener runs on failure as well, and applyRemoteConfig does not check task, so it
        // reads whatever values are active at that moment.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            applyRemoteConfig(mFirebaseRemoteConfig, task)
        }
    }

    protected fun applyRemoteConfig(
        mFirebaseRemoteConfig: FirebaseRemoteConfig,
        task: Task<*>
    ) {
        CLog.i(
            "fetchIn App : " + mFirebaseRemoteConfig.getString(
                "delivery_rotation"
            )
        )

        val deliveryRotation: String = mFirebaseRemoteConfig.getString("delivery_rotation")
        // Only an exact "0" writes false; any other value, including an empty string, leaves the
        // stored flag as it was.
        if(deliveryRotation == "0") {
            SharedPreferenceManager.putBoolean(
                "delivery_rotation",
                false
            )
        }

        val default_settings: String = mFirebaseRemoteConfig.getString("default_settings")
        // Gson returns null for an empty string, in which case nothing below is stored; malformed
        // JSON throws from inside the listener.
        val defaultConfigModel: DefaultConfigModel? = Gson()
            .fromJson<DefaultConfigModel>(default_settings, DefaultConfigModel::class.java)

        defaultConfigModel?.let {
            SharedPreferenceManager.putInt(
                "OVERLAY_POPUP_REPEAT",
                it.overlayPopupRepeat
            )
            SharedPreferenceManager.putInt(
                PRAY_MOVE_COUNT_KEY, it.moveAdCount
            )
        }
    }

    /**
     * Looks up the position of DataManager.bookTitle in the primary Bible database, closes the
     * database, and stores the result under CURENT_BOOK_ID.
     */
    protected fun updateBookPosition() {
        val bookId = DataManager.bookTitle
        val bibleDataManager: BaseBibleDataManager = PrimaryBibleDataManager
        val currentBookId = bibleDataManager.getBookPos(bookId)
        bibleDataManager.closeDatabase()
        CLog.e("Update Book Pos : $currentBookId")
        SharedPreferenceManager.putInt("CURENT_BOOK_ID", currentBookId)
    }

    companion object {
        const val SWITCH_COUNT = 2;
        const val DELIVERY_STATE_KEY: String = "DELIVERY_STATE"
        const val PRAY_MOVE_COUNT_KEY: String = "PRAY_MOVE_COUNT"
        const val DELIVERY_SUBMIT_REQUEST_KEY: String = "KEY_DELIVERY_SUBMIT_REQUEST"
        const val DELIVERY_SWITCH_DONE_KEY: String = "KEY_DELIVERY_SWITCH_SUBMIT_DONE"

        var DEFAULT_MOVE_COUNT: String = "10"

        /**
         * lateinit: the getter throws until onCreate has called the setter.
         */
        private lateinit var prayActivityAction: String
        @JvmStatic
        fun getPrayActivityAction(): String {
            return prayActivityAction
        }
        fun setPrayActivityAction(s: String) {
            prayActivityAction = s
        }

        private lateinit var emotionActivityAction: String
        @JvmStatic
        fun getEmotionActivityAction(): String {
            return emotionActivityAction
        }
        fun setEmotionActivityAction(s: String) {
            emotionActivityAction = s
        }

        @JvmStatic
        fun getSwitchCount(): Int {
            return SWITCH_COUNT
        }
        @JvmStatic
        fun getDeliveryStateKey(): String {
            return DELIVERY_STATE_KEY
        }
        @JvmStatic
        fun getPrayMoveCountKey(): String {
            return PRAY_MOVE_COUNT_KEY
        }
        @JvmStatic
        fun getDeliverySubmitRequestKey(): String {
            return DELIVERY_SUBMIT_REQUEST_KEY
        }
        @JvmStatic
        fun getDeliverySwitchDoneKey(): String {
            return DELIVERY_SWITCH_DONE_KEY
        }

        // Kotlin callers read these two as properties
        val switchCount: Int @JvmName("switchCountOf") get() = SWITCH_COUNT
        val prayMoveCountKey: String @JvmName("prayMoveCountKeyOf") get() = PRAY_MOVE_COUNT_KEY

    }
}
