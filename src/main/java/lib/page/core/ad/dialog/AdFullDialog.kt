/*
 * Shows one full-screen ad picked from an ordered fallback list and logs each stage as analytics
 * events. load copies the candidate keysets into a queue and calls peekAndInit. peekAndInit pops
 * entries until one is marked to show, builds the module for its type and starts its load. Each
 * reported failure destroys that module and tries the next entry, and an empty queue is reported
 * as a failed result through BaseApplication. show later adds this fragment only if the current
 * module says it is loaded; onViewCreated renders the module, and onDismiss destroys it and
 * notifies the listener.
 */
package lib.page.core.ad.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.BannerManager
import lib.page.core.ad.dialog.banner.AdfitMrecFull
import lib.page.core.ad.dialog.banner.AdpieBannerFull
import lib.page.core.ad.dialog.banner.AdpopcornMrecFull
import lib.page.core.ad.dialog.banner.DigitalTurbineMrecFull
import lib.page.core.ad.dialog.banner.ExelbidMrecFullMed
import lib.page.core.ad.dialog.banner.LineMrecFull
import lib.page.core.ad.dialog.banner.MintegralMrecFull
import lib.page.core.ad.dialog.banner.MobileFuseMrecFull
import lib.page.core.ad.dialog.banner.PangleMrecFull
import lib.page.core.ad.dialog.banner.PubmaticMrec320x480Full
import lib.page.core.ad.dialog.banner.PubmaticMrecFull
import lib.page.core.ad.dialog.banner.PubnativeMrecFull
import lib.page.core.ad.dialog.banner.TaboolaMrec320x480Full
import lib.page.core.ad.dialog.banner.TappxMrecFull
import lib.page.core.ad.dialog.banner.YandexMrecFull
import lib.page.core.ad.dialog.interstitial.APSInterstitial
import lib.page.core.ad.dialog.interstitial.AdFitInterstitial
import lib.page.core.ad.dialog.interstitial.AdPieInterstitial
import lib.page.core.ad.dialog.interstitial.AdmobInterstitial
import lib.page.core.ad.dialog.interstitial.CubidInterstitial
import lib.page.core.ad.dialog.interstitial.DTInterstitial
import lib.page.core.ad.dialog.nativefull.NativeAdPieFull
import lib.page.core.ad.dialog.nativefull.NativeAdmobFull
import lib.page.core.ad.dialog.nativefull.NativeAdpopcornFull
import lib.page.core.ad.dialog.nativefull.NativeExelbidFullMed
import lib.page.core.ad.dialog.nativefull.NativeMintegralFull
import lib.page.core.ad.dialog.nativefull.NativeMobwithFull
import lib.page.core.ad.dialog.nativefull.NativePangleFull
import lib.page.core.ad.dialog.nativefull.NativeFullDialogLink
import lib.page.core.ad.interstitial.nativefull.NativePubmaticFull
import lib.page.core.ad.interstitial.nativefull.NativePubnativeFull
import lib.page.core.ad.dialog.nativefull.NativeYandexFull
import lib.page.core.databinding.DialogNativeAdBinding
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.SampledEvent
import lib.page.core.util.SampledEventRepository
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions

/**
 * Full-screen dialog fragment that holds at most one ad module at a time in adModule. Modules are
 * constructed with this dialog, or a NativeFullDialogLink wrapping it, which gives them access to
 * its public callbacks such as onLoaded, onLoadFail, onClick, onShowFromAdModule and activeClose.
 */
@Suppress("Unused", "CanSealedSubClassBeObject")
@StabilityInferred(parameters = 0)
class AdFullDialog : BaseCoreDialogFragment() {
    companion object {

        /**
         * Each TYPE_ constant is a value of KeysetModel.type that peekAndInit maps to one module
         * class; a type missing from its when block is treated as a load failure, and the next
         * queue entry is tried.
         */
        const val TYPE_ADFIT_MREC_FULL = "adfit_mrec_full"
        const val TYPE_ADFIT_INTERSTITIAL = "adfit_interstitial"

        const val TYPE_MOBILEFUSE_MREC_FULL = "mobilefuse_mrec_full"
        const val TYPE_YANDEX_NEW_MREC_FULL = "yandex_new_mrec_full"
        const val TYPE_TAPPX_MREC_FULL = "tappx_mrec_full"
        const val TYPE_PUBNATIVE_MREC_FULL = "pubnative_mrec_full"
        const val TYPE_PUBNATIVE_NATIVE_FULL = "pubnative_native_full"
        const val TYPE_DT_MREC_FULL = "dt_mrec_full"
        const val TYPE_ADPOPCORN_MREC_FULL = "adpopcorn_mrec_full"

        const val TYPE_EXELBID_MREC_FULL = "exelbid_mrec_full"
        const val TYPE_EXELBID_NATIVE_FULL = "exelbid_native_full"
        const val TYPE_LINE_MREC_FULL = "line_mrec_full"
        const val TYPE_MINTEGRAL_MREC_FULL = "mintegral_mrec_full"
        const val TYPE_PANGLE_MREC_FULL = "pangle_mrec_full"
        const val TYPE_PUBMATIC_MREC_FULL = "pubmatic_mrec_full"
        const val TYPE_PUBMATIC_MREC_320X480 = "pubmatic_mrec_320x480"
        const val TYPE_ADPIE_MREC_FULL = "adpie_mrec_full"

        const val TYPE_TABOOLA_MREC_320X480 = "taboola_mrec_320x480"


        const val TYPE_DT_INTERSTITIAL = "dt_interstitial"
        const val TYPE_NEW_CUBID_INTERSTITIAL = "new_cubid_interstitial"
        const val TYPE_APS_INTERSTITIAL = "aps_interstitial"

        const val TYPE_ADPIE_INTERSTITIAL = "adpie_interstitial"


        const val TYPE_ADMOB = "admob"
        const val TYPE_YANDEX_NEW_NATIVE_FULL = "yandex_new_native_full"
        const val TYPE_MINTEGRAL_NATIVE_FULL = "mintegral_native_full"
        const val TYPE_PUBMATIC_NATIVE_FULL = "pubmatic_native_full"
        const val TYPE_ADPIE2_NATIVE_FULL = "adpie2_native_full"
        const val TYPE_ADPOPCORN_NATIVE_FULL = "adpopcorn_native_full"
        const val TYPE_MOBWITH_NATIVE_FULL = "mobwith_native_full"
        const val TYPE_ADMOB_INTERSTITIAL = "admob_interstitial"
        const val TYPE_PANGLE_NATIVE_FULL = "pangle_native_full"
        /**
         * Builds the dialog with an arguments bundle; the "animation" key is written only when a
         * value is given, so with null the bundle stays empty. A dialog made this way still needs
         * load before show, otherwise show finds no module and reports onFail.
         */
        fun newInstance(animation: Int? = null): AdFullDialog {
            val args = Bundle()
            animation?.let {
                args.putInt("animation", it)
            }
            return AdFullDialog().apply {
                arguments = args
            }
        }

    }

    /**
     * The module currently loading or shown; replaced each time peekAndInit picks an entry, and
     * destroyed on load failure, on a failed show and on dismiss.
     */
    var adModule: BaseAdFull? = null
    /**
     * Set by show before its checks, so onDismiss can reach the caller that displayed the dialog.
     */
    var listener: OnAdListener? = null

    /**
     * Assigned in onCreateView; onViewCreated and activeClose read it, so calling activeClose
     * before the view exists throws because the lateinit is still unset.
     */
    lateinit var binding: DialogNativeAdBinding

    /**
     * Remaining fallback entries; null until load runs, and cleared when show fails so no further
     * fallback is attempted.
     */
    private var adQueue: Queue<FirebaseOpenAdConfig.KeysetModel>? = null
    /**
     * Entry whose module was last started by peekAndInit; impression and show events fall back to
     * it when no model is passed.
     */
    var currentModel: FirebaseOpenAdConfig.KeysetModel? = null
    /**
     * Context passed to load and used to build most modules; while it is null, peekAndInit does
     * nothing at all, not even the failed-result report.
     */
    var mContext: Context? = null
    /**
     * Optional activity context; entries whose modules need an activity fail over to the next
     * entry when it is null, or, for the native Pubnative and Pubmatic types, when it is not a
     * BaseActivity2.
     */
    var mActivityContext: Context? = null

    /**
     * Filled by onLoaded with the loaded entry's type and name, and shown only in the debug labels
     * and toast when the VISIBLE_AD_INFO_KEY preference is true.
     */
    var loadedType: String = ""
    var loadedLevelName: String = ""
    /**
     * Set by load and appended to most event names; for example, action exit gives
     * adf_loaded_admob_high_exit.
     */
    var actionName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the no-title dialog_fullscreen style; setStyle has to run before the dialog is
        // created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, since the fragment machinery adds the returned root itself.
        binding = DialogNativeAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CLog.e("onViewCreated : $this")
        // Renders the already loaded module into adLayout; a null adModule skips rendering, but
        // the impression event below still fires if currentModel is set.
        adModule?.show(binding.adLayout, activity)

        // Logs adf_imp for currentModel as soon as the view exists, separately from adf_real_imp,
        // which only a module triggers through onShowFromAdModule.
        onImpression()
        // The button becomes visible only through activeClose; dismissing with state loss allowed
        // lets the tap close the dialog even after the state has been saved.
        ViewExtensions.onThrottleClick(binding.progressCloseBtn) { dismissAllowingStateLoss() }

        // Debug mode: the first label shows the loaded type, the second the level name plus
        // action.
        if (SharedPreferenceManager.getBoolean(BannerManager.VISIBLE_AD_INFO_KEY, false)) {
            binding.txtDebugAction.visibility = View.VISIBLE
            binding.txtDebugAction.text = loadedType
            binding.txtDebugAction2.visibility = View.VISIBLE
            binding.txtDebugAction2.text = "$loadedLevelName $actionName"
        }
    }

    /**
     * Swaps the countdown progress views for the close button wired in onViewCreated; it needs the
     * view binding, so it must be called after onCreateView.
     */
    fun activeClose() {
        binding.progressTime.visibility = View.GONE
        binding.progressClose.visibility = View.GONE
        binding.progressCloseBtn.visibility = View.VISIBLE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the shared TOUCH_COUNT preference to -1 on every dismiss, then destroys the
        // module before telling the listener.
        SharedPreferenceManager.setInt(ViewExtensions.TOUCH_COUNT, -1)
        adModule?.destroy()
        listener?.onDismiss()

    }

    /**
     * Runs action inline when already on the main looper. Otherwise it launches it on the
     * fragment's lifecycleScope, so a call from a background thread runs later and does not run if
     * the fragment lifecycle is already destroyed.
     */
    private fun runOnMainThread(action: () -> Unit) {
        val looper = Looper.myLooper()
        if (looper == Looper.getMainLooper()) {
            action()
        } else {
            lifecycleScope.launch(Dispatchers.Main.immediate) { action() }
        }
    }

    private fun onImpression(adModel: FirebaseOpenAdConfig.KeysetModel? = null) {
        CLog.d("Imp Ad")
        // Prefers the passed model, then currentModel; with neither, no event is sent.
        val model = adModel ?: currentModel ?: return

        // Example: type admob, name main_high_1 and action exit give adf_imp_admob_high_1_exit.
        EventLogger.sendEventLog("adf_imp_${model.type}_${getShortName(model.name)}_$actionName")

    }

    /**
     * Lets a module report a real on-screen impression, logged as adf_real_imp with the same model
     * fallback as onImpression.
     */
    fun onShowFromAdModule(adModel: FirebaseOpenAdConfig.KeysetModel? = null) {
        CLog.d("Imp Ad")
        val model = adModel ?: currentModel ?: return
        EventLogger.sendEventLog("adf_real_imp_${model.type}_${getShortName(model.name)}_$actionName")
    }

    /**
     * Called with the entry whose module finished loading; stores its type and name for the debug
     * display and logs adf_loaded, leaving out the short-name part when the name is blank.
     */
    fun onLoaded(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("onLoaded : $adModel, actionName = $actionName $this")
        loadedType = adModel.type
        loadedLevelName = adModel.name
        if (adModel.name.isNotBlank()) {
            EventLogger.sendEventLog("adf_loaded_${adModel.type}_${getShortName(adModel.name)}_$actionName")
        } else {
            EventLogger.sendEventLog("adf_loaded_${adModel.type}_$actionName")
        }
    }

    /**
     * Failure callback for both modules and peekAndInit: it logs the error, destroys the current
     * module and advances to the next queued entry. peekAndInit itself calls this for entries it
     * cannot build, and runOnMainThread runs inline on the main thread, so a run of unusable
     * entries is consumed by nested calls until a module is started or the queue is empty.
     */
    fun onLoadFail(model: FirebaseOpenAdConfig.KeysetModel? = null) {
        runOnMainThread {
            CLog.v("onLoadFail : $model")

            val context = BaseApplication2.getAppContext()
            // Decides whether the error goes to the local sampled store or straight to
            // EventLogger.
            val isSampleTargetPackage = SampledEventRepository.isSampleTargetPackage(context!!)

            // 이벤트 이름 구성
            val eventName = when {
                // With a blank model name, the short-name segment is dropped; with no model, the
                // module's class name takes the type's place, or the text null if there is no
                // module.
                model != null && model.name.isNotBlank() -> "adf_err_${model.type}_${getShortName(model.name)}_$actionName"
                model != null -> "adf_err_${model.type}_$actionName"
                else -> "adf_err_${adModule?.javaClass?.name}_$actionName"
            }

            if (isSampleTargetPackage == true) {
                // SampledEvent 형태로 저장
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> /* no-op */ }) {
                    val repo = SampledEventRepository(context)
                    repo.insertSampledEvent(SampledEvent(eventName = "S_$eventName")).join()
                }
            } else {
                EventLogger.sendEventLog(eventName)
            }

            // Destroys the failed module before peekAndInit replaces the adModule reference.
            adModule?.destroy()
            peekAndInit()
        }

    }

    /**
     * Logs two click events: click_native_it with the full name and then the type, and adf_click
     * with the type, short name and action.
     */
    fun onClick(adModel: FirebaseOpenAdConfig.KeysetModel) {
        runOnMainThread {
            CLog.d("onClick Ad")
            EventLogger.sendEventLog("click_native_it_${adModel.name}_${adModel.type}")
            EventLogger.sendEventLog("adf_click_${adModel.type}_${getShortName(adModel.name)}_$actionName")
        }


    }

    /**
     * Trims a level name to the part starting at the first tier keyword, checked in the order
     * high, mid, med, low. For example, floor_mid_2 gives mid_2, and a_low_high gives high because
     * high is tested first. A name with none of them, including a blank one, gives none.
     */
    fun getShortName(adName: String): String {
        return when {
            adName.contains("high") -> adName.substring(adName.indexOf("high"), adName.length)
            adName.contains("mid") -> adName.substring(adName.indexOf("mid"), adName.length)
            adName.contains("med") -> adName.substring(adName.indexOf("med"), adName.length)
            adName.contains("low") -> adName.substring(adName.indexOf("low"), adName.length)
            else -> "none"
        }
    }

    /**
     * Starts loading and must run before show; the list is copied into a new LinkedList, so
     * polling never changes the caller's list.
     */
    fun load(
        context: Context,
        adModels: List<FirebaseOpenAdConfig.KeysetModel>,
        actionName: String,
        activityContext: Context? = null
    ) {
        this.mContext = context
        this.mActivityContext = activityContext
        this.actionName = actionName
        adQueue = LinkedList(adModels)

        // Only exceptions thrown synchronously while picking and starting the first module are
        // caught and printed here.
        try {
            CLog.v("Start Load by Queue: ${adQueue?.size}")
            peekAndInit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Picks the next usable entry and starts its module; entries are consumed as they are polled,
     * so skipped or failed ones are never retried. Example on API 29: the queue [A isShow=false, B
     * yandex_new_native_full, C admob] drops A and B and builds NativeAdmobFull for C.
     */
    private fun peekAndInit() {
        var nextItem: FirebaseOpenAdConfig.KeysetModel? = null
        // The loop ends when an entry is chosen or the queue is empty; a null queue counts as
        // empty.
        while (nextItem == null && adQueue?.isNotEmpty() == true) {
            val polled = adQueue?.poll()
            nextItem = polled?.takeIf { it.isShow }

            // Yandex native full ads are skipped on API 29
            if (Build.VERSION.SDK_INT == 29 && polled?.type == TYPE_YANDEX_NEW_NATIVE_FULL) {
                nextItem = null
            }
        }

        CLog.e("WTF_JDI", "PeekAndInit : ${nextItem?.type}, name : ${nextItem?.name}, $actionName")
        mContext?.let { context ->
            val adModel = nextItem
            // Nothing usable is left, so the failed result is reported for this action and nothing
            // more is done.
            if (adModel == null) {
                BaseApplication.notifyFullAdResult(false, actionName)
                return
            }


            // Each branch assigns adModule; branches that need an activity call onLoadFail and
            // return when it is missing, and because onLoadFail calls back into this method, the
            // next entry is tried.
            when (adModel.type) {

                TYPE_EXELBID_MREC_FULL -> {
                    CLog.e("JDI_LOG", "PeekAndInit exelbid_mrec_full Init")
                    adModule = ExelbidMrecFullMed(context, this)
                }

                TYPE_ADFIT_MREC_FULL -> {
                    mActivityContext?.let { actContext ->
                        adModule = AdfitMrecFull(
                            actContext = actContext,
                            dialog = this
                        )
                    } ?: run {
                        onLoadFail(adModel)
                        return
                    }

                }

                TYPE_MOBILEFUSE_MREC_FULL -> {
                    adModule = MobileFuseMrecFull(context, this)
                }

                TYPE_YANDEX_NEW_MREC_FULL -> {
                    adModule = YandexMrecFull(context, this)

                }

                TYPE_PUBNATIVE_NATIVE_FULL -> {
                    // A native module renders in the activity; AdFullDialog runs its own close countdown
                    (mActivityContext as? BaseActivity2)?.let { activity ->
                        adModule = NativePubnativeFull(activity, NativeFullDialogLink(this, adModel), 0L, actionName)
                    } ?: run {
                        onLoadFail(adModel)
                        return
                    }

                }

                TYPE_TABOOLA_MREC_320X480 -> {
                    adModule = TaboolaMrec320x480Full(context, this)
                }

                TYPE_ADFIT_INTERSTITIAL -> {
                    mActivityContext?.let { actContext ->
                        adModule = AdFitInterstitial(actContext, this)
                    } ?: run {
                        onLoadFail(adModel)
                        return
                    }
                }

                TYPE_PUBNATIVE_MREC_FULL -> {
                    adModule = PubnativeMrecFull(context, this)
                }

                TYPE_NEW_CUBID_INTERSTITIAL -> {
                    mActivityContext?.let { actContext ->
                        adModule = CubidInterstitial(actContext, this)
                    } ?: run {
                        onLoadFail(adModel)
                        return
                    }
                }

                TYPE_EXELBID_NATIVE_FULL -> {
                    CLog.e("JDI_LOG", "PeekAndInit exelbid_nativefull Init")
                    adModule = NativeExelbidFullMed(context, this)

                }

                TYPE_LINE_MREC_FULL -> {
                    adModule = LineMrecFull(context, this)
                }

                TYPE_MINTEGRAL_NATIVE_FULL -> {
                    adModule = NativeMintegralFull(context, this)

                }

                TYPE_ADPOPCORN_MREC_FULL -> {
                    adModule = AdpopcornMrecFull(context, this)
                }

                TYPE_MOBWITH_NATIVE_FULL -> {
                    CLog.e("JDI_LOG", "PeekAndInit mobon_native_full Init")
                    adModule = NativeMobwithFull(context, this)
                }

                TYPE_APS_INTERSTITIAL -> {
                    mActivityContext?.let { actContext ->
                        adModule = APSInterstitial(actContext, this)
                    } ?: run {
                        onLoadFail(adModel)
                        return
                    }
                }

                TYPE_MINTEGRAL_MREC_FULL -> {
                    adModule = MintegralMrecFull(context, this)
                }

                TYPE_PUBMATIC_MREC_320X480 -> {
                    CLog.e("JDI_LOG", "PeekAndInit pubmatic_mrec_full Init")
                    adModule = PubmaticMrec320x480Full(context, this)
                }

                TYPE_ADMOB -> {
                    adModule = NativeAdmobFull(context, this)

                }
                TYPE_ADMOB_INTERSTITIAL -> {
                    adModule = AdmobInterstitial(context, this)

                }

                TYPE_DT_MREC_FULL -> {
                    adModule = DigitalTurbineMrecFull(context, this)

                }
                TYPE_DT_INTERSTITIAL ->{
                    mActivityContext?.let { actContext ->
                        adModule = DTInterstitial(actContext, this)
                    } ?: run {
                        onLoadFail(adModel)
                        return
                    }
                }

                TYPE_ADPIE_MREC_FULL -> {
                    adModule = AdpieBannerFull(context, this)
                }

                TYPE_YANDEX_NEW_NATIVE_FULL -> {
                    adModule = NativeYandexFull(context, this)
                }

                TYPE_PUBMATIC_NATIVE_FULL -> {
                    CLog.e("JDI_LOG", "PeekAndInit pubmatic_nativefull Init")
                    (mActivityContext as? BaseActivity2)?.let { activity ->
                        adModule = NativePubmaticFull(activity, NativeFullDialogLink(this, adModel), 0L, actionName)
                    } ?: run {
                        onLoadFail(adModel)
                        return
                    }
                }

                TYPE_ADPOPCORN_NATIVE_FULL -> {
                    adModule = NativeAdpopcornFull(
                        context = context,
                        dialog = this

                    )
                }

                TYPE_PANGLE_NATIVE_FULL -> {
                    adModule = NativePangleFull(
                        context = context,
                        dialog = this
                    )
                }


                TYPE_ADPIE_INTERSTITIAL -> {
                    adModule = AdPieInterstitial(context, this)
                }

                TYPE_PANGLE_MREC_FULL -> {
                    adModule = PangleMrecFull(context, this)
                }

                TYPE_TAPPX_MREC_FULL -> {
                    adModule = TappxMrecFull(context, this)
                }

                TYPE_PUBMATIC_MREC_FULL -> {
                    CLog.e("JDI_LOG", "PeekAndInit pubmatic_mrec_full Init")
                    adModule = PubmaticMrecFull(context, this)
                }

                TYPE_ADPIE2_NATIVE_FULL -> {
                    CLog.e("JDI_LOG", "PeekAndInit adpie_nateve_full Init")
                    adModule = NativeAdPieFull(context, this)
                }

                else -> {
                    // An unknown type counts as an error for this entry, and the next one is
                    // tried.
                    onLoadFail(adModel)
                    return
                }
            }
            CLog.e(
                "WTF_JDI",
                "PeekAndInit Ad Module : $adModule, thread : ${Thread.currentThread().name}"
            )
            // Starts the module's load, then records the entry as current so impression and show
            // events refer to it.
            adModule?.load(adModel)
            currentModel = adModel

            // 이벤트 구성
            if (SampledEventRepository.isSampleTargetPackage(context)) {
                // The request event carries no action name, unlike the other adf_ events; the
                // sampled copy gets an S_ prefix.
                val event = "S_adf_req_${adModel.type}_${getShortName(adModel.name)}"
                // Waits for the first value of viewLifecycleOwnerLiveData and inserts in that
                // owner's scope on IO; if that first value is null nothing is stored, and any
                // error is swallowed by the handler.
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                    val owner = viewLifecycleOwnerLiveData.asFlow().first()
                    owner?.lifecycleScope?.launch(Dispatchers.IO) {
                        SampledEventRepository(requireContext()).insertSampledEvent(SampledEvent(eventName = event)).join()
                    }?.join()
                }
            } else {
                // Example: type pangle_native_full and name home_low give
                // adf_req_pangle_native_full_low.
                EventLogger.sendEventLog("adf_req_${adModel.type}_${getShortName(adModel.name)}")
            }
        }
    }

    /**
     * Displays the preloaded ad. Without a module it reports onFail; with a module not yet loaded
     * it reports onNotReady and leaves the module and queue untouched; otherwise it adds the
     * dialog under the NativeAdDialog tag.
     */
    fun show(manager: FragmentManager, listener: OnAdListener) {
        CLog.d("WTF_JDI", "show Preload Ad : $adModule, isLoaded = ${adModule?.isLoaded()}")
        this.listener = listener

        if (adModule == null) {
            listener.onFail()
            return
        }

        if (adModule?.isLoaded() == false) {
            listener.onNotReady()
            return
        }

        adModule?.let {
            try {
                // Any dialog already added under the same tag is removed with commitNow, so it is
                // gone before the tag check below.
                manager.findFragmentByTag("NativeAdDialog")?.takeIf { it.isAdded }?.let {
                    manager.beginTransaction().remove(it).commitNowAllowingStateLoss()
                }

                // Adds the dialog only if the module is still loaded, this fragment is not already
                // added and the tag is free; otherwise it reports failure, destroys the module and
                // clears the queue so no fallback continues.
                if (it.isLoaded() && !isAdded && manager.findFragmentByTag("NativeAdDialog") == null) {
                    manager.beginTransaction().add(this, "NativeAdDialog").commitAllowingStateLoss()
                    // The event is adf_show plus type and action, for example adf_show_admob_exit,
                    // or adf_show plus the action alone when there is no current model.
                    val eventName = currentModel?.let { model ->
                        if (model.type != null) {
                            "adf_show_${model.type}_$actionName"
                        } else {
                            "adf_show_$actionName"
                        }
                    } ?: "adf_show_$actionName"
                    EventLogger.sendEventLog(eventName)
                    // In debug mode, also shows a toast with the type, level name and action
                    // stored by onLoaded.
                    if (SharedPreferenceManager.getBoolean(BannerManager.VISIBLE_AD_INFO_KEY, false)) {
                        ToastUtil2.message("$loadedType , $loadedLevelName , $actionName")
                    }
                } else {
                    listener.onFail()
                    adModule?.destroy()
                    adQueue?.clear()
                }
            } catch (e: Exception) {
                // Any exception while adding ends this attempt like a failed show and is also
                // recorded to Crashlytics.
                listener.onFail()
                adModule?.destroy()
                adQueue?.clear()

                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Callbacks for the caller of show: onNotReady when the module has not finished loading,
     * onFail when nothing can be shown, and onDismiss after the dialog closes.
     */
    interface OnAdListener {
        fun onNotReady()
        fun onFail()
        fun onDismiss()
    }
}
