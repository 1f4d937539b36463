/*
 * Drives a settings screen with two panels: a list of delivery categories, each with an enable
 * toggle and a delivery time, and a picker for where the delivery box sits (top, bottom or full).
 * onCreate wires adapter callbacks that forward toggle and time edits to PraySettingViewmodel or
 * open PrayActivity with extras. initView then collects the view model's flows and submits each
 * non-empty list to the adapter. Until a completion flag is stored in SharedPreferenceManager, the
 * list's own touch handling is blocked and a four-step Spotlight guide runs over row views the
 * adapter reports through initFirstViews, while isTutorialActive keeps both close buttons inert.
 */
package lib.bible.pray

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.databinding.ActivityPraySettingBinding
import lib.bible.utils.Extensions.repeatOnStarted
import lib.bible.utils.UiUtil
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig
import lib.page.core.spotlight.OnTargetListener
import lib.page.core.spotlight.Spotlight
import lib.page.core.spotlight.Target
import lib.page.core.spotlight.shape.Circle
import lib.page.core.spotlight.shape.RoundedRectangle
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick

class PraySettingActivity : LockScreenActivity2() {
    private lateinit var binding: ActivityPraySettingBinding
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same view model instance
     * is returned across configuration changes, and its flows keep their last values for the new
     * collectors.
     */
    val viewModel by lazy { ViewModelProvider(this)[PraySettingViewmodel::class.java] }
    /**
     * Falls back to 1 when refreshItems() returns an empty list or the first item has no book. It
     * is first read in onCreate when the adapter is built.
     */
    val currentBookId: Int by lazy {
        val currentChapter = PrimaryBibleDataManager.instance.refreshItems().getOrNull(0)
        currentChapter?.book?.id ?: 1
    }
    /**
     * Calls refreshItems() separately from currentBookId, and falls back to 1 when the list is
     * empty.
     */
    val currentChapter: Int by lazy {
        val currentChapter = PrimaryBibleDataManager.instance.refreshItems().getOrNull(0)
        currentChapter?.chapter ?: 1
    }
    lateinit var recyclerAdapter: PraySettingAdapter
    /**
     * These three views are handed over by the adapter through initFirstViews. showTutorial
     * anchors its targets to them, and initView clears them before each new list is submitted.
     */
    var firstToggleView: CheckBox?= null
    var firstTimeView: TextView?= null
    var firstDeliveryView: ConstraintLayout?= null
    /**
     * Checked by the close and back buttons. It is set only when initView starts the guide, and
     * cleared when the guide's last target ends or when a required view is missing.
     */
    var isTutorialActive = false
    companion object {
        /**
         * Preference key holding the list display type, "image" by default or "text". applyTheme
         * reads it and the view-type button flips it.
         */
        const val DELIVERY_SETTING_VIEW_TYPE = "delivery_setting_view_type"
        /**
         * Preference key read as false by default. The touch listener, initView and the fourth
         * guide target all use it, and only that target writes true.
         */
        const val DELIVERY_SETTING_GUIDE_COMPLETE_KEY = "delivery_setting_guide_complete"
        const val DELIVERY_GUIDE_FIRST_KEY = "delivery_guide_first"
        const val DELIVERY_GUIDE_COMPLETE_KEY = "delivery_guide_complete"
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityPraySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Built with the chapter first and the book id second, in that order. All callbacks below
        // are assigned before initView starts collecting, so they are in place when the first list
        // arrives.
        recyclerAdapter = PraySettingAdapter(currentChapter, currentBookId)
        binding.recyclerSetting.adapter = recyclerAdapter
        // Returning true consumes any touch event that reaches this listener, so the
        // RecyclerView's own handling, such as scrolling, does not run until the completion flag
        // becomes true.
        binding.recyclerSetting.setOnTouchListener { v, event ->
            // 터치 비활성화
            !SharedPreferenceManager.getBoolean(DELIVERY_SETTING_GUIDE_COMPLETE_KEY, false)

        }
        // The callback argument is interpolated into both the event name and the extra. For
        // example, 152 logs click_setting_adapter_152 and sends category_code "152".
        recyclerAdapter.clickPrayDelivery = {
            EventLogger.sendEventLog("click_setting_adapter_${it}")
            val intent = Intent(this, PrayActivity::class.java)
            val bookChapter= PrimaryBibleDataManager.instance.refreshItems().getOrNull(0)
            if (bookChapter !=null) {
                // PrayActivity is started only when refreshItems() has a first item. Otherwise the
                // tap is logged and nothing else happens.
                intent.putExtra("category_code", "${it}")
                startActivity(intent)
            }
        }

        // The quiz id is passed through as-is under quiz_id, and it is logged under a fixed event
        // name.
        recyclerAdapter.clickPrayQuiz = {
            EventLogger.sendEventLog("click_setting_adapter_300")
            val intent = Intent(this, PrayActivity::class.java)
            intent.putExtra("quiz_id", it)
            startActivity(intent)
        }
        // The adapter chooses the extra's key, and the number is sent as its string form, for
        // example key "x" with 5 becomes "5".
        recyclerAdapter.clickPraySummary = { key, num ->
            EventLogger.sendEventLog("click_setting_adapter_152")
            val intent = Intent(this, PrayActivity::class.java)
            intent.putExtra(key, "${num}")
            startActivity(intent)
        }
        // The adapter calls this for whichever row it reports. The last call before showTutorial
        // runs decides which views the guide highlights.
        recyclerAdapter.initFirstViews = { toggleView, timeView, deliverView ->

            firstToggleView = toggleView
            firstTimeView = timeView
            firstDeliveryView = deliverView
        }
        // A keyCode of 0 selects the plain category toggle. Any other value goes to the summary
        // variant, which also receives the keyCode.
        recyclerAdapter.clickChangeEnable = { categoryCode, enable, adapterPosition, keyCode ->
            if(keyCode == 0) viewModel.changeEnable(categoryCode, enable, adapterPosition)
            else viewModel.changeEnableSummary(categoryCode, enable, adapterPosition, keyCode)
        }
        recyclerAdapter.clickChangeTime = { time, keyCode, categoryCode, adapterPosition ->
            viewModel.changeDeliveryTime(time, keyCode, categoryCode, adapterPosition)
        }
        // Opens an info dialog for the tapped category after logging its categoryCode.
        recyclerAdapter.clickPrayInfo = { prayInfoData ,keyName->
            EventLogger.sendEventLog("click_setting_info_${prayInfoData.categoryCode}")
            DialogPrayInfo(this, prayInfoData, keyName).show()
        }
        // The order matters: clickListener comes first, then applyTheme, then setDeliveryType,
        // which also draws the saved box location. initView comes last, so data-driven UI starts
        // only after the static views are styled.
        clickListener()
        applyTheme()
        setDeliveryType()
        initView()

    }

    fun initView() {

        // Two independent collectors run here. uiState events re-push the current list, and
        // dataFlow drives the loading state, the list itself and the first-run guide.
        repeatOnStarted {
            viewModel.uiState.collectLatest { it ->
                when (it) {
                    is PraySettingViewmodel.CategoryUiScreen.changeData -> {
                        // Submits the view model's current dataFlow value rather than anything
                        // carried by the event. This re-pushes the list when the view model
                        // signals a change.
                        recyclerAdapter.submitList(viewModel.dataFlow.value)
                        CLog.d("GHLEEposition", "CategoryUiScreen ")
                    }
                }
            }
        }
        repeatOnStarted {
            // collectLatest cancels the block still running for an older list when a newer one
            // arrives. The block itself only posts UI work and launches the guide.
            viewModel.dataFlow.collectLatest {
                // An empty list is treated as still loading: the shimmer shows and the list is
                // hidden.
                if(it.isEmpty()){
                    binding.fieldLoading.setVisibility(View.VISIBLE)
                    binding.fieldLoading.startShimmer()
                    binding.recyclerSetting.setVisibility(View.GONE)

                }else{
                    binding.fieldLoading.stopShimmer()
                    binding.fieldLoading.setVisibility(View.GONE)
                    binding.recyclerSetting.setVisibility(View.VISIBLE)
                    // These are cleared before submitting, so showTutorial sees only views that
                    // the adapter reports again while binding the new list.
                    firstToggleView = null
                    firstTimeView = null
                    firstDeliveryView = null
                    recyclerAdapter.submitList(it)
                    // The guide is started again for every non-empty emission while the flag is
                    // false. This stops once the fourth target has saved the flag.
                    if(!SharedPreferenceManager.getBoolean(
                            DELIVERY_SETTING_GUIDE_COMPLETE_KEY,
                            false
                        )
                    ) {
                        isTutorialActive = true
                        showTutorial()
                    }
                }
            }
        }

    }

    fun applyTheme() {
        binding.fieldTop.setBackgroundColor(ThemeManager.getAppBarColor())
        binding.root.setBackgroundResource(ThemeManager.getStatusBarColorRes())
        ThemeManager.applyAppBarTheme(this)
        // The icon follows the stored type, using the list icon for "image" and the image icon for
        // anything else. btnViewType's click handler uses the same pairing, so the two stay in
        // agreement.
        val type = SharedPreferenceManager.getString(DELIVERY_SETTING_VIEW_TYPE, "image")
        if (type.equals("image"))
            binding.btnViewType.setImageResource(R.drawable.icon_view_list_white)
        else
            binding.btnViewType.setImageResource(R.drawable.icon_view_image_white)
        binding.buttonClose.setBackgroundColor(ThemeManager.getAppBarColor())
        binding.layoutSettingTitle.setBackgroundColor(ThemeManager.getAppBarColor())
        // All three location highlight strokes get the theme's primary color.
        // resetDeliveryTypeField only changes which one is visible.
        binding.imgBottomStroke.setImageTintList(
            resources.getColorStateList(
                ThemeManager.getPrimaryColorRes(),
                null
            )
        )
        binding.imgTopStroke.setImageTintList(
            resources.getColorStateList(
                ThemeManager.getPrimaryColorRes(),
                null
            )
        )
        binding.imgFullStroke.setImageTintList(
            resources.getColorStateList(
                ThemeManager.getPrimaryColorRes(),
                null
            )
        )
    }

    fun clickListener() {
        binding.buttonClose.setOnClickListener {
            CLog.d("GHLEE", " sdf")
            // While the guide is running, both the close button and the back button do nothing.
            if(!isTutorialActive) {
                EventLogger.sendEventLog("deliv_setting_finish")
                finish()
            }
        }
        binding.btnBack.setOnClickListener {
            if(!isTutorialActive) {
                EventLogger.sendEventLog("deliv_setting_finish")
                finish()
            }
        }
        // Scrolls the list to its top and then starts the guide directly, whatever the completion
        // flag says.
        binding.btnDeliveryTutorial.onThrottleClick {
            val manager = binding.recyclerSetting.layoutManager as LinearLayoutManager
            manager.scrollToPosition(0)
            showTutorial()
        }
        binding.textSelectCategory.onThrottleClick {
            // Each tab reacts only when the other tab's tag is "on", so tapping the tab that is
            // already active does nothing. Kotlin's equals on a null tag returns false.
            if (binding.textSelectLocation.tag.equals("on")) {
                setShowType(true)
            }
        }
        binding.textSelectLocation.onThrottleClick {
            if (binding.textSelectCategory.tag.equals("on")) {
                setShowType(false)
            }
        }
        // Flips the stored type between "image" and "text" and swaps the icon to match.
        binding.btnViewType.onThrottleClick {
            val type = SharedPreferenceManager.getString(DELIVERY_SETTING_VIEW_TYPE, "image")

            if (type.equals("image")) {
                SharedPreferenceManager.putString(
                    DELIVERY_SETTING_VIEW_TYPE,
                    "text"
                )
                binding.btnViewType.setImageResource(R.drawable.icon_view_image_white)
            } else {
                SharedPreferenceManager.putString(
                    DELIVERY_SETTING_VIEW_TYPE,
                    "image"
                )
                binding.btnViewType.setImageResource(R.drawable.icon_view_list_white)
            }
            // Any list produced afterwards reaches the screen through the dataFlow collector in
            // initView.
            viewModel.initPrayData()
        }
    }

    /**
     * Redraws the three location options from a single value. Every option is first reset to
     * unchecked with the default background and a hidden stroke, then only the matching one is
     * highlighted.
     */
    fun resetDeliveryTypeField(str: String) {
        var drawable = resources.getDrawable(ThemeManager.getPrayCheckBackground(), null)
        var defaultBack = resources.getDrawable(R.drawable.bg_check_pray_setting, null)

        binding.imgFullStroke.setVisibility(View.GONE)
        binding.imgTopStroke.setVisibility(View.GONE)
        binding.imgBottomStroke.setVisibility(View.GONE)
        binding.checkTop.setChecked(false)
        binding.checkBottom.setChecked(false)
        binding.checkFull.setChecked(false)
        binding.checkFull.buttonDrawable = defaultBack
        binding.checkBottom.buttonDrawable = defaultBack
        binding.checkTop.buttonDrawable = defaultBack
        // A value that matches neither top nor bottom falls through to full. This redraws the UI
        // only and does not save anything.
        if (str == BoxConfig.locationTop) {
            // This logs on every call, including the first call from setDeliveryType when the
            // screen opens.
            EventLogger.sendEventLog("click_setting_delivery_type_top")
            binding.checkTop.setChecked(true)
            binding.checkTop.buttonDrawable = drawable
            binding.imgTopStroke.setVisibility(View.VISIBLE)
        } else if (str == BoxConfig.locationBottom) {
            EventLogger.sendEventLog("click_setting_delivery_type_bottom")
            binding.checkBottom.buttonDrawable = drawable
            binding.checkBottom.setChecked(true)
            binding.imgBottomStroke.setVisibility(View.VISIBLE)
        } else {
            EventLogger.sendEventLog("click_setting_delivery_type_full")
            binding.checkFull.setChecked(true)
            binding.checkFull.buttonDrawable = drawable
            binding.imgFullStroke.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Draws the saved location, then gives each option two handlers, one on its row and one on its
     * checkbox. Both save the choice before redrawing.
     */
    fun setDeliveryType() {

        resetDeliveryTypeField(BoxConfig.getUserBoxLocation())
        binding.fieldBottom.onThrottleClick {
            BoxConfig.saveBoxLocation(BoxConfig.locationBottom)
            resetDeliveryTypeField(BoxConfig.locationBottom)
        }
        // resetDeliveryTypeField sets each checked state explicitly, so tapping an already checked
        // box leaves it checked instead of clearing it.
        binding.checkBottom.setOnClickListener {
            BoxConfig.saveBoxLocation(BoxConfig.locationBottom)
            resetDeliveryTypeField(BoxConfig.locationBottom)
        }
        binding.fieldTopDelivery.onThrottleClick {
            BoxConfig.saveBoxLocation(BoxConfig.locationTop)
            resetDeliveryTypeField(BoxConfig.locationTop)
        }
        binding.checkTop.setOnClickListener {
            BoxConfig.saveBoxLocation(BoxConfig.locationTop)
            resetDeliveryTypeField(BoxConfig.locationTop)
        }
        binding.fieldFull.onThrottleClick {
            BoxConfig.saveBoxLocation(BoxConfig.locationFull)
            resetDeliveryTypeField(BoxConfig.locationFull)
        }
        binding.checkFull.setOnClickListener {
            BoxConfig.saveBoxLocation(BoxConfig.locationFull)
            resetDeliveryTypeField(BoxConfig.locationFull)
        }


    }

    /**
     * true shows the category panel together with the guide and view-type buttons. false shows the
     * location panel and hides both buttons, because they only apply to the list.
     */
    fun setShowType(isShowCategory: Boolean) {
        if (isShowCategory) {
            toggleOn(binding.textSelectCategory)
            toggleOff(binding.textSelectLocation)
            binding.btnDeliveryTutorial.setVisibility(View.VISIBLE)
            binding.btnViewType.setVisibility(View.VISIBLE)
            binding.praySettingMain.setVisibility(View.VISIBLE)
            binding.praySettingLocation.setVisibility(View.GONE)

        } else {
            toggleOn(binding.textSelectLocation)
            toggleOff(binding.textSelectCategory)
            binding.btnDeliveryTutorial.setVisibility(View.GONE)
            binding.btnViewType.setVisibility(View.GONE)
            binding.praySettingMain.setVisibility(View.GONE)
            binding.praySettingLocation.setVisibility(View.VISIBLE)
        }
    }

    fun toggleOff(txt: TextView) {
        // The "on" and "off" tags are what the tab click handlers in clickListener test.
        txt.tag = "off"
        txt.setBackgroundResource(0)
        txt.setTextColor(txt.resources.getColor(R.color.dialog_select_book_no, null))

        // Left and vertical values match toggleOn, so only the right value differs, 8 here against
        // 14 there.
        val padH = Utils.getPixel(txt.context, 15.toFloat())
        val padH2 = Utils.getPixel(txt.context, 1.5F)
        val padH3 = Utils.getPixel(txt.context, 8F)
        txt.setPadding(padH, padH2, padH3, Utils.getPixel(txt.context, 1.5F))
    }

    fun toggleOn(txt: TextView) {
        txt.tag = "on"
        txt.background = txt.resources.getDrawable(R.drawable.bg_book_toggle_select, null)
        txt.setTextColor(txt.resources.getColor(R.color.dialog_select_book_yes, null))
        val padH = Utils.getPixel(txt.context, 15.toFloat())
        val padH2 = Utils.getPixel(txt.context, 1.5F)
        val padH3 = Utils.getPixel(txt.context, 14.toFloat())
        txt.setPadding(padH, padH2, padH3, Utils.getPixel(txt.context, 1.5F));
    }
    /**
     * Waits 300 ms, then builds four Spotlight targets from the first* views: the toggle, the time
     * view, the whole row, and the toggle again. Each overlay's cover advances to the next target.
     * Every step after the wait runs only when all three views are non-null; otherwise the ?: run
     * branches clear isTutorialActive and no guide is shown.
     */
    private fun showTutorial() {
        // lifecycleScope ties this coroutine to the activity's lifecycle, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                delay(300)
            }
            // Captures the user's real toggle state of the bound row before the tutorial forces it
            // off. The fourth target's onEnded puts it back.
            val isToggleOn = firstToggleView?.isChecked ?: false
            // The toggle is forced off before the null checks below. If the time or row view turns
            // out to be null, it stays off.
            firstToggleView?.setChecked(false)
            firstDeliveryView?.let { view ->
                firstToggleView?.let { toggleView ->
                    firstTimeView?.let { timeView ->
                        val targets = ArrayList<Target>()

                        // 첫 번째 타겟
                        val container1 = FrameLayout(this@PraySettingActivity)
                        // inflate with a parent attaches the layout to the container and returns
                        // that container. findViewById on overlay1 later searches the inflated
                        // layout.
                        val overlay1 = layoutInflater.inflate(R.layout.layout_target_01, container1)
                        // The same Circle instance is used again by the fourth target.
                        val circleShape = Circle(100f)

                        targets.add(
                            Target.Builder()
                                .anchorToView(toggleView)
                                .setShape(circleShape)
                                .setOverlay(overlay1)
                                .setListener(object : OnTargetListener {
                                    override fun onStarted() {
                                        lifecycleScope.launch {
                                            withContext(Dispatchers.Main) {
                                                delay(300)
                                            }
                                            // Turns the toggle on 300 ms after the first step
                                            // starts, so the highlighted switch visibly flips.
                                            toggleView.setChecked(true)

                                        }
                                    }
                                    override fun onEnded() {}
                                })
                                .build()
                        )

                        // 두 번째 타겟
                        val container2 = FrameLayout(this@PraySettingActivity)
                        val overlay2 = layoutInflater.inflate(R.layout.layout_target_02, container2)
                        val circleShape2 = Circle(100f)
                        targets.add(
                            Target.Builder()
                                .anchorToView(timeView)
                                .setShape(circleShape2)
                                .setOverlay(overlay2)
                                .setListener(object : OnTargetListener {
                                    override fun onStarted() {}
                                    override fun onEnded() {}
                                })
                                .build()
                        )

                        // 세 번째 타겟
                        val container3 = FrameLayout(this@PraySettingActivity)
                        val overlay3 = layoutInflater.inflate(R.layout.layout_target_03, container3)
                        // Sized from the row view's height and width at this moment. A row that
                        // has not been laid out yet would give a zero-sized shape.
                        val roundedRect = RoundedRectangle(
                            view.height,
                            view.width,
                            UiUtil.dpToPx(15).toFloat()
                        )
                        targets.add(
                            Target.Builder()
                                .anchorToView(view)
                                .setShape(roundedRect)
                                .setOverlay(overlay3)
                                .setListener(object : OnTargetListener {
                                    override fun onStarted() {}
                                    override fun onEnded() {}
                                })
                                .build()
                        )
                        // 네 번째 타겟
                        val container4 = FrameLayout(this@PraySettingActivity)
                        val overlay4 = layoutInflater.inflate(R.layout.layout_target_04, container4)
                        targets.add(
                            Target.Builder()
                                .anchorToView(toggleView)
                                .setShape(circleShape)
                                .setOverlay(overlay4)
                                .setListener(object : OnTargetListener {
                                    override fun onStarted() {
                                        // The completion flag is saved as soon as the last step
                                        // starts. Leaving before this step means the guide runs
                                        // again on the next non-empty list.
                                        SharedPreferenceManager.putBoolean(DELIVERY_SETTING_GUIDE_COMPLETE_KEY, true)
                                        lifecycleScope.launch {
                                            withContext(Dispatchers.Main) {
                                                delay(300)
                                            }
                                            toggleView.setChecked(false)
                                        }
                                    }
                                    // This clears the guard that blocks the close buttons and puts
                                    // back the toggle state captured before the guide began.
                                    override fun onEnded() {
                                        isTutorialActive = false
                                        lifecycleScope.launch {
                                            toggleView.setChecked(isToggleOn)
                                        }
                                    }
                                })
                                .build()
                        )

                        // Overlay background, interpolator and the 300 duration are fixed here.
                        // Navigation is driven only by the overlay covers' click handlers set up
                        // below.
                        val spotlight = Spotlight.Builder(this@PraySettingActivity)
                            .setTargets(targets)
                            .setBackgroundColorRes(R.color.spotlight_background)
                            .setAnimation(DecelerateInterpolator(2F))
                            .setDuration(300)
                            .build()

                        spotlight.start()
                        EventLogger.sendEventLog("deliv_setting_spotlight_shown")


                        // Each overlay's field_cover calls spotlight.next() after logging. The
                        // event names differ for the first two steps and are the same for steps
                        // three and four.
                        overlay1.findViewById<View>(R.id.field_cover).setOnClickListener {
                            EventLogger.sendEventLog("deliv_setting_spotlight_shown_2")
                            spotlight.next()
                        }
                        overlay2.findViewById<View>(R.id.field_cover).setOnClickListener {
                            EventLogger.sendEventLog("deliv_setting_spotlight_shown_3")
                            spotlight.next()
                        }
                        overlay3.findViewById<View>(R.id.field_cover).setOnClickListener {
                            EventLogger.sendEventLog("deliv_setting_spotlight_finish")
                            spotlight.next()
                        }
                        overlay4.findViewById<View>(R.id.field_cover).setOnClickListener {
                            EventLogger.sendEventLog("deliv_setting_spotlight_finish")
                            spotlight.next()
                        }
                    } ?: run { isTutorialActive = false }
                } ?: run { isTutorialActive = false }
            } ?: run { isTutorialActive = false }
        }
    }


}
