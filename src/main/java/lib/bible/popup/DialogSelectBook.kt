/*
 * Shows a full-screen dialog where the user either picks a Bible book and passage or chooses
 * recommended categories, switching between the two with a pair of tab toggles. onCreateView
 * starts loading recommend items and preloads an ad. onViewCreated then builds the book list for
 * the view type stored under "BOOK_SELECT_VIEW_TYPE", wires the buttons, loads the books off the
 * main thread and scrolls to the current item, and finally observes the recommend LiveData. That
 * preference key, isCurrentShowBookType and the tooltip counters in SharedPreferenceManager are
 * read and changed by many methods, so each layout and icon decision is made again from them.
 * Every close path goes through dismiss, which shows a native ad first.
 */
package lib.bible.popup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callalin.libbiblecommon.recommend.database.model.RecommendItem
import com.callalin.libbiblecommon.recommend.repository.RecommendRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.AppManager
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.Book
import lib.bible.data.BookItem
import lib.bible.data.BookPos
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.DialogSelectBookPopupBinding
import lib.bible.popup.book.BookDialogViewModel
import lib.bible.popup.book.BookViewModelFactory
import lib.bible.popup.book.DialogRecommendSelect
import lib.bible.popup.book.RecommendAdapterImage
import lib.bible.popup.book.RecommendAdapterText
import lib.bible.utils.UiUtil
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.SnackBarUtil
import lib.page.core.util.Utils

/**
 * The setters setListener, setRecommnadListener and setCurrentItem return this so they can be
 * chained before showing the dialog.
 */
class DialogSelectBook : BaseCoreDialogFragment() {
    /**
     * Assigned in onCreateView, so any member that touches the views must run after that point.
     */
    lateinit var binding: DialogSelectBookPopupBinding

    /**
     * Only the book adapter for the stored view type is built at start. The other one is built
     * later in swapAdpater, which checks isInitialized first.
     */
    private lateinit var mAdapterImage: BookAdapterImage
    private lateinit var mAdapterText: BookAdapterText
    /**
     * Built on the first non-empty recommend list in showRecommendAdapterImage or
     * showRecommendAdapterText.
     */
    private lateinit var mRecommendAdapterImage: RecommendAdapterImage
    private lateinit var mRecommendAdapterText: RecommendAdapterText

    /**
     * Passed to each book adapter's refreshData, which returns the position the list scrolls to.
     * It may be null.
     */
    internal var mCurrentIem: BookItem? = null
    internal var mListener: SelectListener? = null
    /**
     * Invoked after the recommend selection dialog reports back, from the coroutine launched in
     * setListener.
     */
    internal var mRecommendListener: (() -> Unit)? = null

    interface SelectListener {
        fun onPassageSelected(bookName: String, chapter: Int, verse: Int)
    }

    fun setListener(listener : SelectListener) : DialogSelectBook {
        mListener = listener
        return this
    }

    fun setRecommnadListener(listener: () -> Unit) : DialogSelectBook {
        this.mRecommendListener = listener
        return this
    }

    private fun applyTheme() {
            binding.layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
    }

    /**
     * True while the book tab is shown. In text mode, setListener uses it to choose between the
     * image icon and the grid icon for btnViewType.
     */
    var isCurrentShowBookType = true
    /**
     * Built by calling the factory directly on first access, so each dialog instance gets its own
     * view model rather than one taken from a ViewModelStore.
     */
    val viewModel: BookDialogViewModel by lazy {
        BookViewModelFactory(RecommendRepository.getOrCreateInstance(AppManager.constants.recommendDbName))
            .create(BookDialogViewModel::class.java)
    }

    /**
     * Needs an attached fragment: with a null context, nothing is assigned and mAdapterImage stays
     * uninitialized. isFirst is passed through to the adapter, and swapAdpater passes false.
     */
    fun initBookAdapterImage(isFirst : Boolean = true){
        context?.let { cxt ->
            mAdapterImage = BookAdapterImage(
                cxt,
                listener = object : BookAdapterListener {
                    // A null bookPos falls back to chapter 1, verse 1. The listener is told before
                    // dismiss, so the caller gets the passage even though the real close waits for
                    // the ad.
                    override fun onBookSelected(book: Book, bookPos: BookPos?) {
                        mListener?.let {
                            if (bookPos != null) {
                                it.onPassageSelected(book.name, bookPos.chapter, bookPos.verse)
                            } else {
                                it.onPassageSelected(book.name, 1, 1)
                            }
                        }
                        dismiss()
                    }
                }, bListener = object :BubbleLocationListener{
                    // isClose means the bubble was closed, so the book counter jumps to 5, which
                    // lets showTooltipRecommend move on. Otherwise the tooltip is placed location
                    // pixels from the top with a 12dp right margin.
                    override fun onBubbleLocationChanged(isClose: Boolean, location: Int) {
                        if(isClose){
                            goneTooltip()
                            SharedPreferenceManager.putInt("COUNT_BOOK_ADAPTER_BUBBLE", 5)
                        }else{
                            val layoutParams = binding.fieldTooltip.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.setMargins(0, location, UiUtil.dpToPx(12), 0)
                            binding.fieldTooltip.visibility = View.VISIBLE
                        }
                        // Hides the tooltip once the user starts scrolling
                        binding.recyclerBookImage.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                            // This listener is one-shot: it removes itself on its first callback.
                            // Each bubble callback registers a new one.
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                goneTooltip()
                                binding.recyclerBookImage.removeOnScrollListener(this)
                            }
                        })
                        CLog.d("SelectBookTT","BubbleLocationListener ${location}")
                    }

                }, isFirst = isFirst
            )
        }
    }

    /**
     * Mirrors initBookAdapterImage for the text list. Bubble events position the same
     * fieldTooltip, and scrolling recyclerBookText hides it.
     */
    fun initBookAdapterText(isFirst : Boolean = true) {
        context?.let { cxt ->
            mAdapterText = BookAdapterText(
                cxt,
                listener = object : BookAdapterListener {
                    override fun onBookSelected(book: Book, bookPos: BookPos?) {
                        mListener?.let {
                            if (bookPos != null) {
                                it.onPassageSelected(book.name, bookPos.chapter, bookPos.verse)
                            } else {
                                it.onPassageSelected(book.name, 1, 1)
                            }
                        }
                        dismiss()
                    }
                }, bListener = object : BubbleLocationListener{
                    // Logs first and then applies the same close-or-position rule as the image
                    // adapter's bubble listener.
                    override fun onBubbleLocationChanged(isClose: Boolean, location: Int) {
                        CLog.d("SelectBookTT","BubbleLocationListener ${location}")

                        if (isClose){
                            goneTooltip()
                            SharedPreferenceManager.putInt("COUNT_BOOK_ADAPTER_BUBBLE", 5)
                        }else{
                            val layoutParams = binding.fieldTooltip.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.setMargins(0, location, UiUtil.dpToPx(12), 0)
                            binding.fieldTooltip.visibility = View.VISIBLE
                        }
                        // Hides the tooltip once the user starts scrolling
                        binding.recyclerBookText.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                goneTooltip()
                                binding.recyclerBookText.removeOnScrollListener(this)
                            }
                        })

                    }
                }, isFirst = isFirst
            )
        }
    }

    /**
     * Any stored value other than "image", including an unknown string, is treated as text mode.
     */
    private fun initRecyclerView() {
        val bookSelectViewType = SharedPreferenceManager.getString("BOOK_SELECT_VIEW_TYPE", "image")
        if (bookSelectViewType == "image"){
            initBookAdapterImage()
            binding.recyclerBookText.visibility = View.GONE
            binding.recyclerBookImage.visibility = View.VISIBLE
            binding.recyclerBookImage.adapter = mAdapterImage
        }else{
            initBookAdapterText()
            binding.recyclerBookText.visibility = View.VISIBLE
            binding.recyclerBookImage.visibility = View.GONE
            binding.recyclerBookText.adapter = mAdapterText
        }

    }

    /**
     * initRecyclerView must run first because refreshData, called later from onViewCreated, uses
     * the adapter it assigns. fieldBubbleContent is shown only when hasCategory152 is true.
     */
    private fun initValue() {
        initRecyclerView()
        initTutorial()
        initToggleType()
        if (AlwaysPrayDbHelper.getInstance().hasCategory152()) {
            binding.fieldBubbleContent.visibility = View.VISIBLE
        }else{
            binding.fieldBubbleContent.visibility = View.GONE
        }
    }

    /**
     * Every close path, including book selection and both buttons, ends here. The fragment closes
     * only inside the ad callback through finish. Assumes AppManager.currentActivity is a
     * BaseActivity2.
     */
    override fun dismiss() {
        val activity = AppManager.currentActivity as BaseActivity2
        activity.showNativeAd("category_cancel", R.raw.basic_start, R.raw.basic_repeat, "") {
            finish()
        }
    }

    /**
     * Uses dismissAllowingStateLoss so the close still goes through if the ad callback arrives
     * after the activity has saved its state.
     */
    fun finish() {
        dismissAllowingStateLoss()
    }

    /**
     * Steps the tooltip sequence. A visible book tooltip is hidden and then the recommend tooltip
     * is offered. A visible recommend tooltip is just hidden. With neither visible, the recommend
     * tooltip is offered. For example, two calls in a row first hide the book tooltip and may show
     * the recommend one, then hide that.
     */
    fun goneTooltip() {
        if (binding.fieldTooltip.visibility == View.VISIBLE) {
            binding.fieldTooltip.visibility = View.GONE
            showTooltipRecommend()
        } else if (binding.fieldTooltipRecommend.visibility == View.VISIBLE) {
            binding.fieldTooltipRecommend.visibility = View.GONE
        } else {
            showTooltipRecommend()
        }
    }

    /**
     * When DataManager.editType is book, the dialog opens on the recommend tab; otherwise it opens
     * on the book tab. Tapping the recommend tab also marks its tooltip as seen by setting its
     * counter to 5.
     */
    fun initToggleType(){
        if (DataManager.editType == EditedItems.Type.book) {
            isCurrentShowBookType = false
            setShowType(false)
        }else{
            isCurrentShowBookType = true
            setShowType(true)
        }
        binding.textSelectBook.setOnClickListener {
            isCurrentShowBookType = true
            goneTooltip()
            setShowType(true)
        }
        binding.textSelectRecommend.setOnClickListener {
            SharedPreferenceManager.putInt("COUNT_RECOMMEND_ADAPTER_BUBBLE", 5)
            goneTooltip()
            isCurrentShowBookType = false
            setShowType(false)
        }
    }

    /**
     * Tapping the book tooltip marks it as done with 5, then goneTooltip hides it and may bring up
     * the recommend tooltip.
     */
    fun initTutorial(){
        binding.fieldTooltip.setOnClickListener {
            SharedPreferenceManager.putInt("COUNT_BOOK_ADAPTER_BUBBLE", 5)
            goneTooltip()
        }
    }

    /**
     * Recommend items are drawn in the stored view type. For the user items, the selected ones are
     * counted: for example, 3 items with 1 selected enable buttonComplete and put 1 into the count
     * title, while 0 selected disables it.
     */
    fun observeRecommendCategory() {
        viewModel.recommendItems.observe(this) {
            val type = SharedPreferenceManager.getString("BOOK_SELECT_VIEW_TYPE", "image")
            if (type == "image") {
                showRecommendAdapterImage(it)
            }else{
                showRecommendAdapterText(it)
            }
        }
        viewModel.userRecommendItems.observe(this){
            var selected = 0
            it.forEach {
                if (it.recommendUser.isSelected == true){
                    selected++
                }
            }
            binding.buttonComplete.isEnabled = selected != 0
            CLog.d("SelectBook", it.size.toString())
            binding.textChooseCount.text = resources.getString(R.string.txt_dialog_choose_title, selected)

        }
    }

    /**
     * initRecommendItem starts loading before any observer is attached. Observers added later in
     * onViewCreated still get the latest LiveData value. Errors from the ad preload, including a
     * failed cast, are sent to Crashlytics instead of crashing the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectBookPopupBinding.inflate(inflater,container,false)

        viewModel.initRecommendItem()
        try {
            val activity = AppManager.currentActivity as BaseActivity2
            activity.preloadAd("category_cancel")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the dialog window fill the screen, paints it with the spotlight background color
        // and turns off the dim behind it.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.spotlight_box_background, null)))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Order matters here. initValue assigns the adapter that refreshData needs, and
        // initToggleType inside it sets isCurrentShowBookType, which setListener reads to choose
        // the view-type icon.
        initValue()
        setListener()
        applyTheme()
        refreshData()
        observeRecommendCategory()


    }

    /**
     * Reads the books on the IO dispatcher and puts their count into the book tab title on the
     * main thread; with no context, the title is set to null. It then calls refreshData on the
     * adapter for the stored type, still on IO, and scrolls to the returned position.
     */
    fun refreshData() {

        lifecycleScope.launch(Dispatchers.IO) {
            val books = PrimaryBibleDataManager.books
            withContext(Dispatchers.Main) {
                binding.textSelectBook.text = context?.let {
                    it.getString(
                        R.string.txt_dialog_book_title,
                        books.size
                    )
                }
            }

            val type = SharedPreferenceManager.getString("BOOK_SELECT_VIEW_TYPE", "image")

            if (type != "image"){
                val lastPosition = mAdapterText.refreshData(mCurrentIem, books)
                updateUi(lastPosition)
            }else{
                val lastPosition = mAdapterImage.refreshData(mCurrentIem, books)
                updateUi(lastPosition)
            }

        }
    }

    /**
     * Must be set before onViewCreated runs, because refreshData reads it there.
     */
    fun setCurrentItem(item: BookItem?): DialogSelectBook {
        mCurrentIem = item
        return this
    }

    /**
     * Marks a tab as selected. It has the same left and vertical padding as toggleOff; only the
     * right padding differs, 14 here against 8 there.
     */
    fun toggleOn(txt: TextView) {
        txt.background = txt.resources.getDrawable(R.drawable.bg_book_toggle_select, null)
        txt.setTextColor(txt.resources.getColor(R.color.dialog_select_book_yes,null))
        txt.setPadding(Utils.getPixel(txt.context, 15f), Utils.getPixel(txt.context, 1.5f), Utils.getPixel(txt.context,14f), Utils.getPixel(txt.context,1.5f))
    }

    /**
     * Setting the background resource to 0 removes the selected-tab background.
     */
    fun toggleOff(txt: TextView) {
        txt.setBackgroundResource(0)
        txt.setTextColor(txt.resources.getColor(R.color.dialog_select_book_no,null))
        txt.setPadding(Utils.getPixel(txt.context, 15f), Utils.getPixel(txt.context, 1.5f), Utils.getPixel(txt.context,8f), Utils.getPixel(txt.context,1.5f))
    }

    /**
     * Switches to the main thread and scrolls the list for the stored type so that item t sits 100
     * pixels below the top. Assumes both lists use a LinearLayoutManager.
     */
    suspend fun updateUi(t: Int) {
        withContext(Dispatchers.Main){
            val type = SharedPreferenceManager.getString("BOOK_SELECT_VIEW_TYPE", "image")

            if (type == "image") {
                (binding.recyclerBookImage.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(t, 100)
            }else{
                (binding.recyclerBookText.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(t, 100)
            }
        }
    }

    /**
     * Done and Cancel behave the same: both go through dismiss, and so through the ad.
     */
    private fun setListener() {
        binding.buttonDone.setOnClickListener {
            dismiss()
        }
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
        binding.buttonComplete.setOnClickListener {

            val it = viewModel.userRecommendItems.value?.toList()
            it?.let {
                DialogRecommendSelect(requireContext(),viewModel,it.sortedBy { it.category.categoryIndex }).apply {
                    show()
                    callback = { state  ->
                        CLog.e("WTF_JDI", "onDismissSelect")
                        val repository =
                            RecommendRepository.getOrCreateInstance(AppManager.constants.recommendDbName)
                        viewModel.viewModelScope.launch {
                            withContext(Dispatchers.IO) {
                                repository.getCategoryUsers().forEach {
                                    CLog.e("WTF_JDI", "recommendUser : $it")
                                }
                            }
                            CLog.e("WTF_JDI", "act Listener")
                            mRecommendListener?.invoke()
                        }
                        this@DialogSelectBook.dismiss()
                    }
                }
            }
        }
        // The icon shows the mode a tap would switch to. Image mode shows the text icon, and text
        // mode shows the image or grid icon depending on the current tab.
        val viewType = SharedPreferenceManager.getString("BOOK_SELECT_VIEW_TYPE", "image")

        if (viewType == "image"){
            binding.btnViewType.setImageResource(R.drawable.icon_selector_view_text)
        }else{
            if (isCurrentShowBookType){
                binding.btnViewType.setImageResource(R.drawable.icon_selector_view_image)
            }else{
                binding.btnViewType.setImageResource(R.drawable.icon_selector_view_image_grid)
            }
        }
        // Flips the stored view type, updates the icon, swaps both the book and recommend lists,
        // and logs the switch. It also marks the view-type blink as seen by setting its counter to
        // 5.
        binding.btnViewType.setOnClickListener {

            goneTooltip()
            SharedPreferenceManager.putInt("COUNT_BLINK_BOOK_VIEW_TYPE", 5)

            val viewType = SharedPreferenceManager.getString("BOOK_SELECT_VIEW_TYPE", "image")
            if (viewType == "image") {
                SharedPreferenceManager.putString("BOOK_SELECT_VIEW_TYPE", "text")
                if (isCurrentShowBookType){
                    binding.btnViewType.setImageResource(R.drawable.icon_selector_view_image)
                }else{
                    binding.btnViewType.setImageResource(R.drawable.icon_selector_view_image_grid)
                }
                swapAdpater("text")
                swapRecommendAdpater("text")
                EventLogger.sendEventLog("CHANGE_SELECT_BOOK_TEXT_MODE")
            } else {
                SharedPreferenceManager.putString("BOOK_SELECT_VIEW_TYPE", "image")
                binding.btnViewType.setImageResource(R.drawable.icon_selector_view_text)
                swapAdpater("image")
                swapRecommendAdpater("image")
                EventLogger.sendEventLog("CHANGE_SELECT_BOOK_IMAGE_MODE")
            }
        }
        // The order label follows SettingDataManager.isRandomOrder. Each tap switches between
        // "planned" and "random", relabels the button and shows a snackbar explaining the new
        // order.
        if (SettingDataManager.isRandomOrder){
            binding.textViewOrder.text = resources.getString(R.string.txt_dialog_random_title)
        }else{
            binding.textViewOrder.text = resources.getString(R.string.txt_dialog_no_random_title)
        }
        binding.textViewOrder.setOnClickListener {
            if (SettingDataManager.isRandomOrder) {
                SettingDataManager.setDisplayOrder("planned")
                binding.textViewOrder.text =
                    resources.getString(R.string.txt_dialog_no_random_title)
                val build =  SnackBarUtil.make(it, it.context.getString(R.string.txt_select_normal_ment), 80, lib.bible.R.drawable.icon_selector_recommend_info, lib.page.core.R.drawable.bg_snackbar_toast)
                build.show()
            } else {
                SettingDataManager.setDisplayOrder("random")
                binding.textViewOrder.text =
                    resources.getString(R.string.txt_dialog_random_title)
                val build =  SnackBarUtil.make(it, it.context.getString(R.string.txt_select_random_ment), 80, lib.bible.R.drawable.icon_selector_recommend_info, lib.page.core.R.drawable.bg_snackbar_toast)
                build.show()
            }
        }
    }

    /**
     * A null or empty list is ignored, leaving whatever was shown before. The tab title count is
     * written only when the adapter is first created; later lists only go through submitList.
     */
    fun showRecommendAdapterImage(data : List<RecommendItem>?) {
        if (data.isNullOrEmpty()) return
        if (::mRecommendAdapterImage.isInitialized){
            mRecommendAdapterImage.submitList(data)

        } else {
            binding.textSelectRecommend.text = resources.getString(R.string.txt_dialog_recommend_title, data.size)
            mRecommendAdapterImage = RecommendAdapterImage(viewModel,data, (context ?: BaseApplication2.getAppContext())!!)
            binding.recyclerRecommendImage.adapter = mRecommendAdapterImage
        }
        binding.recyclerRecommendText.visibility = View.GONE
        binding.recyclerRecommendImage.visibility = View.VISIBLE
    }
    /**
     * Text counterpart of showRecommendAdapterImage, with the same rule for empty lists and for
     * the title count.
     */
    fun showRecommendAdapterText(data : List<RecommendItem>?) {
        if (data.isNullOrEmpty()) return

        if (::mRecommendAdapterText.isInitialized){
            mRecommendAdapterText.submitList(data)
        } else {
            binding.textSelectRecommend.text = resources.getString(R.string.txt_dialog_recommend_title, data.size)
            mRecommendAdapterText = RecommendAdapterText(viewModel,data, (context ?: BaseApplication2.getAppContext())!!)
            binding.recyclerRecommendText.adapter = mRecommendAdapterText
        }
        binding.recyclerRecommendText.visibility = View.VISIBLE
        binding.recyclerRecommendImage.visibility = View.GONE

    }

    /**
     * Shows the book or the recommend section and its close control. textHint becomes INVISIBLE
     * rather than GONE on the book tab, so it keeps its space. The view-type icon is changed here
     * only in text mode.
     */
    fun setShowType(isShowBook:Boolean){
        if (isShowBook){
            toggleOn(binding.textSelectBook)
            toggleOff(binding.textSelectRecommend)
            binding.fieldBook.visibility = View.VISIBLE
            binding.fieldRecommend.visibility = View.GONE
            binding.fieldCloseBook.visibility = View.VISIBLE
            binding.fieldCloseRecommend.visibility = View.GONE
            binding.textChooseCount.visibility = View.GONE
            binding.textHint.visibility = View.INVISIBLE
            val viewType = SharedPreferenceManager.getString("BOOK_SELECT_VIEW_TYPE", "image")
            if (viewType != "image"){
                binding.btnViewType.setImageResource(R.drawable.icon_selector_view_image)

            }
        }else{
            toggleOn(binding.textSelectRecommend)
            toggleOff(binding.textSelectBook)
            binding.fieldBook.visibility = View.GONE
            binding.fieldRecommend.visibility = View.VISIBLE
            binding.textChooseCount.visibility = View.VISIBLE
            binding.fieldCloseBook.visibility = View.GONE
            binding.fieldCloseRecommend.visibility = View.VISIBLE
            binding.textHint.visibility = View.VISIBLE
            val viewType = SharedPreferenceManager.getString("BOOK_SELECT_VIEW_TYPE", "image")
            if (viewType != "image"){
                binding.btnViewType.setImageResource(R.drawable.icon_selector_view_image_grid)

            }
        }
    }

    // Each tooltip is shown until its counter reaches 5
    fun showTooltipRecommend(){
        // The recommend tooltip waits until the book tooltip is done, meaning its counter is at
        // least 5. Each showing adds 1 to the recommend counter, so a stored 2 shows the tooltip
        // and saves 3. Tapping it sets the counter to 5 at once.
        var count = SharedPreferenceManager.getInt("COUNT_BOOK_ADAPTER_BUBBLE", 0)
        if (count < 5) return

        count = SharedPreferenceManager.getInt("COUNT_RECOMMEND_ADAPTER_BUBBLE", 0)
        if (count < 5){
            binding.fieldTooltipRecommend.visibility = View.VISIBLE
            binding.fieldTooltipRecommend.setOnClickListener {
                binding.fieldTooltipRecommend.visibility = View.GONE
                SharedPreferenceManager.putInt("COUNT_RECOMMEND_ADAPTER_BUBBLE", 5)
            }

            SharedPreferenceManager.putInt("COUNT_RECOMMEND_ADAPTER_BUBBLE",count + 1)
        }
    }

    /**
     * Builds the target adapter on demand with isFirst = false and sets mLastSelectedKey to 10000
     * before refreshing. It then reloads the books on IO and scrolls to the returned position on
     * the main thread.
     */
    fun swapAdpater(type: String) {
        CLog.d("SelectBookSS","type $type")

        goneTooltip()
        if (type == "image") {

            if (!::mAdapterImage.isInitialized){
                initBookAdapterImage(false)
                binding.recyclerBookImage.adapter = mAdapterImage
            }
            binding.recyclerBookImage.visibility = View.VISIBLE
            binding.recyclerBookText.visibility = View.GONE
            mAdapterImage.mLastSelectedKey = 10000

            lifecycleScope.launch(Dispatchers.IO) {
                val lastPosition = mAdapterImage.refreshData(
                    mCurrentIem, PrimaryBibleDataManager.books
                )
                withContext(Dispatchers.Main){
                    updateUi(lastPosition)
                    (binding.recyclerBookImage.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        lastPosition,
                        100
                    )
                }
            }
        } else {
            if (!::mAdapterText.isInitialized){
                initBookAdapterText(false)
                binding.recyclerBookText.adapter = mAdapterText
            }
            mAdapterText.mLastSelectedKey = 10000
            binding.recyclerBookText.visibility = View.VISIBLE
            binding.recyclerBookImage.visibility = View.GONE
            lifecycleScope.launch(Dispatchers.IO) {
                val lastPosition = mAdapterText.refreshData(
                    mCurrentIem, PrimaryBibleDataManager.books
                )
                withContext(Dispatchers.Main){
                    updateUi(lastPosition)
                    (binding.recyclerBookText.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        lastPosition,
                        100
                    )
                }
            }
        }
    }

    /**
     * Re-renders the current recommend LiveData value in the requested layout. A null or empty
     * value leaves the lists as they are.
     */
    fun swapRecommendAdpater(type: String) {
        CLog.d("SelectBookSS","type $type")
        goneTooltip()
        if (type == "image") {
            showRecommendAdapterImage(viewModel.recommendItems.value)
        } else {
            showRecommendAdapterText(viewModel.recommendItems.value)
        }

    }

    companion object {
        private const val TUTORIAL_RECOMMEND_BADGE_TOAST = "TUTORIAL_RECOMMEND_BADGE_TOAST"
        private const val DIALOG_USER_SETTING_IS_SHOW_BOOK = "DIALOG_USER_SETTING_IS_SHOW_BOOK"
    }
}
