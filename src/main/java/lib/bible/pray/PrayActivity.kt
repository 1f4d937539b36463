/*
 * Runs the full-screen prayer delivery screen. It reads the launching intent to choose what to
 * show: a daily prayer list, a category's prayer, a Bible quiz, a chapter summary or the emotion
 * flow. It asks PrayViewModel to load that content, then swaps the matching fragment into
 * container_pray when the view model publishes content or an emotion step. The bottom controls
 * follow the fragment: a slide bar closes the task, the check button advances quiz or summary
 * pages or marks the prayer done, and a separate emotion button moves through emotion steps 1 to
 * 3. Native ads run before the AI chat and writing practice screens and before some exits, and the
 * ad key depends on the afterAd and fromBox flags set in onCreate.
 */
package lib.bible.pray

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.Hashtable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.aichat.AiChatActivity
import lib.bible.aichat.data.AnswerMode
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.data.user.UserDBHelper
import lib.bible.databinding.ActivityPrayBinding
import lib.bible.databinding.LayoutAiDeliveryBannerBinding
import lib.bible.userdelivery.MyMemoDeliverySettingActivity
import lib.bible.utils.Extensions
import lib.bible.utils.UiUtil
import lib.bible.writingpractice.WritingPracticeActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig
import lib.page.core.ui.slidetounlock.ISlideChangeListener
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.page.core.user.UserBindingAdapter
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick
import org.greenrobot.eventbus.Subscribe

class PrayActivity : LockScreenActivity2(), View.OnClickListener {
    lateinit var binding: ActivityPrayBinding
    lateinit var viewModel: PrayViewModel
    private var isDelivery = false
    /**
     * Set true for a daily_praies launch or through setEmotionOk. A category of type "8" starts
     * the emotion flow only while this is true, and onCategoryChanged clears it once used.
     */
    private var isEmotionOk = false
    /**
     * True while the slider is more than 70% of the way along its track. onSlideEnd reads it to
     * choose between closing the task and resetting the slider.
     */
    private var bFinish = false
    private var bPreFinish = false
    private var fromBox = false
    private var deliveryPressed = false
    /**
     * True only when the screen was opened from the box and the BoxConfig.preloadKey preference is
     * false. When true, ads use BoxConfig.deliveryAfterBoxKey instead of the category or emotion
     * keys.
     */
    private var afterAd = false
    /**
     * Marks an entry through an icon extra. EmotionAd uses it to pick which select event it logs.
     */
    private var isIconAd = false
    private var isTempShow = false
    /**
     * Holds "not", "start" or "end", set by whichever chapter summary extra launched the screen.
     */
    private var isStartOrEnd = "not"

    /**
     * Assigned only in onCategoryChanged. activityResult checks isInitialized before reading it,
     * because a settings round trip can finish before any content has arrived.
     */
    lateinit var category: Hashtable<String, String>

    /**
     * The pending emotion-button pulse started by cycleEmotionBtn. removeEmotionAni cancels it so
     * a stale animation does not start after the step changes.
     */
    private var cycleJob: Job? = null


    /**
     * Marker object delivered through EventBus; receiving it runs onFinishFromOtherActivity.
     */
    object FinishPrayActivity


    /**
     * EventBus handler that ends the prayer from outside this screen. It records the verse count
     * and calls donePray(true). When a chapter summary is showing, it first clears whichever of
     * the start or end summary markers the launching intent carried.
     */
    @Subscribe
    fun onFinishFromOtherActivity(finishPrayActivity: FinishPrayActivity) {
        CLog.d("ASDF", "onFinishFromOtherActivity onFinishFromOtherActivity")
        val currentFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.container_pray)
        CLog.d("GHLEE", "currentfragment $currentFragment")

        if (currentFragment is PraySummaryFragment)
        {
            if (this.intent != null && this.intent.hasExtra("chapter_summary_Start")) {
                PrimaryBibleDataManager.instance.setChapterSummaryStart(null)
            } else if (this.intent != null && this.intent.hasExtra("chapter_summary_End")) {
                PrimaryBibleDataManager.instance.setChapterSummaryEnd(null)
            }

            DataManager.instance.recordVerseCount(viewModel.verseCount)
            viewModel.donePray(true)

        } else {
            DataManager.instance.recordVerseCount(viewModel.verseCount)
            viewModel.donePray(true)
        }

    }

    /**
     * Returns from PraySettingActivity and refreshes the delivery-time label from the current
     * category code. A missing code becomes 0, and a non-numeric code makes parseInt throw.
     */
    private val activityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (this::category.isInitialized) {
                initdeliveryTime(category["category_code"]?.let { Integer.parseInt(it) } ?: 0)
            }
        }

    /**
     * Returns from the settings screen opened by the delivery guide banner and shows the settings
     * message bubble for three seconds.
     */
    private val resultDeliveryGuide: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            bubbleSetting()
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CLog.d("Pray onCreate")

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pray)
        // The view model is created before initView, because initView and the collectors below
        // observe it.
        viewModel = ViewModelProvider(this)[PrayViewModel::class.java]

        // Preloads the AI chat ad key that buttonAI and the AI banner later pass to showNativeAd.
        preloadAd(AiChatActivity.adACtion)
        initView()
        initNavigator()
        initListener()

        setOnTouchEvent()

        // Tapping the writing icon shows the consulting native ad, then opens
        // WritingPracticeActivity and preloads the same key again for the next tap.
        binding.btnWritingPracticeContainer.onThrottleClick {
            EventLogger.sendEventLog("delivery_click_write_icon")
            showNativeAd(
                "gpt_consulting",
                R.raw.delivery_pray,
                pref = true
            ) {
                startActivity(Intent(binding.root.context, WritingPracticeActivity::class.java))
                preloadAd("gpt_consulting")
            }
        }

        // The flag is stored before the dialog is shown, so the delivery guide appears only on the
        // first launch, even if it is dismissed at once.
        if (!SharedPreferenceManager.getBoolean("delivery_guide_first", false)) {
            SharedPreferenceManager.putBoolean("delivery_guide_first", true)
            DialogDeliveryGuide().show(supportFragmentManager, "")
        }

        // The guide image counter starts at 1 and rises by one per launch until it reads 5.
        // Traced, launches read 1, 2, 3 and 4 and show the image, storing 2 through 5. From then
        // on it reads 5 and hides the image at once.
        val prayGuideCount =
            SharedPreferenceManager.getInt(PRAY_GUIDE_IMAGE_COUNT, 1)

        if (prayGuideCount == 5) {
            binding.imagePrayGuide.visibility = View.GONE
        } else {
            SharedPreferenceManager.putInt(
                PRAY_GUIDE_IMAGE_COUNT,
                prayGuideCount + 1
            )
        }

        settingPrayCheckBtn()

       // Hides the guide image after 3000 ms, whether or not the counter already hid it.
       lifecycleScope.launch(Dispatchers.Main) {
           delay(3000)
           binding.imagePrayGuide.visibility = View.GONE
       }

        // Forwards every event from the view model's flow to PrayEventCollector for as long as
        // lifecycleScope is active.
        lifecycleScope.launch {
            viewModel.flowEvent.collect(PrayEventCollector(this@PrayActivity))
        }

        val intent = intent

        // Only logging and the two box flags happen here. Any exception is swallowed, which leaves
        // fromBox and afterAd false.
        try {
            if (intent.hasExtra("is_noti_pray")) {
                EventLogger.sendEventLog("user_click_noti_pray")
                if (intent.hasExtra("category_code")) {
                    EventLogger.sendEventLog("user_click_noti_pray_" + this.intent.getStringExtra("category_code"))
                }
            } else if (intent.hasExtra("is_noti_emotion")) {
                EventLogger.sendEventLog("user_click_noti_emotion")
            }

            this.fromBox = intent.getBooleanExtra("from_box", false)
            // Example: from_box true with the preload preference false gives afterAd true.
            // from_box false always gives false.
            this.afterAd = this.fromBox && !SharedPreferenceManager.getBoolean(
                BoxConfig.preloadKey,
                true
            )
        } catch (_: Exception) {
        }

        val extra = intent

        // Only the first matching branch runs, in this order. An intent carrying both
        // category_code and book_id therefore goes to selectCategory, which handles the book id
        // itself.
        when {
            extra.hasExtra("daily_praies") -> {
                // The daily prayer list arrives as JSON in the extra and is parsed with the
                // DailyPrayListType token.
                val listType: Type = DailyPrayListType().type
                viewModel.initPrayList(
                    Gson().fromJson(
                        extra.getStringExtra("daily_praies"),
                        listType
                    )
                )
                // After this, intent reads null. Later readers such as finish and
                // onFinishFromOtherActivity check it for null first.
                setIntent(null)
                this.isDelivery = true
                this.isEmotionOk = true
            }
            extra.hasExtra("category_code") -> {
                selectCategory(this.intent.getStringExtra("category_code")!!, extra)
            }
            // A quiz needs both quiz_chapter and book_id. Missing ints default to 0. The slider is
            // replaced by the skip button.
            extra.hasExtra("quiz_chapter") && extra.hasExtra("book_id") -> {
                CLog.d(
                    (("Pray onCreate bookId : " + extra.getIntExtra(
                        "book_id",
                        0
                    )) + ", quiz_chapter : " + extra.getIntExtra("quiz_chapter", 0))
                )

                EventLogger.sendEventLog("delivery_quiz_by_user")
                initQuizFragment()
                viewModel.loadQuiz(
                    extra.getIntExtra("quiz_chapter", 0),
                    extra.getIntExtra("book_id", 0)
                )
                visibleSkipBtn()
            }
            // Loads a single quiz by id, defaulting to 0 when the extra is missing.
            extra.hasExtra("quiz_id") -> {
                CLog.d("Pray onCreate quiz_id " + extra.getIntExtra("quiz_id", 0))
                EventLogger.sendEventLog("delivery_quiz_by_auto")
                initQuizFragment()
                viewModel.loadQuiz(extra.getIntExtra("quiz_id", 0))
                visibleSkipBtn()
            }
            // Jumps to content under the fixed category code "152", using the summary id and book
            // id, with 0 as the default for each.
            extra.hasExtra("chapter_summary_id") -> {
                EventLogger.sendEventLog("delivery_chapter_summary_by_user")
                viewModel.jumpPrayContent(
                    "152",
                    extra.getIntExtra("chapter_summary_id", 0),
                    extra.getIntExtra("book_id", 0)
                )
                initSummaryFragment()

                if (this.intent.hasExtra("delivery_pray_152_icon"))
                {
                    this.isIconAd = true
                }
            }
            // The start and end branches pass the extra string to jumpPrayContent, or an empty
            // string when it is null, and record which one ran in isStartOrEnd.
            extra.hasExtra("chapter_summary_Start") -> {
                CLog.d("GHLEE", "성경 요약 -장시작 " + extra.getStringExtra("chapter_summary_Start"))
                this.isStartOrEnd = "start"
                EventLogger.sendEventLog("delivery_chapter_start_summary_by_auto")
                viewModel.jumpPrayContent(extra.getStringExtra("chapter_summary_Start") ?: "")
                initSummaryFragment()
            }

            extra.hasExtra("chapter_summary_End") -> {
                CLog.d("GHLEE", "성경 요약 -장끝남 " + extra.getStringExtra("chapter_summary_End"))
                this.isStartOrEnd = "end"
                EventLogger.sendEventLog("delivery_chapter_End_summary_by_auto")
                viewModel.jumpPrayContent(extra.getStringExtra("chapter_summary_End") ?: "")
                initSummaryFragment()
            }
        }


        setOnclickListenersAi()

    }

    /**
     * Routes a category launch, checked in this order. A book_id extra loads that book's content.
     * A content_book_id extra loads content for that book. Code "500" starts the emotion flow at
     * step 1. Any other code loads by category code alone. A missing book id becomes the string
     * "-1". The first two branches always set isIconAd.
     */
    private fun selectCategory(categoryCode: String, intent: Intent) {
        CLog.d("GHLEE", "categorycode 메인에서 넘어옴 -> $categoryCode")
        EventLogger.sendEventLog("delivery_" + categoryCode + "_by_user")

        if (intent.hasExtra("book_id")) {
            val bookId = intent.getIntExtra("book_id", -1)
            viewModel.initWithBookId(categoryCode, bookId.toString())
            isIconAd = true
        } else if (intent.hasExtra("content_book_id")) {
            val bookId = intent.getIntExtra("content_book_id", -1)
            viewModel.initWithBookIdToContent(categoryCode, bookId.toString())
            isIconAd = true
        } else if (categoryCode == "500") {
            CLog.d("GHLEE", "실행됨")
            if (intent.hasExtra("is_icon")) {
                isIconAd = true
            }
            ObserveEmotionStep()
            viewModel.setEmotionStep(1)
            setEmotionBtn(true)
        } else {
            viewModel.initWithCategoryCode(categoryCode)
        }
    }

    /**
     * Drives the AI banner's press effect by hand. A press inside the view shows and replays the
     * blur animation and pauses the text shimmer. Release, cancel or sliding out undoes the
     * effect. A click fires only when the finger lifts inside the view.
     */
    private fun setOnTouchEvent() {
        val lottieAiBlur = binding.lottieAiBlur
        binding.btnAiDelivery.root.setOnTouchListener { view, event ->
            // true while the touch point lies inside the pressed view
            fun inBounds(target: View, motionEvent: MotionEvent): Boolean {
                val x = motionEvent.x
                if (0f <= x && x <= target.width.toFloat()) {
                    val y = motionEvent.y
                    if (0f <= y && y <= target.height.toFloat()) {
                        return true
                    }
                }
                return false
            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning false for a down event outside the bounds means this listener
                    // receives no further events for that gesture.
                    if (!inBounds(view, event)) {
                        return@setOnTouchListener false
                    }
                    view.isPressed = true
                    lottieAiBlur.visibility = View.VISIBLE
                    lottieAiBlur.progress = 0f
                    lottieAiBlur.playAnimation()
                    binding.btnAiDelivery.textMid.stopShimmer()
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // Example: with a view 300 px wide, lifting at x = 310 skips performClick but
                    // still clears the press effect.
                    if (inBounds(view, event)) {
                        view.performClick()
                    }
                    lottieAiBlur.cancelAnimation()
                    lottieAiBlur.visibility = View.GONE
                    view.isPressed = false
                    binding.btnAiDelivery.textMid.startShimmer()
                    true
                }
                // Sliding out drops the pressed state and the blur. Sliding back in sets pressed
                // again but does not restart the blur.
                MotionEvent.ACTION_MOVE -> {
                    val inside = inBounds(view, event)
                    view.isPressed = inside
                    if (!inside) {
                        lottieAiBlur.cancelAnimation()
                        lottieAiBlur.visibility = View.GONE
                        binding.btnAiDelivery.textMid.startShimmer()
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    lottieAiBlur.cancelAnimation()
                    lottieAiBlur.visibility = View.GONE
                    view.isPressed = false
                    binding.btnAiDelivery.textMid.startShimmer()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * buttonAI opens AI chat with no history after the ad. The banner opens it with the current
     * content and the fragment's text.
     */
    private fun setOnclickListenersAi() {
        binding.buttonAI.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_btn_delivery")
            showNativeAd(
                AiChatActivity.adACtion,
                R.raw.delivery_pray,
                pref = true
            ) {
                val aiIntent = Intent(this, AiChatActivity::class.java)
                aiIntent.putExtra("isHisotry", false)
                startActivity(aiIntent)
            }
        }

        // Only the three prayer fragment types pass their category name and copy buffer. With any
        // other fragment in the container, the tap only logs. When no content is loaded, the id
        // falls back to "-1".
        binding.btnAiDelivery.root.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_btn_delivery_apply")
            val fragment = supportFragmentManager.findFragmentById(R.id.container_pray)
            if (fragment is PrayMainFragment) {
                val contentId = viewModel.prayContent.value?.get("id") ?: "-1"
                showAiCounselActivity(contentId, fragment.category["category_name"] ?: "", fragment.copybuffer)
            } else if (fragment is PrayEtcFragment) {
                val contentId = viewModel.prayContent.value?.get("id") ?: "-1"
                showAiCounselActivity(contentId, fragment.category["category_name"] ?: "", fragment.copybuffer)
            } else if (fragment is PraySummaryFragment) {
                val contentId = viewModel.prayContent.value?.get("id") ?: "-1"
                showAiCounselActivity(contentId, fragment.category["category_name"] ?: "", fragment.copybuffer)
            }
        }
    }

    /**
     * The check button's action depends on the fragment currently in container_pray. onClick has
     * no branch for btnPrayCheck.
     */
    private fun settingPrayCheckBtn() {
        binding.btnPrayCheck.onThrottleClick {
            val fragment = supportFragmentManager.findFragmentById(R.id.container_pray)
            CLog.d("GHLEE", "currentfragment $fragment")

            if (fragment is PrayQuizFragment) {
                // Quiz step 1 moves to step 2 and tells the fragment to reveal it. Any other step
                // asks for the next quiz.
                if (viewModel.quizstep.value == 1) {
                    viewModel.setQuizStep(2)
                    performStep2()
                } else {
                    viewModel.requestNextQuiz()
                }
            } else if (fragment is PraySummaryFragment) {
                // doNext returns false when the summary has nothing further to show. The prayer
                // then completes. Otherwise the button switches to the done label and plays the
                // alpha animation.
                if (!fragment.doNext()) {
                    if (intent != null && intent.hasExtra("chapter_summary_Start")) {
                        PrimaryBibleDataManager.instance.setChapterSummaryStart(null)
                    } else if (intent != null && intent.hasExtra("chapter_summary_End")) {
                        PrimaryBibleDataManager.instance.setChapterSummaryEnd(null)
                    }
                    DataManager.instance.recordVerseCount(viewModel.verseCount)
                    viewModel.donePray()
                } else {
                    binding.lottieBtnCheck.clearAnimation()
                    binding.txtBtnCheck.text = getString(R.string.str_done)
                    binding.lottieBtnCheck.visibility = View.GONE
                    val animation = AnimationUtils.loadAnimation(this, R.anim.ani_emotion_alpha)
                    binding.btnPrayCheck.startAnimation(animation)
                }
            } else {
                DataManager.instance.recordVerseCount(viewModel.verseCount)
                viewModel.donePray()
            }
        }
    }

    /**
     * Packs the AI chat arguments. A non-numeric id such as "-1x" becomes -1, and the copy buffer
     * is cut to its first 1000 characters. The bundle is built before the ad, so it captures the
     * values current at tap time.
     */
    private fun showAiCounselActivity(contentId: String, category: String, copyBuffer: String) {
        val bundle = Bundle()
        bundle.putString("category_name", category)
        bundle.putInt("contentId", contentId.toIntOrNull() ?: -1)
        bundle.putString("copy_buffer", copyBuffer.take(1000))
        bundle.putInt("fragmentType", AnswerMode.AI_DELIVERY.ordinal)

        showNativeAd(
            AiChatActivity.adACtion,
            R.raw.delivery_pray,
            pref = true
        ) {
            val aiIntent = Intent(this, AiChatActivity::class.java)
            aiIntent.putExtras(bundle)
            startActivity(aiIntent)
        }
    }

    /**
     * Waits 700 ms, then animates the AI banner in over 250 ms, but only if it is not already
     * visible. This keeps repeated content changes from replaying the entrance.
     */
    private fun showBtnAiDelivery() {
        lifecycleScope.launch {
            delay(700)
            if (binding.btnAiDelivery.root.visibility != View.VISIBLE) {
                Extensions.showBannerAnimated(
                    binding.btnAiDelivery.root,
                    250L,
                    binding.btnAiDelivery.lottieStar,
                    binding.btnAiDelivery.textMid
                )
                binding.btnAiDelivery.lottieStar.playAnimation()
                binding.btnAiDelivery.textMid.isShimmerEnabled = true
            }
        }
    }

    /**
     * Shows the writing icon and applies the floating animation. repeatOnLifecycle reruns the
     * block each time the activity reaches CREATED. Errors go to Crashlytics through the exception
     * handler.
     */
    private fun showWritingPractice() {
        EventLogger.sendEventLog("delivery_show_write_icon")
        binding.btnWritingPracticeContainer.visibility = View.VISIBLE

        lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            FirebaseCrashlytics.getInstance().recordException(e)
        }) {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                binding.btnWritingPracticeContainer.animation = AnimationUtils.loadAnimation(
                    this@PrayActivity,
                    R.anim.ani_floating_mother
                )
            }
        }
    }

    /**
     * Used by quiz flows. The skip button takes over from the slide bar, and the slider thumb is
     * disabled so it cannot close the task.
     */
    private fun visibleSkipBtn() {
        val btnPraySkip = binding.btnPraySkip
        btnPraySkip.visibility = View.VISIBLE
        btnPraySkip.isEnabled = true
        binding.layoutSlider.visibility = View.INVISIBLE
        binding.bgSliderThumb.isEnabled = false
    }

    /**
     * Observing prayContent here means every content update from the view model goes through
     * onCategoryChanged.
     */
    fun initView() {
        binding.btnPrayCheck.setBackgroundResource(ThemeManager.getPrimaryButtonBackground())
        viewModel.prayContent.observe(this) { hashtable: Hashtable<String, String>? ->
            onCategoryChanged(hashtable)
        }

        // The settings guide banner shows only after the user has clicked the delivery box and
        // before the banner has been tapped. The AI banner is hidden while it shows.
        if (!SharedPreferenceManager.getBoolean(KEY_FLOATING_OTHER_BOOLEAN, false)
            && SharedPreferenceManager.getBoolean("USER_CLICK_DELIVERY_BOX", false)
        ) {
            EventLogger.sendEventLog("deliv_setting_guide_shown")
            binding.fieldOtherDeliveryGuide.root.visibility = View.VISIBLE
            binding.btnAiDelivery.root.visibility = View.GONE
        } else {
            binding.fieldOtherDeliveryGuide.root.visibility = View.GONE
        }

        binding.fieldOtherDeliveryGuide.root.setOnClickListener { view ->
            EventLogger.sendEventLog("deliv_setting_guide_enter")

            // The flag is saved before the settings screen opens, so the guide does not come back
            // on later launches.
            SharedPreferenceManager.putBoolean(KEY_FLOATING_OTHER_BOOLEAN, true)
            binding.fieldOtherDeliveryGuide.root.visibility = View.GONE
            resultDeliveryGuide.launch(Intent(this, PraySettingActivity::class.java))
        }

        // The banner bottom is adjusted only when the root layout is a ConstraintLayout.
        val container: ConstraintLayout? = if (binding.root is ConstraintLayout) binding.root as ConstraintLayout? else null
        if (container != null) {
            updateBannerBottom(
                container,
                binding.adLayout.id,
                binding.fieldContent.id
            )
        }
    }

    fun initListener() {
        binding.btnPrayDelivery.setOnClickListener(this)
        binding.btnPraySkip.setOnClickListener(this)
        binding.emotionBtnCheck.setOnClickListener(this)
        binding.btnPrayCheck.setOnClickListener(this)
    }

    /**
     * Handles the settings, skip and emotion buttons.
     */
    override fun onClick(v: View?) {
        if (v == binding.btnPrayDelivery) {
            // CLEAR_TOP with SINGLE_TOP reuses an existing settings screen in the task instead of
            // stacking a new one. Its result refreshes the delivery label through activityResult.
            val intent = Intent(this, PraySettingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activityResult.launch(intent)
        } else if (v == binding.btnPraySkip) {
            viewModel.finishQuiz(false)
        } else if (v == binding.emotionBtnCheck) {
            binding.emotionBtnCheck.animate().cancel()
            binding.emotionBtnCheck.clearAnimation()

            // At emotion step 1 with no content loaded, this button postpones. The exit ad is the
            // box key when afterAd is set, the postpone ad when the screen was not opened from the
            // box, and no ad otherwise.
            if (viewModel.prayContent.value == null &&
                viewModel.emotionstep.value != null &&
                viewModel.emotionstep.value == 1 ) {
                removeEmotionAni()

                EventLogger.sendEventLog("delivery_emotion_postpone")

                if (afterAd) {
                    showNativeAd(
                        BoxConfig.deliveryAfterBoxKey,
                        R.raw.delivery_pigeon,
                        null, ""
                    ) {
                        finish()
                    }
                } else if (!fromBox) {
                    showNativeAd(
                        "delivery_pray_500_postpone",
                        R.raw.delivery_pigeon,
                        null, ""
                    ) {
                        finish()
                    }
                } else {
                    finish()
                }
            } else if ( viewModel.emotionstep.value != null && viewModel.emotionstep.value == 2) {
                viewModel.setEmotionStep( 3 )
            }
            else {
                // Any other state, including step 3, completes the emotion prayer.
                removeEmotionAni()
                viewModel.donePrayEmotion()
                CLog.d("GHLEE", "끝남")
            }
        }
    }

    /**
     * Sets up the slide bar. Dragging past 70% and releasing closes the whole task. A shorter drag
     * springs back. While dragging, a bubble shows today's count.
     */
    fun initNavigator() {
        val slider = binding.layoutSlider
        val imgThumb = binding.imgSliderThumb
        val btnSlider = binding.bgSliderThumb

        imgThumb.clearColorFilter()
        slider.setBackgroundResource(R.drawable.quiz_slide_bg_light)
        btnSlider.setBackgroundResource(R.drawable.review_slide_thumb)

        UserBindingAdapter.bindMyMemo(binding.bubbleTodayRecord.fieldMyMemo,
            SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myMemoBubbleKey, true),
            mUserContent
        )

        slider.addSlideChangeListener(object : ISlideChangeListener {
            @SuppressLint("UseRequireInsteadOfGet")
            override fun onSlideChanged(slider: SlideLayout, position: Float) {
                // The comparison is strict: a position of 0.7 leaves bFinish false, and 0.71 sets
                // it true. bPreFinish mirrors the same value.
                setBFinish(position > .7)
                setBPreFinish(bFinish)
            }

            override fun onSlideEnd(slider: SlideLayout, isOpen: Boolean) {
                // Releasing the slider brings the restrict layer back when overlay permission is
                // still missing.
                if (!Utils.hasOverlay(this@PrayActivity)) {
                    binding.fieldRestrictMode.root.visibility = View.VISIBLE
                }

                btnSlider.isPressed = false
                // A quiz in progress is stored before the task is finished with RESULT_CANCELED.
                if (bFinish) {
                    val fragment = supportFragmentManager.findFragmentById(R.id.container_pray)
                    if (fragment is PrayQuizFragment) {
                        viewModel.storeQuiz()
                    }

                    setResult(RESULT_CANCELED)
                    ActivityCompat.finishAffinity(this@PrayActivity)
                } else {
                    slider.reset()
                }

                animateDisappearTodayRecord()
            }

            @SuppressLint("SetTextI18n")
            override fun onSlideStart(slider: SlideLayout) {
                binding.fieldRestrictMode.root.visibility = View.GONE

                btnSlider.isPressed = true

                // The bubble shows the sum of the two counts. Example: a last primary value of 12
                // and a verse count of 3 display 15.
                val primary = DataManager.instance.lastDataPrimary.toInt()
                val secondary = SettingDataManager.instance.verseCount
                binding.bubbleTodayRecord.textBubbleTodayRecord.text = (primary + secondary).toString()

                animateShowTodayRecord()

            }
        })
    }

    /**
     * Both bubble animations start with no delay.
     */
    private fun animateShowTodayRecord() {
        binding.bubbleTodayRecord.root.visibility = View.VISIBLE
        UiUtil.animateIn(binding.bubbleTodayRecord.containerBubbleToday, 0)
        UiUtil.fadeIn(binding.bubbleTodayRecord.fieldMyMemo, 0)
    }

    /**
     * The root stays VISIBLE here. Only the inner container and memo field are animated out.
     */
    private fun animateDisappearTodayRecord() {
        binding.bubbleTodayRecord.root.visibility = View.VISIBLE
        UiUtil.animateOut(binding.bubbleTodayRecord.containerBubbleToday, 0)
        UiUtil.fadeOut(binding.bubbleTodayRecord.fieldMyMemo, 0)
    }

    /**
     * Quiz step 1 is set before the fragment is added, so the fragment starts on step 1. The AI
     * banner and writing icon are hidden for quizzes.
     */
    fun initQuizFragment() {
        binding.btnAiDelivery.root.visibility = View.GONE
        binding.bgField.setImageResource(R.drawable.pray_type_6)
        viewModel.setQuizStep(1)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_pray, PrayQuizFragment(), "quiz")
            .commit()
        binding.textPrayDelivery.text = resources.getString(R.string.setting_text)
        binding.btnWritingPracticeContainer.visibility = View.GONE
    }

    /**
     * The summary fragment uses the same "main" tag as the prayer fragments. The check button
     * switches from the slider look to the animated summary-open label.
     */
    fun initSummaryFragment() {
        showBtnAiDelivery()
        binding.bgField.setImageResource(R.drawable.pray_type_5)
        supportFragmentManager.beginTransaction()
                .replace(R.id.container_pray, PraySummaryFragment(), "main")
                .commit()
        CLog.d("GHLEE","PraySummaryFragment")
        binding.textPrayDelivery.text = resources.getString(R.string.header_setting)
        binding.imgBtnCheck.visibility = View.GONE
        binding.layoutSlider.visibility = View.GONE
        binding.lottieBtnCheck.visibility = View.VISIBLE
        binding.txtBtnCheck.text = getString(R.string.summary_open)
        showWritingPractice()
    }

    /**
     * Reacts to each new content table from the view model. It returns at once when there is no
     * category code. Otherwise it loads the category row, preloads the matching ad, refreshes the
     * delivery-time label, and places the fragment and controls for the category's type.
     */
    @SuppressLint("SetTextI18n")
    private fun onCategoryChanged(hashtable: Hashtable<String, String>?) {
        val cCode = hashtable?.get("category_code") ?: return

        CLog.w("cCode : $cCode")

        category = AlwaysPrayDbHelper.getInstance().getCategory(cCode)

        // The ad key follows the same rule as the exits: the box key when afterAd is set, the
        // per-category key such as delivery_pray_151 when not opened from the box, and nothing
        // otherwise.
        if (afterAd) {
            preloadAd(BoxConfig.deliveryAfterBoxKey)
        } else if (!fromBox) {
            preloadAd("delivery_pray_$cCode")
        }

        this.initdeliveryTime(hashtable["category_code"]?.let { Integer.parseInt(it) } ?: 0)

        // Types "1" to "4" use PrayMainFragment with their own background; only "1" and "3"
        // relabel the button as amen. Types "5" and "12" use PrayEtcFragment.
        when (category["type"]) {
            "1" -> {
                binding.txtBtnCheck.text = getString(R.string.amen)
                setEmotionBtn(false)
                binding.bgField.setImageResource(R.drawable.pray_type_1)
                supportFragmentManager.beginTransaction().replace(R.id.container_pray, PrayMainFragment(), "main").commit()
                showBtnAiDelivery()
                showWritingPractice()
            }
            "2" -> {
                setEmotionBtn(false)
                binding.bgField.setImageResource(R.drawable.pray_type_2)
                supportFragmentManager.beginTransaction().replace(R.id.container_pray, PrayMainFragment(), "main").commit()
                showBtnAiDelivery()
                showWritingPractice()
            }
            "3" -> {
                binding.txtBtnCheck.text = getString(R.string.amen)
                setEmotionBtn(false)
                binding.bgField.setImageResource(R.drawable.pray_type_3)
                supportFragmentManager.beginTransaction().replace(R.id.container_pray, PrayMainFragment(), "main").commit()
                showBtnAiDelivery()
                showWritingPractice()
            }
            "4" -> {
                setEmotionBtn(false)
                binding.bgField.setImageResource(R.drawable.pray_type_4)
                supportFragmentManager.beginTransaction().replace(R.id.container_pray, PrayMainFragment(), "main").commit()
                showBtnAiDelivery()
                showWritingPractice()
            }
            "5", "12" -> {
                setEmotionBtn(false)
                binding.bgField.setImageResource(R.drawable.pray_type_5)
                supportFragmentManager.beginTransaction().replace(R.id.container_pray, PrayEtcFragment(), "main").commit()
                showBtnAiDelivery()
                showWritingPractice()
            }

            "7" -> {
                // Type "7" shows the summary fragment directly, without the AI banner or writing
                // icon that initSummaryFragment adds.
                setEmotionBtn(false)
                binding.bgField.setImageResource(R.drawable.pray_type_5)
                binding.imgBtnCheck.visibility = View.GONE
                binding.layoutSlider.visibility = View.GONE
                binding.lottieBtnCheck.visibility = View.VISIBLE
                binding.txtBtnCheck.text = getString(R.string.summary_open)
                binding.btnPrayCheck.clearAnimation()
                supportFragmentManager.beginTransaction().replace(R.id.container_pray, PraySummaryFragment(), "main").commit()
            }
            "8" -> {
                // The emotion flow starts only once. Clearing isEmotionOk means a later content
                // update of type "8" changes nothing.
                if (this.isEmotionOk) {
                    ObserveEmotionStep()
                    viewModel.setEmotionStep(1)
                    setEmotionBtn(true)
                    isEmotionOk = false
                }
            }
            else -> {
                // Any type not listed, such as "6" or a missing type, shows the quiz fragment on
                // the first background.
                binding.bgField.setImageResource(R.drawable.pray_type_1)
                supportFragmentManager.beginTransaction().replace(R.id.container_pray, PrayQuizFragment(), "quiz").commit()
            }
        }
    }

    /**
     * Step one shows the next label with its icon. Otherwise the complete label appears once
     * quizIndex equals the list size; for example, index 5 of a 5-quiz list. The label turns white
     * in every case except step one.
     */
    fun setQuizStepBtn(stepone: Boolean) {
        if (stepone) {
            binding.txtBtnCheck.text = resources.getString(R.string.check_btn_next)
            binding.imgBtnCheck.visibility = View.VISIBLE
            return
        }
        val quizList = viewModel.quizList
        if (quizList != null && quizList.size == viewModel.quizIndex) {
            binding.txtBtnCheck.text = resources.getString(R.string.check_btn_complete)
            binding.imgBtnCheck.visibility = View.GONE
        }
        binding.txtBtnCheck.setTextColor( resources.getColor(lib.page.core.R.color.white,null))
    }

    /**
     * The label comes from the check row whose category code equals `i`: the user's delivery time
     * when set, otherwise its default time. parseInt throws on a non-numeric stored code, and the literal
     * text "null" is replaced by the settings string.
     */
    fun initdeliveryTime(i: Int) {
        for (prayCheckData in UserDBHelper.getInstance().getPrayCheckList()) {
            if (Integer.parseInt(prayCheckData.categoryCode) == i) {
                val i2 = prayCheckData.userSetting
                if (i2 == null || i2.isEmpty()) {
                    binding.textPrayDelivery.text = prayCheckData.defaultTime
                } else {
                    binding.textPrayDelivery.text = prayCheckData.userSetting
                }
            }
            if (binding.textPrayDelivery.text == "null") {
                binding.textPrayDelivery.text = resources.getString(R.string.setting_text)
            }
        }
    }

    /**
     * Precondition: container_pray must hold a PrayQuizFragment, or the cast throws.
     * settingPrayCheckBtn checks this before calling it.
     */
    fun performStep2() {
        (supportFragmentManager.findFragmentById(R.id.container_pray) as PrayQuizFragment).performStep2()
    }



    /**
     * Runs when an emotion is chosen. It logs the icon or plain select event, moves to step 2, and
     * shows the ad chosen by afterAd and fromBox. The ad callbacks set step 2 again once the ad is
     * done.
     */
    fun EmotionAd() {
        if (this.isIconAd)
        {
            EventLogger.sendEventLog("delivery_pray_500_select_icon")
        } else {
            EventLogger.sendEventLog("delivery_pray_500_select")
        }
        viewModel.setEmotionStep(2)

        if (afterAd) {
            showNativeAd(
                BoxConfig.deliveryAfterBoxKey,
                R.raw.delivery_pigeon,
                null, ""
            ) {
                viewModel.setEmotionStep(2)
                preloadAd(BoxConfig.deliveryAfterBoxKey)
            }
        } else {
            if (!fromBox ) {
                showNativeAd(
                    "delivery_pray_500_select",
                    R.raw.emotion_start,
                    R.raw.emotion_repeat, resources.getString(R.string.emotion_result)) {
                    viewModel.setEmotionStep(2)
                }
            } else {
                viewModel.setEmotionStep(2)
            }
        }
    }



    /**
     * Stops the emotion button's running animation and cancels any pulse still waiting in
     * cycleJob.
     */
    fun removeEmotionAni(){
        binding.emotionBtnCheck.clearAnimation()
        binding.emotionBtnCheck.animate().cancel()
        cycleJob?.cancel()

    }



/**
 * Hides the AI banner, preloads the emotion ads chosen by afterAd and fromBox, and starts
 * observing the emotion step. Step 1 shows the first fragment. Step 2 shows the second fragment
 * and restarts the pulse. Any other value, including null, switches the label to done and restarts
 * the pulse.
 */
fun ObserveEmotionStep() {
    binding.btnAiDelivery.root.visibility = View.GONE

        if (afterAd) {
            preloadAd(BoxConfig.deliveryAfterBoxKey)
        } else if (!fromBox) {
            preloadAd("delivery_pray_500_select")
            preloadAd("delivery_pray_500_postpone")
        }

    viewModel.emotionstep.observe(this) { integer: Int? ->
        when (integer) {
            1 -> {
                binding.bgField.setImageResource(R.drawable.pray_type_5)
                binding.emotionTextCheck.text = resources.getString(R.string.next_do)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container_pray, PrayEmotionStepOneFragment(), "main").commit()
            }
            2 -> {


                // Before a new pulse is scheduled, the current animation is cancelled and cleared,
                // so the pulses do not overlap.
                if (binding.emotionBtnCheck.animate() != null)
                {
                    binding.emotionBtnCheck.animate().cancel()
                    binding.emotionBtnCheck.animate()
                    binding.emotionBtnCheck.clearAnimation()
                    cycleEmotionBtn()
                }
                binding.emotionTextCheck.text = resources.getString(R.string.pray_step_2_done)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container_pray, PrayEmotionStepTwoFragment(), "main").commit()

            }
            else -> {

                if (binding.emotionBtnCheck.animate() != null)
                {
                    binding.emotionBtnCheck.animate().cancel()
                    binding.emotionBtnCheck.animate()
                    binding.emotionBtnCheck.clearAnimation()
                    cycleEmotionBtn()
                }

                binding.emotionTextCheck.text = resources.getString(R.string.str_done)
            }
        }

    }
}


    /**
     * Swaps the bottom controls. The emotion flow shows only the emotion button and hides the
     * slider and check button. The other branch shows the check button but leaves the slider's
     * visibility unchanged.
     */
    fun setEmotionBtn(isEmotion: Boolean) {
        if (isEmotion) {
            CLog.d("GHLEE","감정상담소임")
            binding.layoutSlider.visibility = View.GONE
            binding.btnPrayCheck.visibility = View.GONE
            binding.emotionBtnCheck.visibility = View.VISIBLE

        } else {
            CLog.d("GHLEE","감정상담소 아님")
            binding.btnPrayCheck.visibility = View.VISIBLE
            binding.emotionBtnCheck.visibility = View.GONE
        }
    }


    /**
     * Every call to finish reports RESULT_OK with delivery_done true. When the launching intent
     * had open_type 3, the main screen is launched for delivery. Only the first matching select
     * flag is logged, checked in the order 153 text, 151 text, 153 image, 151 image.
     */
    override fun finish() {
        val result = Intent()
        result.putExtra("delivery_done", true)
        setResult(RESULT_OK, result)


        val intent: Intent? = this@PrayActivity.intent
        if (intent != null) {
            if (intent.hasExtra("open_type")) {
                if (intent.getIntExtra("open_type", 0) == 3) {
                    AppManager.launchMainForDelivery(this)
                }
            }

            if (intent.getBooleanExtra("is_select_153_text", false)) {
                EventLogger.sendEventLog("FINISH_PRAY_153_TEXT")
            } else if (intent.getBooleanExtra("is_select_151_text", false)) {
                EventLogger.sendEventLog("FINISH_PRAY_151_TEXT")
            } else if (intent.getBooleanExtra("is_select_153_image", false)) {
                EventLogger.sendEventLog("FINISH_PRAY_153_IMAGE")
            } else if (intent.getBooleanExtra("is_select_151_image", false)) {
                EventLogger.sendEventLog("FINISH_PRAY_151_IMAGE")
            }
        }

        super.finish()
    }


    /**
     * Plain accessors over the private flags and launchers; none of them has side effects.
     */
    fun setCycleJob(cycleJob: Job?)
    {
        this.cycleJob = cycleJob
    }

    fun getCycleJob(): Job?
    {
        return this.cycleJob
    }

    fun setDelivery(delivery: Boolean) {
        isDelivery = delivery
    }


    fun setTempShow(TempShow: Boolean) {
        isTempShow = TempShow
    }

    fun isTempShow(): Boolean {
        return isTempShow
    }



    fun setAfterAd(afterAd: Boolean) {
        this.afterAd = afterAd
    }


    fun visibleDelivery(d: Boolean) {
        if (d) binding.textPrayDelivery.visibility =
            View.VISIBLE else binding.textPrayDelivery.visibility = View.VISIBLE
    }


    fun setEmotionOk(emotionOk: Boolean) {
        isEmotionOk = emotionOk
    }


    fun setBFinish(baFinish: Boolean) {
        this.bFinish = baFinish
    }


    fun setBPreFinish(bPreFinish: Boolean) {
        this.bPreFinish = bPreFinish
    }

    fun setDeliveryPressed(deliveryPressed: Boolean) {
        this.deliveryPressed = deliveryPressed
    }

    fun setFromBox(fromBox: Boolean) {
        this.fromBox = fromBox
    }

    fun setStartOrEnd(isStartOrEnd: String) {
        this.isStartOrEnd = isStartOrEnd
    }

    fun setIconAd(isIconAd: Boolean) {
        this.isIconAd = isIconAd
    }

    fun isIconAd(): Boolean {
        return isIconAd
    }


    fun isStartOrEnd(): String {
        return isStartOrEnd
    }


    fun isEmotionOk(): Boolean {
        return isEmotionOk
    }

    fun isDelivery(): Boolean {
        return isDelivery
    }

    fun getResultDeliveryGuide(): ActivityResultLauncher<Intent> {
        return resultDeliveryGuide
    }


    /**
     * Exposes the AI banner binding itself, so callers can change the banner directly.
     */
    val aiBanner: LayoutAiDeliveryBannerBinding
        get() = binding.btnAiDelivery


    fun getBFinish(): Boolean {
        return this.bFinish
    }


    fun getBPreFinish(): Boolean {
        return this.bPreFinish
    }

    fun getFromBox(): Boolean {
        return this.fromBox
    }

    fun getDeliveryPressed(): Boolean {
        return this.deliveryPressed
    }

    fun getAfterAd(): Boolean {
        return this.afterAd
    }

    val currentIsTemp: Boolean
        get() = this.isTempShow






    /**
     * Loads the alpha animation off the main thread, waits 4000 ms, then starts it on the button
     * from the main thread. Keeping the job in cycleJob lets removeEmotionAni cancel it during the
     * wait, so no pulse appears.
     */
    fun cycleEmotionBtn()= with(binding) {
        this@PrayActivity.cycleJob =  lifecycleScope.launch(Dispatchers.Default) {
            val scale: Animation =
                AnimationUtils.loadAnimation(this@PrayActivity, R.anim.ani_emotion_alpha)

            delay(4_000)
            try {
                withContext(Dispatchers.Main) {
                    emotionBtnCheck.startAnimation(scale)
                }


            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    /**
     * Shows the settings message for 3000 ms. The wait runs on Default, and the hide runs back on
     * Main.
     */
    fun bubbleSetting() {

        lifecycleScope.launch(Dispatchers.Main) {
            binding.messageLayout.visibility = View.VISIBLE
            EventLogger.sendEventLog("deliv_setting_message")
            withContext(Dispatchers.Default) {
                delay(3000)
            }
            binding.messageLayout.visibility = View.GONE

        }

    }


    /**
     * The back key does nothing on this screen; it closes through its own controls, such as the
     * slider, the check button or the postpone button.
     */
    override fun onBackPressed() {
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Logs leaving the screen with the current category code. Nothing is logged before content has
     * loaded.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        val content = viewModel.prayContent.value

        if (content != null) {
            EventLogger.sendEventLog("delivery_leave_" + content["category_code"])
        }
    }


    /**
     * With overlay permission granted, the restrict layer stays hidden. Without it, a set one-time
     * pass hides the layer for this resume and is cleared once no permission request is running;
     * otherwise the layer is shown. Tapping the layer or its close button starts the permission
     * request, and close also sets the pass.
     */
    override fun onResume() {
        super.onResume()

        //권한 팝업
        val nextStep = !Utils.hasOverlay(this)
        val oneTimePass = SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)

        CLog.e("nextStep : $nextStep, oneTimePass : $oneTimePass")
        if (!nextStep) {
            binding.fieldRestrictMode.root.visibility = View.GONE
        } else {
            if (oneTimePass) {
                // While a permission request is still running, the pass is kept, so returning from
                // the request does not show the layer again.
                if (!this.isRunningReqPermission()) {
                    SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", false)
                }
            } else {
                EventLogger.sendEventLog("show_restrict")
                binding.fieldRestrictMode.root.visibility = View.VISIBLE
                binding.fieldRestrictMode.root.onThrottleClick {
                    EventLogger.sendEventLog("click_restrict")
                    startPermissionRequest(
                        PrayActivity::class.java.name,
                        isRestrict = true
                    )
                }
                binding.fieldRestrictMode.btnClose.onThrottleClick {
                    SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", true)
                    EventLogger.sendEventLog("click_restrict_close")

                    binding.fieldRestrictMode.root.visibility = View.GONE

                    startPermissionRequest(
                        PrayActivity::class.java.name,
                        isRestrict = true
                    )
                }

            }
        }

    }


    /**
     * A new intent with category_code reruns selectCategory with that intent. setIntent is not
     * called, so code that reads intent still sees the first launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.hasExtra("category_code")) {
            selectCategory(intent.getStringExtra("category_code")!!, intent)
        }

        // For the temporary AI state, the check button is rebound to reopen the existing AI chat
        // through REORDER_TO_FRONT. The tap first restores the normal check action through
        // settingPrayCheckBtn.
        if (intent.hasExtra("isTempAiShow") ) {
            isTempShow = true
            binding.btnAiDelivery.root.visibility = View.GONE
            binding.btnPrayCheck.onThrottleClick {
                isTempShow = false
                settingPrayCheckBtn()
                val aiIntent = Intent(this, AiChatActivity::class.java)
                aiIntent.putExtra("isTempAiShow", true)
                aiIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(aiIntent)
            }
        }
    }



    /**
     * The key strings are SharedPreferences names. The integer constants give callers fixed values
     * for prayer slots, types and result codes.
     */
    companion object {
        const val PRAY_GUIDE_IMAGE_COUNT = "pray_guide_image_count"
        private val KEY_FLOATING_OTHER_BOOLEAN = "KEY_FLOATING_OTHER_BOOLEAN_NEW"
        private val KEY_GUIDE_PIGEON_BTN_BOOLEAN = "KEY_GUIDE_PIGEON_BTN_BOOLEAN"
        val KEY_GUIDE_DELIVERY_BOOLEAN = "KEY_GUIDE_DELIVERY_BOOLEAN"

        private const val PRAY_ONLY_OFFICIAL = "pray_only_official"

        val keyGuidePigeonBtn = KEY_GUIDE_PIGEON_BTN_BOOLEAN

        val keyFloatingOther = KEY_FLOATING_OTHER_BOOLEAN

        const val TODAY_PRAY = 1
        const val MORNING = 2
        const val EVENING = 3
        const val START_PRAY = 4
        const val END_PRAY = 5
        const val ANSWER = 6
        const val FLOWER = 7
        const val Setting = 100
        // The delivery-settings row of DialogSelectPray
        const val TIME_PRAY = Setting


        const val TYPE_QUIZ = 6
        const val TYPE_SUMMARY = 7

        const val RESULT_CODE_SLIDE = 100

        fun getPrayOnlyOfficial(): String {
            return PRAY_ONLY_OFFICIAL
        }

        val resultCodeSlide = RESULT_CODE_SLIDE

        fun getTypeQuiz(): Int {
            return TYPE_QUIZ
        }

        fun getSetting(): Int {
            return Setting
        }
    }








}
