/*
 * Fills the second page of the settings screen: each row of ActivitySetting2Binding gets an icon,
 * a title, a summary read from SettingDataManager and a click handler. The theme, content size,
 * verse count and side bible rows open a dialog whose SelectListener saves the choice to
 * SettingDataManager. All of these except theme then update that row's summary; theme reopens the
 * settings screen instead. The two checkbox rows flip their box and save the new value. bindAll
 * runs once from the constructor, and summaries change afterwards only through these click paths.
 */
package lib.bible.setting.screen

import android.os.Bundle
import android.view.View

import java.io.Serializable
import java.util.HashMap

import lib.bible.AppManager
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.SideBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.ActivitySetting2Binding
import lib.bible.popup.DialogSetSideBible
import lib.bible.setting.SettingActivity
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick

/**
 * 설정화면 2페이지 관리자
 */
class ScreenSub(
    val binding: ActivitySetting2Binding,
    val mActivity: SettingActivity
) {

    /**
     * Binding happens during construction, so binding must already hold inflated views and
     * mActivity's resources must be usable.
     */
    init {
        bindAll()
    }
    
    /** 뷰 모두 바인딩 */
    fun bindAll() {
        initTheme()
        initContentSize()
        bindContentBold()
        
        initVerseCount()
        
        initShowTogether()
        bindShowProgress()

        applyToggleDrawable()
    }
    
    fun initTheme() {
        binding.itemTheme.imageItemSettingIcon.setImageResource(R.drawable.setting_theme)
        binding.itemTheme.textItemSettingTitle.setText(R.string.title_theme)
        binding.itemTheme.textItemSettingSummary.text = getThemeName()
        
        binding.itemTheme.root.onThrottleClick { view ->
            val dialog = DialogTheme()
            dialog.setSelectListener(object : DialogTheme.SelectListener {

                // A theme change is not shown in place: after saving, the settings screen is
                // reopened through AppManager.openSetting with CLICK_ICON false, and a null key
                // does nothing at all.
                override fun onSelect(key: String?) {
                    if (key != null) {
                        // 데이터 저장
                        SettingDataManager.setThemeType(key)

                        val bundle = Bundle()
                        // The cast requires currentItemList to be a Serializable,
                        // otherwise ClassCastException.
                        bundle.putSerializable("current_item_list", mActivity.currentItemList as Serializable)
                        bundle.putBoolean("CLICK_ICON", false)
                        AppManager.openSetting(bundle)
                    }
                }
            })
            dialog.show()
        }
    }
    
    /**
     * Pairs the i-th title of items_theme_color with the i-th key below, so both must be in the
     * same order; for example, a stored type of "night" returns the second title. An unknown type
     * returns null, and the titles array must not have more than the 11 keys or the loop indexes
     * past keys.
     */
    fun getThemeName(): String? {
        // 테마 타이틀 리스트
        val titles = mActivity.resources.getStringArray(R.array.items_theme_color)
        // 테마 코드 리스트
        val keys = arrayOf(
            "random", "night", "sunset",
            "blue", "mint", "black", "classic",
            "allblack", "green", "dark_green",
            "white"
        )

        val map = HashMap<String, String>()
        val size = titles.size
        for (i in 0 until size) {
            map[keys[i]] = titles[i]
        }

        return map[SettingDataManager.getThemeType()]
    }
    
    fun initContentSize() {
        binding.itemContentSize.imageItemSettingIcon.setImageResource(R.drawable.setting_font)
        binding.itemContentSize.textItemSettingTitle.setText(R.string.title_content_size)
        binding.itemContentSize.textItemSettingSummary.text = getContentSizeText()
        
        binding.itemContentSize.root.onThrottleClick { view ->
            // 본문 글자크기 설정
            val dialog = DialogContentSize()
            dialog.setSelectListener(object : DialogContentSize.SelectListener {
                override fun onSelect(size: Int?, title: String?) {
                    // A null size leaves both the setting and the summary untouched; the summary
                    // takes the dialog's title, while at startup getContentSizeText shows the
                    // stored number.
                    if (size != null) {
                        // 글자크기 설정
                        SettingDataManager.setContentSize(size)
                        // 요약 텍스트 변경
                        binding.itemContentSize.textItemSettingSummary.text = title
                    }
                }
            })
            dialog.show()
        }
    }
    
    fun getContentSizeText(): String? {
        // Shows the stored size as plain digits, so a stored 18 is shown as "18".
        return SettingDataManager.getContentSize().toString()
    }
    
    fun bindContentBold() {
        binding.itemContentBold.imageItemSettingIcon.setImageResource(R.drawable.setting_font_bold)
        
        binding.itemContentBold.textItemSettingTitle.setText(R.string.title_content_bold)
        binding.itemContentBold.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemContentBold.checkItemSettingToggle.isChecked = isContentBold()
        binding.itemContentBold.textItemSettingSummary.setText(R.string.des_content_bold)
        
        // 항목 클릭 설정/해제
        binding.itemContentBold.root.onThrottleClick { view ->
            val isBold = binding.itemContentBold.checkItemSettingToggle.isChecked
            // The checkbox is the source of truth: its state is flipped and the negated old value
            // is saved, so the stored flag matches what the user sees.
            binding.itemContentBold.checkItemSettingToggle.isChecked = isBold.not()

            // 데이터 저장
            SettingDataManager.setContentBold(isBold.not())
        }
    }
    
    fun isContentBold(): Boolean {
        return SettingDataManager.getIsContentBold()
    }
    
    fun bindShowProgress() {
        binding.itemShowProgress.imageItemSettingIcon.setImageResource(R.drawable.setting_progress)
        
        binding.itemShowProgress.textItemSettingTitle.setText(R.string.title_show_progress)
        binding.itemShowProgress.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemShowProgress.checkItemSettingToggle.isChecked = isShowProgress()
        binding.itemShowProgress.textItemSettingSummary.setText(R.string.des_show_progress)
        
        // 항목 클릭 설정/해제
        binding.itemShowProgress.root.setOnClickListener { view ->
            val isProgress = binding.itemShowProgress.checkItemSettingToggle.isChecked
            // This row uses setOnClickListener rather than onThrottleClick; each tap flips the box
            // and saves the new value.
            binding.itemShowProgress.checkItemSettingToggle.isChecked = isProgress.not()

            SettingDataManager.setShowProgress(isProgress.not())
        }
    }
    
    fun isShowProgress(): Boolean {
        return SettingDataManager.getIsShowProgress()
    }
    
    fun initShowTogether() {
        binding.itemShowTogether.imageItemSettingIcon.setImageResource(R.drawable.setting_together)
        
        binding.itemShowTogether.textItemSettingTitle.setText(R.string.title_show_together)
        binding.itemShowTogether.textItemSettingSummary.text = getShowTogetherText()

        binding.itemShowTogether.root.onThrottleClick { view ->
            if (DataManager.editType != EditedItems.Type.getFavorite()) {
                val dialog = DialogSetSideBible()
                dialog.setSelectListener(object : DialogSetSideBible.SelectListener {
                    // The index is saved as given. A non-negative index names a bible in
                    // AppManager.getBibleSet and loads its database through SideBibleDataManager;
                    // a negative index means none and shows the nothing string.
                    override fun onBibleSelected(bibleIndex: Int) {

                        SettingDataManager.setShowTogether(bibleIndex)
                        var bibleName: String? = null

                        if (bibleIndex >= 0) {
                            bibleName = AppManager.getBibleSet().getNames().get(bibleIndex)
                            SideBibleDataManager.updateBibleDb(bibleName)

                        } else {
                            bibleName = mActivity.resources.getString(R.string.nothing)
                        }

                        // 텍스트 갱신
                        binding.itemShowTogether.textItemSettingSummary.text = bibleName
                    }
                })
                dialog.show()

            } else {
                // [즐겨찾기] 설정 중에는 옆성경 설정 못하게 막는다.
                ToastUtil2.messageTop(R.string.err_prohibit_favorite_with_side_bible, 0)
            }
        }
    }
    
    /**
     * Follows the same rule as the dialog callback: any negative stored index shows the nothing
     * string, and index 0 shows the first name in the bible set.
     */
    fun getShowTogetherText(): String {
        val nothing = mActivity.resources.getString(R.string.nothing)

        val index = SettingDataManager.getShowTogether()
        return if (index >= 0) AppManager.getBibleSet().getNames()[index] else nothing
    }
    
    fun initVerseCount() {
        binding.itemVerseCount.imageItemSettingIcon.setImageResource(R.drawable.setting_verses)
        binding.itemVerseCount.textItemSettingTitle.setText(R.string.title_verse_count)
        binding.itemVerseCount.textItemSettingSummary.text = getVerseCountTitle()

        binding.itemVerseCount.root.onThrottleClick { view ->
            // 보기 창 분할 갯수 설정
            val dialog = DialogVerseCount()
            dialog.setSelectListener(object : DialogVerseCount.SelectListener {
                override fun onSelect(size: Int?, title: String?) {
                    // A null size changes nothing; otherwise the count is saved and the row shows
                    // the dialog's title rather than a lookup through getVerseCountTitle.
                    if (size != null) {
                        // 데이터 저장
                        SettingDataManager.setVerseCount(size)
                        // 텍스트뷰 글자열 변경
                        binding.itemVerseCount.textItemSettingSummary.text = title
                    }
                }
            })
            dialog.show()
        }
    }
    
    /**
     * Uses the same pairing as getThemeName with the integer keys 1 to 5. A stored count of 3
     * returns the third title of titles_verse_count, a count outside 1..5 returns null, and a
     * titles array longer than five entries would overrun keys.
     */
    fun getVerseCountTitle(): String? {
        // 분할 갯수 타이틀 리스트
        val titles = mActivity.resources.getStringArray(R.array.titles_verse_count)
        // 분할 갯수 리스트
        val keys = intArrayOf(1, 2, 3, 4, 5)

        val map = HashMap<Int?, String?>()

        val size = titles.size
        for (i in 0 until size) {
            map[keys[i]] = titles[i]
        }
        return map[SettingDataManager.getVerseCount()]
    }

    /**
     * Runs last in bindAll, after both toggles are bound, so each checkbox gets its own drawable
     * from a separate getCheckboxSettingDrawable call.
     */
    fun applyToggleDrawable() {
        // ✅ 체크박스 드로어블 적용
        binding.itemContentBold.checkItemSettingToggle.setButtonDrawable(ThemeManager.getCheckboxSettingDrawable())
        binding.itemShowProgress.checkItemSettingToggle.setButtonDrawable(ThemeManager.getCheckboxSettingDrawable())
    }
}
