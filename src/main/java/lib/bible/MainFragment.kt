/*
 * Builds and runs the main reading screen: it inflates the view binding, picks one of two sets of
 * delivery-box views (top or bottom), wires an action bar, a navigator and two content helpers,
 * and collects view-model flows while the fragment is started. Delivery boxes sit in a ViewPager2.
 * A tap launches a pray, memo or weather activity through an activity-result launcher, and a
 * successful result removes that box from the view model. Several tutorials (spotlight overlays,
 * Lottie hand and book guides, banners) are gated by SharedPreferenceManager flags and counters
 * that later guides read back. onCreateView must run initfindView before anything reads the
 * lateinit view aliases, and onViewCreated attaches scroll gestures only after the scroll view's
 * first layout.
 */
package lib.bible

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.data.user.UserDBHelper
import lib.bible.databinding.FragmentMainBinding
import lib.bible.delivery.DeliveryBox
import lib.bible.delivery.DeliveryBoxAdapter
import lib.bible.onboard.DialogRequestModalOverlay
import lib.bible.overScroll.OverScrollDecoratorHelper
import lib.bible.pray.PrayActivity
import lib.bible.stopFlipMoreAnim as stopFlipMoreGuide
import lib.bible.pray.PraySettingActivity
import lib.bible.pray.PraySettingContract
import lib.bible.pray.PraySummaryFragment
import lib.bible.userdelivery.MemoDeliveryActivity
import lib.bible.utils.Extensions
import lib.bible.utils.UiUtil
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig
import lib.page.core.spotlight.Spotlight
import lib.page.core.spotlight.Target
import lib.page.core.spotlight.shape.Circle
import lib.page.core.spotlight.shape.DeliveryTutorialRectangle
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions
import lib.page.core.weather.WeatherActivity

/**
 * Hosts the main content and owns all tutorial state, so the fields below are shared between the
 * tutorial methods, the margin logic and the pager callbacks.
 */
class MainFragment : Fragment() {

    /**
     * Assigned in onCreateView from a ViewModelProvider scoped to this fragment, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel : MainFragmentViewModel
    /**
     * Created on first access from binding.actionbar, so the first access must come after binding
     * is inflated; initialize is the first caller.
     */
    val mActionBar : MainActionBar by lazy {
        MainActionBar(binding.actionbar, this)
    }
    val mMainNavigator : MainNavigator by lazy {
        MainNavigator(this)
    }

    /**
     * Lazy, and it reads binding on creation, so it is only safe to touch once onCreateView has
     * inflated the layout.
     */
    val mPrimaryContentSub : PrimaryContentSub by lazy {
        PrimaryContentSub(binding.containerContent.containerMainContent1)
    }
    val mSideContentSub : SideContentSub by lazy {
        SideContentSub(binding.containerContent.containerMainContent2)
    }


    /**
     * Returns the same lazily created instance as mPrimaryContentSub, so both names share one
     * helper and one item controller.
     */
    val primaryContentSub : PrimaryContentSub
        get() = mPrimaryContentSub

    val sideContentSub : SideContentSub
        get() = mSideContentSub

    /**
     * Reassigned on every onCreateView; all view lookups here go through it or through the aliases
     * chosen in initfindView.
     */
    lateinit var binding : FragmentMainBinding


    /**
     * Created in initView with an empty list and attached to delivery_pager by viewPagerSetting,
     * so it must exist before that call.
     */
    lateinit var deliveryBoxAdapter : DeliveryBoxAdapter
    /**
     * These aliases point at either the "Top" variants or the default variants inside the content
     * container, depending on BoxConfig.isUpTutorialBox at initfindView time.
     */
    lateinit var delivery_pager: ViewPager2
    lateinit var field_pager: ConstraintLayout
    lateinit var field_new_tutorial: ConstraintLayout
    lateinit var lottie_delivery_box: LottieAnimationView
    lateinit var text_box_banner : TextView
    lateinit var field_loading : ShimmerFrameLayout
    /**
     * Holds the binding root and is used to find content_scroll and space_1verse by id in
     * initView.
     */
    var mBaseView : View? = null
    /**
     * Guards showBtnTutorial so its spotlight starts at most once per fragment instance; nothing
     * here resets it.
     */
    var isShowTutorial : Boolean = false
    /**
     * Set when the delivery-box spotlight starts and cleared when its cover is tapped, so the
     * banner can open it again later.
     */
    var isShowBoxTutorial : Boolean = false
    /**
     * Set when the book tooltip is shown to updated users and cleared when that tooltip is tapped.
     */
    var isShowBookTutorial : Boolean = false
    /**
     * Both animators are built in onCreateView over field_pager's alpha for 300 ms; the fade-out
     * also hides the pager when it ends.
     */
    var fadeOutAni : ObjectAnimator? = null
    var fadeInAni : ObjectAnimator? = null
    /**
     * Its bottom margin is rewritten by setMarginMainContent and fadeOutDeliveryBox to leave room
     * for the box pager or the banners.
     */
    var content_scroll : ScrollView? = null
    private var space_1verse : Space? = null
    /**
     * requestModalOverlayIfNeeded shows the overlay dialog only while this is null.
     */
    var requestModalOverlay: DialogRequestModalOverlay? = null
        private set

    /**
     * Registered as a property initializer, which the Activity Result API requires because
     * registration must happen before the fragment is created; a result runs PraySettingAction
     * while the fragment is started.
     */
    val praySettingContract = registerForActivityResult(PraySettingContract()) {
        Extensions.repeatOnStarted(this) { PraySettingAction(this@MainFragment).onPraySettingChanged() }
    }

    /** The host activity opens the chapter summary or the quiz when its flag is tapped. */
    interface QuizCalback {
        fun onChapterClick(iconFlag: Boolean)
        fun onQuizClick()
    }
    /**
     * Set in onAttach from the host activity.
     */
    var quizCalback: QuizCalback? = null

    /**
     * Only registers the listener; tapping the cover hides it and collapses both the floating menu
     * and the pray menu.
     */
    fun onClickCover() {
        binding.fieldCover.setOnClickListener {
            binding.fieldCover.visibility = View.GONE
            mMainNavigator.collapseFloatingMenu()
            mMainNavigator.collapsePrayMenu()
        }
    }

    /**
     * Delegates to the primary content helper, which builds the question text for the current
     * item, or null.
     */
    fun getCurrentAiQuestion() : String? {
        return primaryContentSub.buildQuestionTag()
    }

    /**
     * The order here matters: initfindView picks the view aliases that the fade animators,
     * showSkeletonLoading and initView all read, and initialize creates the lazy helpers before
     * initView subscribes to content.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainBinding.inflate(layoutInflater, container, false)
        initfindView()
        mBaseView = binding.root
        viewModel = ViewModelProvider(this)[MainFragmentViewModel::class.java]
        initialize()

        fadeOutAni = ObjectAnimator.ofFloat(field_pager, View.ALPHA, 1f, 0f).setDuration(300)
        fadeInAni = ObjectAnimator.ofFloat(field_pager, View.ALPHA, 0f, 1f).setDuration(300)
        fadeOutAni?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }
            // Hiding the pager after it reaches alpha 0 stops it from taking layout space and
            // touches.
            override fun onAnimationEnd(animation: Animator) {
                field_pager.visibility = View.GONE
                CLog.d("GHLEESCR","onAnimationEnd onAnimationEnd" + field_pager.visibility)
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // The shimmer keeps running until some caller passes false to showSkeletonLoading.
        showSkeletonLoading(true)
        initView()
        return binding.root
    }

    /**
     * Chooses the top or bottom set of pager, tutorial, Lottie, banner and loading views, then
     * moves visibility from the unused variant to the chosen one. For example, with
     * isUpTutorialBox true and fieldPager visible, fieldPager becomes GONE and fieldPagerTop
     * VISIBLE; an already hidden variant is left alone.
     */
    fun initfindView() {
        if (BoxConfig.isUpTutorialBox()) {
            field_pager = binding.containerContent.fieldPagerTop
            delivery_pager = binding.containerContent.deliveryPagerTop
            field_new_tutorial = binding.containerContent.fieldNewTutorialTop
            lottie_delivery_box = binding.containerContent.lottieDeliveryBoxTop
            text_box_banner = binding.containerContent.textBoxBannerTop
            field_loading = binding.containerContent.fieldLoadingTop

            if (binding.containerContent.fieldPager.visibility == View.VISIBLE) {
                binding.containerContent.fieldPager.visibility = View.GONE
                binding.containerContent.fieldPagerTop.visibility = View.VISIBLE
            }

            if (binding.containerContent.textBoxBanner.visibility == View.VISIBLE) {
                binding.containerContent.textBoxBanner.visibility = View.GONE
                binding.containerContent.textBoxBannerTop.visibility = View.VISIBLE
            }
        } else {
            field_pager = binding.containerContent.fieldPager
            delivery_pager = binding.containerContent.deliveryPager
            field_new_tutorial = binding.containerContent.fieldNewTutorial
            lottie_delivery_box = binding.containerContent.lottieDeliveryBox
            text_box_banner = binding.containerContent.textBoxBanner
            field_loading = binding.containerContent.fieldLoading

            if (binding.containerContent.fieldPagerTop.visibility == View.VISIBLE) {
                binding.containerContent.fieldPager.visibility = View.VISIBLE
                binding.containerContent.fieldPagerTop.visibility = View.GONE
            }

            if (binding.containerContent.textBoxBannerTop.visibility == View.VISIBLE) {
                binding.containerContent.textBoxBanner.visibility = View.VISIBLE
                binding.containerContent.textBoxBannerTop.visibility = View.GONE
            }
        }
    }

    /**
     * Positions the tooltip with a 13 dp left margin and a right margin of the given width minus
     * 13 dp; if dpToPx(13) returns 39 and width is 1080, the right margin is 1041. Showing it logs
     * one event, and only the next button dismisses it.
     */
    fun globalLayoutSizeGet(width:Int, height:Int) {
        val layoutParams = binding.fieldTooltip.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.rightMargin = width - UiUtil.dpToPx(13)
        layoutParams.leftMargin = UiUtil.dpToPx(13)

        binding.fieldTooltip.layoutParams = layoutParams

        binding.fieldTooltip.visibility = View.VISIBLE
        EventLogger.sendEventLog("deliv_tool_tip_shown")

        binding.fieldTooltip.setOnClickListener {
            // 이벤트 막기
        }

        binding.textTooltipNext.setOnClickListener {
            binding.fieldTooltip.visibility = View.GONE
            // Storing this flag marks the pigeon-button guide as done; piegonBtnClick writes the
            // same key.
            SharedPreferenceManager.putBoolean(PrayActivity.keyGuidePigeonBtn, true)
            EventLogger.sendEventLog("deliv_tool_tip_finish")
        }
    }

    /**
     * The banner is offered only to users with IS_UPDATE_USER_STRING set who have not yet tapped
     * the box, and only within 24 hours of TUTORIAL_BANNER_BOX_NO_CLICK_TIME.
     * showDeliveryBoxTutorial sets USER_CLICK_DELIVERY_BOX, which hides the banner on later calls.
     */
    fun initBoxBanner() {
        if (SharedPreferenceManager.getBoolean("IS_UPDATE_USER_STRING", false)
            && !SharedPreferenceManager.getBoolean("USER_CLICK_DELIVERY_BOX", false)) {

            // With no stored time the default is now, so the gap is about zero and the banner
            // shows.
            val boxBannerTime = SharedPreferenceManager.getLong("TUTORIAL_BANNER_BOX_NO_CLICK_TIME", System.currentTimeMillis())
            val gap = System.currentTimeMillis() - boxBannerTime

            // 24*60*60*1000 is 86,400,000 ms; a time stored 25 hours ago gives a gap of
            // 90,000,000, which is larger, so the banner is hidden.
            if (gap > 24 *60 *60 *1000L) {
                text_box_banner.visibility = View.GONE
            } else {
                EventLogger.sendEventLog("deliv_box_banner_shown")
                text_box_banner.visibility = View.VISIBLE
                text_box_banner.text = if (BoxConfig.isUpTutorialBox())
                    this@MainFragment.resources.getString(R.string.txt_delivery_box_tutorial_banner_top)
                else
                    this@MainFragment.resources.getString(R.string.txt_delivery_box_tutorial_banner)
            }

            // The click listener is attached even when the banner is hidden, so it only fires once
            // some other path makes the banner visible.
            text_box_banner.setOnClickListener {
                EventLogger.sendEventLog("deliv_box_banner_click")
                showDeliveryBoxTutorial()
            }
        } else {
            text_box_banner.visibility = View.GONE
        }
    }

    /**
     * Views are looked up by id from mBaseView here, so onCreateView must set mBaseView before
     * calling this.
     */
    fun initView()
    {
        applyTheme()
        onClickCover()
        content_scroll = mBaseView?.findViewById(R.id.content_scroll)
        space_1verse = mBaseView?.findViewById(R.id.space_1verse)
        // CURRENT skips the summary and quiz checks in subscribeItem and only applies the move.
        subscribeItem(ItemController.Move.CURRENT)

        // The adapter must exist before viewPagerSetting assigns it to the pager.
        deliveryBoxAdapter = DeliveryBoxAdapter(
            viewModel = viewModel,
            list = emptyList(),
            Glide.with(this)
        )

        viewPagerSetting()

        // Each collector runs only while the fragment is started and restarts on the next start.
        Extensions.repeatOnStarted(this) { viewModel.boxFlow.collect(
            BoxListCollector(this@MainFragment) )}
        Extensions.repeatOnStarted(this) { viewModel.pageIndex.collect(
            PageIndexCollector(this@MainFragment) )}
        // collectLatest cancels handling of an earlier click if a newer click arrives before it
        // finishes.
        Extensions.repeatOnStarted(this) { viewModel.clickEvent.collectLatest {
            DeliveryBoxClickHandler(this@MainFragment).onDeliveryBoxClick(it) }}
        Extensions.repeatOnStarted(this) { viewModel.isBanner.collect(
            PrayEnabledCollector(this@MainFragment) )}
    }

    /**
     * isOneTimePopup limits the intro message and the pray-mother visibility update to the first
     * call on this instance; the icon update runs on every call.
     */
    fun updateContent() {
        requestModalOverlayIfNeeded()

        if (isOneTimePopup) {
            mMainNavigator.showIntroMessage()
            mMainNavigator.updatePrayMotherVisibility()
            isOneTimePopup = false
        }
        mMainNavigator.updatePrayMotherIcon()
    }

    private fun applyTheme() {
    }

    /**
     * withResumed suspends until the lifecycle is RESUMED. The dialog is offered only when none is
     * held, the modal key is unset and overlay permission is missing, and then only once
     * OVERLAY_MODAL_GUIDE_CNT reaches 3; with a count of 2 nothing is shown. Any Throwable from
     * building or showing it is printed instead of propagated.
     */
    fun requestModalOverlayIfNeeded() {
        lifecycleScope.launch {
            withResumed {
                if (requestModalOverlay == null
                    && !SharedPreferenceManager.getBoolean(DialogRequestModalOverlay.keyModalOverlay, false)
                    && !Settings.canDrawOverlays(activity)) {
                    try {
                        val cnt = SharedPreferenceManager.getInt("OVERLAY_MODAL_GUIDE_CNT", 0)
                        if (cnt >= 3) {
                            val overlay = DialogRequestModalOverlay.newInstance()
                            overlay.setOnDismissListener(ModalOverlayDismissListener(overlay))
                            overlay.show(childFragmentManager, "Modal")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The cast makes a MainActivity host mandatory; any other context throws ClassCastException
     * here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        quizCalback = context as MainActivity
    }

    /**
     * Touching mPrimaryContentSub and mSideContentSub here creates both lazy helpers against the
     * inflated containers before they are attached to this fragment.
     */
    fun initialize()
    {
        mPrimaryContentSub.attachFragment(this)
        mSideContentSub.attachFragment(this)
        mActionBar.init()
        mMainNavigator.initialize()
        CLog.e("scrollview : " + binding.containerContent.contentScroll)
    }

    /***********************
     * Public Actions
     ***********************/

    fun jumpRecommend()
    {
        subscribeItem(ItemController.Move.CURRENT)
    }

    fun jumpContent(title:String, chapter:Int, verse:Int)
    {
        mPrimaryContentSub.moveToVerse(title, chapter, verse)
    }

    /**
     * Load DB and View Data
     */
    fun subscribeItem(move: ItemController.Move): Boolean
    {
        if (move == ItemController.Move.NEXT) {
            // An empty item list gives null, so no launches happen, but the move below is still
            // applied.
            val item = mPrimaryContentSub.itemController.items.elementAtOrNull(0)
            item?.let {
                val db = PrimaryBibleDataManager.getInstance()
                if (db.existsVerse(it.chapter, it.verse, it.bookTitle) &&
                    SharedPreferenceManager.getBoolean(PraySummaryFragment.startChapterSummary, true) &&
                    DataManager.getInstance().editType != EditedItems.Type.excludedEditType)
                {
                    val summary_id = db.chapterStartSummaryId
                    if (summary_id != null)
                    {
                        val intent =    Intent(activity, PrayActivity::class.java)
                        // The id is cleared before the launch so that a second pass through this
                        // branch finds null.
                        db.chapterStartSummaryId = null
                        intent.putExtra("chapter_summary_Start", summary_id)
                        (activity as MainActivity).startDeliveryWithIntent(intent)
                    }
                }

                // The endChapterSummary preference defaults to false, so this launch happens only
                // once the setting has been turned on.
                if (db.existsVerse(it.chapter, it.verse, it.bookTitle) &&
                    SharedPreferenceManager.getBoolean(PraySummaryFragment.endChapterSummary, false) &&
                    DataManager.getInstance().editType != EditedItems.Type.excludedEditType)
                {
                    val summary_id = db.chapterEndSummaryId
                    if (summary_id != null)
                    {

                        val intent = Intent(activity, PrayActivity::class.java)
                        db.chapterEndSummaryId = null
                        intent.putExtra("chapter_summary_End", summary_id)
                        (activity as MainActivity).startDeliveryWithIntent(intent)

                    }
                }

                if (db.existsVerse(it.chapter, it.verse, it.bookTitle) && DataManager.getInstance().editType != EditedItems.Type.excludedEditType) {
                    if(UserDBHelper.getInstance().isQuizEnabled()) {
                        val quiz_id = db.quizId
                        if (quiz_id != null) {
                            CLog.d("startPrayActivity 111")

                            val intent = Intent(activity, PrayActivity::class.java)
                            // The id is trimmed and parsed, so " 12 " becomes 12; text that is not
                            // a number makes toInt throw NumberFormatException.
                            intent.putExtra("quiz_id", quiz_id.trim().toInt())
                            (activity as MainActivity).startDeliveryWithIntent(intent)
                            db.quizId = null
                        }
                    }
                }
                CLog.d("GHLEE", "it.verse " + it.verse + " ")
            }
        }
        // The move is applied for every direction, after any summary or quiz launch has been
        // requested. It tells whether the page moved.
        return mPrimaryContentSub.itemController.applyMove(move)
    }

    /**
     * The page callback pushes each selected position into viewModel.updatePageIndex, which the
     * pageIndex collector from initView reads back.
     */
    fun viewPagerSetting() {
        var tooltipShown = false
        delivery_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.updatePageIndex(position)
                if (!tooltipShown) {
                    tooltipShown = true
                }
            }
        })

        val previousPx = UiUtil.dpToPx(12)

        // Checking the decoration count keeps repeated calls from stacking offsets on the same
        // pager.
        if (delivery_pager.itemDecorationCount == 0) {
            delivery_pager.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The first page gets only a 6 dp right offset, the last only a 6 dp left
                    // offset, and the others get both. With three items: position 0 → (0, 6dp), 1
                    // → (6dp, 6dp), 2 → (6dp, 0). A single item matches the first branch.
                    var position = parent.getChildAdapterPosition(view)

                    val left: Int
                    var right: Int
                    val paddingPx =
                        UiUtil.dpToPx(6)
                    if (position == 0) {
                        left = 0
                        right = paddingPx
                    } else if (position == state.itemCount - 1) {
                        left = paddingPx
                        right = 0
                    } else {
                        left = paddingPx
                        right = paddingPx
                    }

                    CLog.v("getItemOffsets called! left = $left, 05 = ${outRect.left}, right = $right")

                    outRect.set(left, 0, right, 0)
                }
            })
        }


        // offsetPx is 8 dp plus 12 dp, 20 dp in all. The transformer shifts each page by position
        // times −20 dp, so a neighbour at position 1 is pulled 20 dp toward the current page and
        // peeks in; offscreenPageLimit 1 keeps one page on each side laid out so those neighbours
        // exist.
        val pageMarginPx = UiUtil.dpToPx(8)
        val offsetPx = pageMarginPx + previousPx
        delivery_pager.offscreenPageLimit = 1

        delivery_pager.setPageTransformer { page, position ->
            val myOffset = position * -offsetPx
            CLog.e("page id : " + page.id + " [pos: " + position + ", ${myOffset}")
            page.translationX = myOffset

        }

        delivery_pager.adapter = deliveryBoxAdapter
    }

    /**
     * Runs the first spotlight once per instance. The 300 ms wait lets layout settle so
     * getLocationInWindow returns real positions; the view work after it resumes on the launching
     * scope's dispatcher.
     */
    fun showBtnTutorial() {
        binding.actionbar.layoutCoupang.visibility = View.VISIBLE
        if (!isShowTutorial) {
            isShowTutorial = true

            lifecycleScope.launch {
                val blink = AnimationUtils.loadAnimation(requireActivity(), R.anim.blink)

                withContext(Dispatchers.IO) {
                    delay(300)
                }

                val targets: MutableList<Target> = ArrayList()

                val layout = FrameLayout(requireActivity())
                val overlay = layoutInflater.inflate(R.layout.layout_target_main, layout)
                val tips: MutableList<TextView> = ArrayList()

                val frame = overlay.findViewById<View>(R.id.field_frame) as FrameLayout

                val deliveryTip = layoutInflater.inflate(R.layout.layout_textview, null) as TextView
                deliveryTip.text = getString(lib.page.core.R.string.txt_delivery_list)
                // measure(0, 0) is an unspecified measure, which gives measuredWidth before layout
                // so the tip can sit left of the button. With the button at x 900 and a 200 px
                // tip, marginStart is 650; with a 120 px button and a 40 px tip, topMargin is
                // button y plus 40, which centers it.
                deliveryTip.measure(0, 0)
                val deliveryParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val location = IntArray(2)
                binding.actionbar.buttonDelivery.getLocationInWindow(location)
                deliveryParams.marginStart = location[0] - deliveryTip.measuredWidth - 50
                deliveryParams.topMargin = location[1] + (binding.actionbar.buttonDelivery.height - deliveryTip.measuredHeight) / 2
                frame.addView(deliveryTip, deliveryParams)

                val weatherParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val weatherTip = layoutInflater.inflate(R.layout.layout_textview, null) as TextView
                weatherTip.text = getString(lib.page.core.R.string.txt_weather_button)
                weatherTip.measure(0, 0)
                // The same location array is reused, so each getLocationInWindow overwrites the
                // previous coordinates.
                binding.actionbar.layoutCoupang.getLocationInWindow(location)
                weatherParams.marginStart = location[0] - weatherTip.measuredWidth - 100
                weatherParams.topMargin = location[1] + (binding.actionbar.layoutCoupang.height - weatherTip.measuredHeight) / 2
                frame.addView(weatherTip, weatherParams)

                val memoParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val memoTip = layoutInflater.inflate(R.layout.layout_textview, null) as TextView
                memoTip.text = getString(lib.page.core.R.string.txt_memo_button)
                memoTip.measure(0, 0)
                binding.containerContent.fieldFabMother.getLocationInWindow(location)
                memoParams.marginStart = location[0]
                // The memo tip is aligned with the fab's left edge and placed one fab height above
                // the fab's top.
                memoParams.topMargin = location[1] - binding.containerContent.fieldFabMother.height
                frame.addView(memoTip, memoParams)

                tips.add(deliveryTip)
                tips.add(weatherTip)
                tips.add(memoTip)

                // A single target covers four anchor views with one circle shape;
                // TutorialFirstTargetListener receives the blink animation and the three tips to
                // animate them.
                val firstTarget = Target.Builder()
                    .anchorToViews(listOf(
                        binding.actionbar.buttonDelivery,
                        binding.actionbar.layoutCoupang,
                        binding.containerContent.fieldFabMother,
                        binding.actionbar.buttonEditedList
                    ))
                    .setShape(Circle(100f))
                    .setOverlay(overlay)
                    .setListener(TutorialFirstTargetListener(this@MainFragment, blink, tips))
                    .build()
                targets.add(firstTarget)

                val spotlight = Spotlight.Builder(requireActivity())
                    .setTargets(targets)
                    .setBackgroundColorRes(R.color.spotlight_background)
                    .setAnimation(DecelerateInterpolator(2f))
                    .setDuration(300L)
                    .build()
                spotlight.start()

                // Tapping the cover ends the spotlight, but isShowTutorial stays true, so it will
                // not reopen on this instance.
                overlay.findViewById<View>(R.id.field_cover).setOnClickListener {
                    spotlight.finish()
                }
            }
        }
    }

    /**
     * Hides the banner, waits 300 ms, stops the box Lottie and records USER_CLICK_DELIVERY_BOX and
     * SHOW_CLCIK_TIME_LOTTIE = 1. initBoxBanner reads the first flag to stop showing the banner,
     * and the book-guide tap handler reads the second to replay the Lottie once more.
     */
    fun showDeliveryBoxTutorial() {
        if (!isShowBoxTutorial) {
            isShowBoxTutorial = true

            lifecycleScope.launch {
                text_box_banner.visibility = View.GONE

                withContext(Dispatchers.IO) {
                    delay(300)
                }

                if (lottie_delivery_box.visibility == View.VISIBLE) {
                    lottie_delivery_box.visibility = View.GONE
                    lottie_delivery_box.pauseAnimation()
                }

                SharedPreferenceManager.putBoolean("USER_CLICK_DELIVERY_BOX", true)
                SharedPreferenceManager.putInt("SHOW_CLCIK_TIME_LOTTIE", 1)

                val targets: MutableList<Target> = ArrayList()

                val layout = FrameLayout(requireActivity())
                val deliveryBox = layoutInflater.inflate(R.layout.layout_target_delivery_box, layout)

                val target = deliveryBox.findViewById(R.id.field_frame) as FrameLayout
                // The subtitle starts INVISIBLE so it is not seen at a default position before the
                // layout listener below places it.
                val textview = TextView(target.context).apply {
                    setTextColor(resources.getColor(lib.page.core.R.color.white, null))

                    if (SharedPreferenceManager.getBoolean("IS_UPDATE_USER_STRING", false)) {
                        text = this.context?.getString(R.string.txt_delivery_box_tutorial_sub_one_day) ?: ""
                    } else {
                        text = this.context?.getString(R.string.txt_delivery_box_tutorial_sub) ?: ""
                    }
                    textSize = 18f
                    gravity = Gravity.CENTER
                    setTypeface(null, Typeface.BOLD)
                    measure(0, 0)
                    visibility = View.INVISIBLE
                }

                val deliveryPos = IntArray(2)

                val frameParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // The pager's window position is the basis for placing the arrow, the subtitle and
                // the main tip vertically.
                delivery_pager.getLocationInWindow(deliveryPos)

                target.addView(textview, frameParams)

                val linePx = UiUtil.dpToPx(34)

                val imageParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    linePx
                )


                val arrow = ImageView(target.context).apply {
                    setImageResource(R.drawable.arrow_box_delivery)
                    measure(0, 0)
                }

                // With the box at the top, the arrow is flipped vertically and placed 10 dp below
                // the pager's bottom edge. Otherwise it sits 120 px above the pager top; a pager
                // at y 1500 gives a topMargin of 1380.
                if (BoxConfig.isUpTutorialBox()) {
                    arrow.scaleY = -1f

                    imageParams.topMargin = deliveryPos[1] + delivery_pager.measuredHeight + UiUtil.dpToPx(10)
                } else {
                    imageParams.topMargin = deliveryPos[1] - 120
                }

                target.addView(arrow, imageParams)

                val textTipLayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // The main tip highlights a marker substring with setSpanPoint. Only the
                // updated-user path is inside try, and its exceptions go to Crashlytics. The later
                // white text color covers the unspanned text, while the span keeps its own color.
                val textTip = TextView(target.context).apply {
                    if (SharedPreferenceManager.getBoolean("IS_UPDATE_USER_STRING", false)) {
                        EventLogger.sendEventLog("spotlight_open_old_user")

                        try {
                            val str = this.context?.getString(R.string.txt_delivery_box_tutorial_main_one_day) ?: ""
                            val text = SpannableString(str)
                            this@MainFragment.setSpanPoint(str, context?.getString(R.string.txt_delivery_box_tutorial_main_one_day_char) ?: "", text)
                            setText(text)
                            setTextColor(resources.getColor(R.color.fg_color_delivery_box, null))
                        } catch (e : Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    } else {
                        EventLogger.sendEventLog("spotlight_open_new_user")

                        val str = target.context?.getString(R.string.txt_delivery_box_tutorial_main) ?: ""
                        val text = SpannableString(str)
                        this@MainFragment.setSpanPoint(str, target.context?.getString(R.string.txt_delivery_box_tutorial_main_char) ?: "", text)
                        setText(text)
                    }
                    setTextColor(resources.getColor(lib.page.core.R.color.white, null))
                    gravity = Gravity.CENTER
                    textSize = 20f
                    setTypeface(null, Typeface.BOLD)

                    visibility = View.INVISIBLE
                }

                CLog.d("GHLEELO", "height " + textview.height)

                target.addView(textTip, textTipLayoutParams)

                // 결과적으로 두개의 tips가 필요함. 간격을 맞춘 뒤에 보이게 만든다
                var tipHeight = 0

                // On the first layout pass where the subtitle has a width, it records the height
                // as a first-pass marker, shows both texts and places the main tip 192 dp and the
                // subtitle 132 dp above the pager top. A later pass with width applies the arrow's
                // params and removes the listener. At 3 px per dp and pager y 1500, these come to
                // 924 and 1104.
                val globalListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        CLog.d("GHLEELO", "visible call")
                        if (textview.width > 0) {
                            if (tipHeight == 0) {
                                tipHeight = textview.height

                                textTip.visibility = View.VISIBLE
                                textview.visibility = View.VISIBLE

                                textTipLayoutParams.topMargin = deliveryPos[1] - UiUtil.dpToPx(192)
                                frameParams.topMargin = deliveryPos[1] - UiUtil.dpToPx(132)

                                textTip.layoutParams = textTipLayoutParams
                                textview.layoutParams = frameParams
                            } else {
                                arrow.layoutParams = imageParams

                                textview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    }
                }
                textview.viewTreeObserver.addOnGlobalLayoutListener(globalListener)

                // The rectangle is sized from the pager's current height and width with a 15 dp
                // argument, so the sizes are read when this line runs, not after a later relayout.
                targets.add(
                    Target.Builder()
                        .anchorToView(delivery_pager)
                        .setShape(DeliveryTutorialRectangle(delivery_pager.height.toFloat(), delivery_pager.width.toFloat(), UiUtil.dpToPx(15).toFloat()))
                        .setOverlay(deliveryBox)
                        .setListener(FirstTargetListener(this@MainFragment))
                        .build()
                )

                val spotlight = Spotlight.Builder(requireActivity())
                    .setTargets(targets)
                    .setBackgroundColorRes(R.color.spotlight_box_background)
                    .setAnimation(DecelerateInterpolator(2f))
                    .setDuration(300L)
                    .build()
                spotlight.start()

                // Clearing isShowBoxTutorial on the cover tap lets the banner start the spotlight
                // again.
                deliveryBox.findViewById<View>(R.id.field_cover).setOnClickListener {
                    spotlight.finish()
                    isShowBoxTutorial = false
                }
            }
        }
    }

    var isOneTimePopup = true

    //region TutorialBook
    private fun startBookGuide() {
        var isFirstGuide : Boolean = false

        if (!SharedPreferenceManager.getBoolean("IS_CLICK_BOOK", false) &&
            SharedPreferenceManager.getInt("CATEGORY_GUIDE_COUNT", 0) < 5) {
            SharedPreferenceManager.putInt(
                "CATEGORY_GUIDE_COUNT",
                SharedPreferenceManager.getInt(
                    "CATEGORY_GUIDE_COUNT", 0) +1
            )
            binding.fieldTutorialBook.visibility = View.VISIBLE
            binding.lottieSelectBook.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The tooltip hides itself when the Lottie finishes, even without a tap.
                    binding.fieldTutorialBook.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            binding.lottieSelectBook.playAnimation()
            binding.fieldTutorialBook.setOnClickListener {
                isShowBookTutorial = false
                mActionBar.buttonBook.callOnClick()
                binding.fieldTutorialBook.visibility = View.GONE
                SharedPreferenceManager.putBoolean("IS_CLICK_BOOK", true)

                if (isFirstGuide) {
                    field_pager.visibility = View.VISIBLE
                    UiUtil.animateShow(field_pager)
                }
                // After the tap, if boxes exist, the box Lottie replays when the box was never
                // tapped, or once more when SHOW_CLCIK_TIME_LOTTIE is 1 (set by
                // showDeliveryBoxTutorial), which also sets isLastLotti; otherwise it is hidden
                // and cancelled.
                if ((viewModel.boxFlow.value).isNotEmpty()) {
                    if (!SharedPreferenceManager.getBoolean(
                            "USER_CLICK_DELIVERY_BOX",
                            false)) {
                        lottie_delivery_box.visibility = View.VISIBLE
                        lottie_delivery_box.playAnimation()
                    } else if (SharedPreferenceManager.getInt(
                            "SHOW_CLCIK_TIME_LOTTIE", 0) == 1){
                        lottie_delivery_box.visibility = View.VISIBLE
                        lottie_delivery_box.playAnimation()
                        isLastLotti = true
                    }else{
                        lottie_delivery_box.visibility = View.GONE
                        lottie_delivery_box.cancelAnimation()
                    }
                }
            }

            if (SharedPreferenceManager.getBoolean("HAS_UPDATE_DO", false)) {
                Log.d("GHLEESS","2434224423")
                binding.textSelectBook.text = resources.getString(R.string.txt_book_tutorial_tooltip_old)
                isShowBookTutorial = true
            } else {
                Log.d("GHLEESS","123132")
                binding.textSelectBook.text = resources.getString(R.string.txt_book_tutorial_tooltip_new)
                // New users have the pager hidden during the guide, and isFirstGuide makes the tap
                // fade it back in.
                field_pager.visibility = View.GONE
                isFirstGuide = true
            }

            setMarginMainContent()
        } else {
            // This branch shows the recommend tooltip to updated users who have not tapped
            // recommend, hiding the pager while it is up; isAdded guards resources, which throws
            // when the fragment is detached.
            field_pager.visibility = View.VISIBLE
            binding.fieldTutorialBook.visibility = View.GONE

            if (SharedPreferenceManager.getBoolean("HAS_UPDATE_DO", false) &&
                !SharedPreferenceManager.getBoolean("IS_CLICK_RECOMMEND", false)
            ) {
                if(isAdded)
                    binding.textSelectBook.text = resources.getString(R.string.txt_recommend_tutorial_tooltip)

                binding.lottieSelectBook.playAnimation()
                binding.lottieSelectBook.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.fieldTutorialBook.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })

                binding.fieldTutorialBook.visibility = View.VISIBLE
                field_pager.visibility = View.GONE

                binding.fieldTutorialBook.setOnClickListener {
                    SharedPreferenceManager.putBoolean("IS_CLICK_RECOMMEND", true)
                    mActionBar.buttonBook.callOnClick()
                    binding.fieldTutorialBook.visibility = View.GONE
                }
            }
        }
    }

    //endregion

    var isLastLotti : Boolean = false

    /**
     * Delegates to startFlipAnimation; the book guide follows from there.
     */
    fun startGuideAnimation() {
        startFlipAnimation()
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
     * COMPLETE_SLIDE_TUTORIAL defaults to 3 and drops by one per play (3→2→1→0), and once it
     * reaches 0 the book guide runs instead. After a play, the guide is stopped 4 s later if still
     * visible, and stopFlipAnim then starts the book guide.
     */
    fun startFlipAnimation() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000)
            if ((SharedPreferenceManager.getInt("COMPLETE_SLIDE_TUTORIAL", 3) > 0 && binding.containerContent.animFlipGuide.visibility == View.GONE)) {
                SharedPreferenceManager.putInt("COMPLETE_SLIDE_TUTORIAL", SharedPreferenceManager.getInt("COMPLETE_SLIDE_TUTORIAL", 3)-1)
                // The composition loads asynchronously, and its listener starts the hand-guide
                // animation on the fragment's lifecycle scope.
                LottieCompositionFactory.fromRawRes(activity, R.raw.hand_guide).addListener { composition ->
                    lifecycleScope.launch { playFlipGuideAnimation(composition) }
                }
                delay(4000)
                if (binding.containerContent.animFlipGuide.visibility == View.VISIBLE)
                    stopFlipAnim()
            } else {
                startBookGuide()
            }
        }
    }

    /**
     * The outer launch only starts an inner launch in the view lifecycle scope, where the
     * more-guide animation actually runs.
     */
    fun startFlipMoreAnim() {
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycleScope.launch {
                playFlipMoreGuideAnimation() }
        }
    }

    /**
     * Acts only while the guide is visible, so the repeated calls from every scroll change do
     * nothing after the first one. Hiding the guide also starts the book guide.
     */
    fun stopFlipAnim() {
        try {
            if (binding.containerContent.animFlipGuide.visibility == View.VISIBLE) {
                binding.containerContent.animFlipGuide.cancelAnimation()
                binding.containerContent.animFlipGuide.clearAnimation()
                binding.containerContent.animFlipGuide.visibility = View.GONE
                binding.containerContent.textFlipGuide.visibility = View.GONE
                binding.containerContent.animSlideBg.visibility = View.GONE
                startBookGuide()
            }
        } catch (e: Throwable) {
            // failures while hiding the guide are ignored
        }
    }

    /**
     * The inner call uses the import alias stopFlipMoreGuide, which is the top-level
     * lib.bible.stopFlipMoreAnim function and not this member of the same name, so it does not
     * recurse.
     */
    fun stopFlipMoreAnim() {
        CLog.v("stopFlipMoreAnim 111 : " + (binding.containerContent.animFlipMoreGuide.visibility == View.VISIBLE))
        if (binding.containerContent.animFlipMoreGuide.visibility == View.VISIBLE) {
            CLog.v("stopFlipMoreAnim 222")
            lifecycleScope.launch {
                viewLifecycleOwner.lifecycleScope.launch {
                    this@MainFragment.stopFlipMoreGuide() }
            }
        }
    }

    /**
     * Returns early when the scroll view has no child to measure; otherwise ScrollFlipAction
     * handles the scroll position.
     */
    fun scrollAnim(scrollView:ScrollView) {
        if (scrollView.getChildAt(0) == null) return
        CLog.d("scrollPos : " + scrollView.scrollY)
        lifecycleScope.launch { ScrollFlipAction(scrollView, this@MainFragment).onScrollChanged() }
    }

    fun showSkeletonLoading(isTurn : Boolean){
        if(isTurn){
            field_loading.startShimmer()
            field_loading.visibility = View.VISIBLE
        }else{
            field_loading.stopShimmer()
            field_loading.visibility = View.GONE
        }
    }

    /**
     * Colors only the first occurrence of pointString; for "Open the box" and "box", start is 9
     * and end 12. If the marker is missing, indexOf gives −1, and setSpan throws for a negative
     * start.
     */
    fun setSpanPoint(mainString: String, pointString: String, spanText: SpannableString): SpannableString {
        val start: Int = mainString.indexOf(pointString)
        val end: Int = start + pointString.length

        val span = context?.getColor(R.color.fg_color_delivery_box)?.let { ForegroundColorSpan(it) }
        spanText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spanText
    }

    /**
     * The gap shows only when showTogether is negative and there is exactly one verse. For
     * example, showTogether −1 with one verse shows it, and two verses hide it.
     */
    internal fun setVisibleGap1Verse(versCount:Int) {
        if( ( SettingDataManager.getInstance().showTogether >= 0 || versCount != 1)) {
            space_1verse?.visibility = View.GONE
        } else {
            space_1verse?.visibility = View.VISIBLE
        }
    }

    /**
     * Acts only when the pager is visible. The bottom margin becomes 92 dp when the banner is
     * shown with the box at the bottom, and 0 otherwise. The pager is hidden before the fade-out
     * starts, and the fade's end listener hides it again.
     */
    fun fadeOutDeliveryBox() {
        if (field_pager.visibility == View.VISIBLE) {
            field_pager.visibility = View.GONE

            if (text_box_banner.visibility == View.VISIBLE && !BoxConfig.isUpTutorialBox()) {
                (content_scroll?.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, UiUtil.dpToPx(92))
            } else {
                (content_scroll?.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)

            }
            fadeOutAni?.let { anim ->
                val inner = AnimatorSet().apply { play(anim) }
                AnimatorSet().apply { play(inner) }.start()
            }
        }
    }

    /**
     * These conditions read the bottom-variant fieldPager and fieldNewTutorial directly, not the
     * aliases chosen by initfindView. The pager fades in only when the book tutorial is hidden and
     * there are boxes or the new-tutorial banner is showing.
     */
    fun setFadeInPager() {
        if (binding.containerContent.fieldPager.visibility == View.GONE
            && ((viewModel.boxFlow.value).isNotEmpty() || binding.containerContent.fieldNewTutorial.visibility == View.VISIBLE)
            && binding.fieldTutorialBook.visibility == View.GONE) {
            fadeInAni?.let { anim ->
                val inner = AnimatorSet().apply { play(anim) }
                AnimatorSet().apply { play(inner) }.start()
            }
            field_pager.visibility = View.VISIBLE
            setMarginMainContent()
        }
    }

    private fun setWritingGradientSpan() {
    }

    /**
     * Delivery and emotion boxes both open PrayActivity with their category code, a memo box
     * passes its extra data as "type", and weather passes no data. A type that matches none of
     * these launches nothing, though the click event is still logged.
     */
    fun startDeliveryBox(deliveryBox: DeliveryBox) {
        EventLogger.sendEventLog("deliv_box_click")

        when(deliveryBox.type) {
            DeliveryBox.typeDelivery -> {
                val intent = Intent(activity, PrayActivity::class.java)
                intent.putExtra("category_code", deliveryBox.extraData)
                intent.putExtra("from_box", true)
                intent.putExtra("isDelivery", true)
                boxResultLauncher.launch(intent)
            }
            DeliveryBox.typeEmotion -> {
                val intent = Intent(activity, PrayActivity::class.java)
                intent.putExtra("category_code", deliveryBox.extraData)
                intent.putExtra("isDelivery", true)
                intent.putExtra("from_box", true)
                boxResultLauncher.launch(intent)
            }
            DeliveryBox.typeMemo -> {
                val intent = Intent(activity, MemoDeliveryActivity::class.java)
                intent.putExtra("type", deliveryBox.extraData)
                intent.putExtra("isDelivery", true)
                intent.putExtra("from_box", true)
                boxResultLauncher.launch(intent)
            }
            DeliveryBox.typeWeather -> {
                // 날씨 컨텐츠 클릭하면 날씨 화면으로
                val intent = Intent(activity, WeatherActivity::class.java)
                intent.putExtra("isDelivery", true)
                intent.putExtra("from_box", true)
                boxResultLauncher.launch(intent)
            }
        }
        CLog.d("GHLEETT", " c111111")
    }

    /**
     * A RESULT_OK from the settings screen opened by showDeliveryBanner hides the new-tutorial
     * banner.
     */
    var tutorialLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            field_new_tutorial.visibility = View.GONE
        }
    }

    /**
     * On RESULT_OK with delivery_done, the box at the pager's current item at result time is
     * cleared, so the position read is the one showing when the activity returns.
     */
    val boxResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            EventLogger.sendEventLog("deliv_box_complete")
            if (result.data?.getBooleanExtra("delivery_done", false) == true) {
                viewModel.clearCurrent(delivery_pager.currentItem)
            }
        }
    }

    /**
     * Removes boxes by the returned type string; a missing type or a false delivery_done leaves
     * the list unchanged.
     */
    val iconResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.getBooleanExtra("delivery_done", false) == true) {
                result.data?.getStringExtra("type")?.let { type ->
                    viewModel.removeByType(type)
                }
            }
        }
    }

    /**
     * isMoveMarGin is true while the book guide can still run, meaning the book is not tapped and
     * the count is below 5. With boxes and a visible pager, a 248 dp margin is used only when the
     * box is at the top, the pager or banner is visible and the guide is done. Without them, 92 dp
     * is used for a visible top banner, and 0 otherwise.
     */
    fun setMarginMainContent() {
        if ((viewModel.boxFlow.value).isNotEmpty() && field_pager.visibility == View.VISIBLE) {
            val isMoveMarGin : Boolean = if (SharedPreferenceManager.getBoolean("IS_CLICK_BOOK", false) ||
                SharedPreferenceManager.getInt("CATEGORY_GUIDE_COUNT", 0) >= 5) {
                false
            } else {
                true
            }

            if (BoxConfig.isBoxAtTop() && (delivery_pager.visibility == View.VISIBLE || field_new_tutorial.visibility == View.VISIBLE) && !isMoveMarGin) {
                (content_scroll?.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, UiUtil.dpToPx(248))
            } else {
                (content_scroll?.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
            }
        } else {
            if (field_new_tutorial.visibility == View.VISIBLE && BoxConfig.isBoxAtTop()) {
                (content_scroll?.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, UiUtil.dpToPx(92))
            } else {
                (content_scroll?.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
            }
        }
    }

    /**
     * Declared suspend, so it can only be called from a coroutine. A tap hides the banner,
     * recomputes the margin, records keyFloatingOther and opens the pray settings through
     * tutorialLauncher.
     */
    suspend fun showDeliveryBanner() {
        CLog.d("GHLEETT", " showDeliveryBanner")
        EventLogger.sendEventLog("deliv_setting_banner_shown")

        UiUtil.animateShowFor(field_new_tutorial, 500)
        field_new_tutorial.visibility = View.VISIBLE
        setMarginMainContent()
        field_new_tutorial.setOnClickListener {
            EventLogger.sendEventLog("deliv_setting_banner_click")
            field_new_tutorial.visibility = View.GONE
            setMarginMainContent()
            SharedPreferenceManager.putBoolean(PrayActivity.keyFloatingOther, true)

            tutorialLauncher?.launch(Intent(context, PraySettingActivity::class.java))
        }
    }

    /**
     * Dismisses the tooltip only when its next button is visible, storing the same done flag as
     * the next button does.
     */
    fun piegonBtnClick() {
        if(binding.textTooltipNext.visibility == View.VISIBLE) {
            binding.fieldTooltip.visibility = View.GONE
            SharedPreferenceManager.putBoolean(PrayActivity.keyGuidePigeonBtn, true)
        }
    }

    /**
     * The 50 ms delay lets pending layout finish, so fullScroll reaches the real top.
     */
    internal fun resetScroll() {
        content_scroll?.postDelayed({
            content_scroll?.fullScroll(View.FOCUS_UP)
        }, 50)
    }

    /**
     * Every scroll change first stops the flip guide and then runs the scroll animation for the
     * new position.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setGestureListener(scrollView : ScrollView) {
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            CLog.w("ScrollAnimStart : $oldScrollY, $scrollY")
            stopFlipAnim()
            scrollAnim(scrollView)
        }
        // Overscroll at the top runs the gesture job, and overscroll at the bottom fades out the
        // delivery box. A long press copies the verses on screen. The scheduled task fires after
        // 10,000 ms.
        OverScrollDecoratorHelper().attach(scrollView, GestureStateListener(scrollView, this), {
            lifecycleScope.launch { ShareWithLifecycle(this@MainFragment, scrollView).onShare() }
        }) { isUp ->
            if (isUp) {
                lifecycleScope.launch { setGestureListenerBody(this@MainFragment, scrollView) }
            } else {
                fadeOutDeliveryBox()
            }
        }.schedule(setGestureListenerScrollTask(scrollView, this@MainFragment), 10000)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The layout listener removes itself on its first call, so gestures are attached once, after
     * the scroll view has real bounds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.containerContent.contentScroll.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                setGestureListener(binding.containerContent.contentScroll)
            }
        })
        this.settingWritingBanner()

    }

    /**
     * collectLatest restarts observeWritingBanner for each new view lifecycle owner and cancels
     * the previous run. The handler prints exceptions instead of crashing, and the show event is
     * logged on every call.
     */
    private fun settingWritingBanner() {
        // 에러 핸들링
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {

            viewLifecycleOwnerLiveData.asFlow().collectLatest { owner ->
                observeWritingBanner(this@MainFragment, owner)
            }
        }

        // 배너 보여주기
        EventLogger.sendEventLog("main_show_write_banner")
        with(ViewExtensions) {
            // onThrottleClick comes from ViewExtensions, brought into scope by the with block.
            binding.containerContent.fieldWritingBanner.onThrottleClick {
                EventLogger.sendEventLog("main_click_write_banner")
                lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                    observeWritingBanner()
                }
            }

            binding.containerContent.btnWritingClose.onThrottleClick {
                EventLogger.sendEventLog("main_click_write_banner_off")
                lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() })
                {
                    observeWritingBannerFlag()
                }
            }
        }

        setWritingGradientSpan()
    }

    /**
     * Position 0 is the current page. Pages from −1 to 0 are reset to full size in place, and
     * pages above −1 or beyond 1 are made transparent. From 0 to 1, the slide is cancelled so the
     * page stays put while it fades and shrinks: at 0.5, alpha is 0.5, scale is 0.875 and
     * translationX is minus half the width.
     */
    class DepthPageTransformer(val pageTranslationX: Int) : ViewPager2.PageTransformer {
        /**
         * The smallest scale, reached at position 1; the first-line translation only survives for
         * positions below −1 or above 1.
         */
        val MIN_SCALE = 0.75f

        override fun transformPage(view: View, position: Float) {
            view.translationX = -pageTranslationX * position
            val width = view.width
            if (position < -1f) {
                view.alpha = 0f
            } else if (position <= 0f) {
                view.alpha = 1f
                view.translationX = 0f
                view.translationZ = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            } else if (position <= 1f) {
                view.alpha = 1 - position
                view.translationX = width * -position
                view.translationZ = -1f
                val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            } else {
                view.alpha = 0f
            }
        }
    }

}
