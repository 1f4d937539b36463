/*
 * Lets the user pick a Bible, switch to favorite verses, or open the side-by-side Bible setup.
 * onCreate looks up the fixed views and preloads the ad. onAttachedToWindow then builds the
 * favorite row, the adapter-backed list and the side Bible views, binds the clicks, colors the
 * title and refreshes the adapter. The dialog closes in two ways: dismiss shows a native ad and
 * closes only from the ad's callback, while dismissDialog closes at once. Callers set the fragment
 * and listeners through chained setters that return the dialog.
 */
package lib.bible.popup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.AppManager
import lib.bible.BaseDialog
import lib.bible.MainFragment
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.utils.FontUtil
import lib.page.core.BaseActivity2
import lib.page.core.util.ToastUtil2

class DialogSelectBible : BaseDialog() {
    lateinit var mFragment: MainFragment

    private lateinit var layoutTitle: LinearLayout
    private lateinit var textTitle: TextView

    private lateinit var itemFavorite: LinearLayout
    private lateinit var imgIcon: ImageView
    private lateinit var textBible: TextView
    private lateinit var imgCheck: ImageView

    private lateinit var list: RecyclerView
    private lateinit var adapter: BibleAdapter

    private lateinit var buttonSetSideBible: LinearLayout
    private lateinit var buttonSetSideBibleArrow: ImageView

    private lateinit var buttonDone: Button

    /**
     * Set only through setFavoriteListener; when it is null, a favorite tap still closes the
     * dialog.
     */
    var favoriteListener: FavoriteListener? = null
        private set
    var selectListener: SelectListener? = null
        private set

    private fun applyTitleBackground() {
        layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
    }

    private fun initList() {
        // A new adapter is created each time the dialog is attached, replacing the list's previous
        // one.
        adapter = BibleAdapter(context, this)
        list.adapter = adapter
    }

    private fun initViews() {
        textTitle.setText(R.string.title_bible)
        initFavoriteItem()
        initList()
        // Must run before bindClickListeners, because buttonSetSideBible is first assigned here.
        bindSideBibleViews()
    }

    private fun bindClickListeners() {
        itemFavorite.setOnClickListener { view -> onFavoriteClick(view) }
        
        buttonSetSideBible.setOnClickListener { view -> onSideBibleClick(view) }
        
        buttonDone.setOnClickListener { view -> onDoneClick(view) }
    }

    // Shows the ad first; the dialog is closed once the ad callback fires
    override fun dismiss() {
        // Throws ClassCastException if the current activity is not a BaseActivity2.
        val activity = AppManager.getCurrentActivity() as BaseActivity2
        // The callback's action is ignored, so the dialog closes whatever the ad reports; until
        // the callback fires, the dialog stays open.
        activity.showNativeAd("bible_selected", R.raw.basic_start, R.raw.basic_repeat, "") { action -> 
            dismissDialog()
        }
    }

    /**
     * Closes without the ad, skipping the dismiss override above.
     */
    fun dismissDialog() {
        super.dismiss()
    }

    fun withFragment(fragment: MainFragment): DialogSelectBible {
        mFragment = fragment
        return this
    }

    fun setFavoriteListener(listener: FavoriteListener): DialogSelectBible {
        this.favoriteListener = listener
        return this
    }

    fun setSelectListener(listener: SelectListener): DialogSelectBible {
        this.selectListener = listener
        return this
    }

    fun bindSideBibleViews() {
        buttonSetSideBible = findViewById<View>(R.id.button_set_side_bible) as LinearLayout
        buttonSetSideBibleArrow = findViewById<View>(R.id.button_set_side_bible_arrow) as ImageView
        // Clearing first drops any earlier filter before the arrow is tinted with the app bar
        // color.
        buttonSetSideBibleArrow.clearColorFilter()
        buttonSetSideBibleArrow.setColorFilter(ThemeManager.getAppBarColor())
    }

    fun initFavoriteItem() {
        imgIcon = itemFavorite.findViewById(R.id.img_icon)
        textBible = itemFavorite.findViewById(R.id.text_bible)
        imgCheck = itemFavorite.findViewById(R.id.img_check)

        imgIcon.setImageResource(R.drawable.category_favorite)
        textBible.setText(R.string.favorite_verse)

        imgCheck.clearColorFilter()
        imgCheck.setColorFilter(ThemeManager.getAppBarColor())

        updateFavoriteCheck()
    }

    // 활성화된 체크표시 업데이트
    fun updateFavoriteCheck() {
        val editType = DataManager.getEditType()
        when (editType) {
            // 전체일 경우엔 체크표시 비활성화
            EditedItems.Type.getTypeAll() -> {
                imgCheck.visibility = View.GONE
                FontUtil.setFont(textBible, "sans-serif")
            }
            // 메모/밑줄 색상 일 경우에도 체크표시 비활성화
            EditedItems.Type.getTypeMemo() -> {
                imgCheck.visibility = View.GONE
                FontUtil.setFont(textBible, "sans-serif")
            }
            else -> {
                // Any other edit type, such as favorite, shows the check and a bold label.
                imgCheck.visibility = View.VISIBLE
                FontUtil.setFontWithStyle(textBible, "sans-serif", FontUtil.Type.BOLD)
            }
        }
    }

    fun refreshAdapter() {
        adapter.refreshData()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // initViews needs itemFavorite, which is set in onCreate; onCreate has already run by this
        // point.
        initViews()
        bindClickListeners()
        applyTitleBackground()
        refreshAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_bible)

        layoutTitle = findViewById<View>(R.id.layout_title) as LinearLayout
        textTitle = findViewById<View>(R.id.text_title) as TextView

        itemFavorite = findViewById<View>(R.id.item_favorite) as LinearLayout
        list = findViewById<View>(R.id.list) as RecyclerView

        buttonDone = findViewById<View>(R.id.button_done) as Button

        val activity = AppManager.getCurrentActivity() as BaseActivity2
        // Loads the same ad placement that dismiss later shows.
        activity.preloadAd("bible_selected")
    }

    private fun onFavoriteClick(view: View) {
        // With no favorite items, a toast appears and the dialog stays open.
        if (EditedDataManager.getItems(true).size > 0) {
            // Any value above -1 counts as side-by-side viewing being on. For example, 0 shows the
            // warning popup, while -1 lets the favorite switch go ahead.
            if (SettingDataManager.getShowTogether() > -1) {
                // 좌우 같이보기(병행/원문보기) 가 적용될 시 즐겨찾기 화일이 적용할수 없다고 경고팝업을 띄움
                Popup.showSetFavoriteNoSideBible(mFragment, this)
            } else {
                favoriteListener?.onFavorite()
                dismiss()
            }
        } else {
            ToastUtil2.messageTop(R.string.err_no_favorite_items, 0)
        }
    }

    private fun onSideBibleClick(view: View) {
        // Favorite mode and a side Bible exclude each other, so in favorite mode only a toast
        // appears. Otherwise the side Bible popup opens and this dialog closes through
        // dismissDialog, without the ad.
        if (DataManager.getEditType() == EditedItems.Type.getTypeFavorite()) {
            ToastUtil2.messageTop(R.string.err_prohibit_favorite_with_side_bible, 0)
        } else {
            Popup.showSetSideBible(mFragment)
            dismissDialog()
        }
    }

    private fun onDoneClick(view: View) {
        dismiss()
    }

    interface FavoriteListener {
        fun onFavorite()
    }

    interface SelectListener {
        fun onSelect(bibleIndex: Int)
    }
}
