/*
 * Maps the theme name chosen in settings to the drawable, color and color-state-list resources
 * that screens use, and writes status bar and action bar styling onto an Activity window or a
 * View. Every lookup starts with getCurrentTheme(), which reads the name from SettingDataManager.
 * When the setting is "random", it draws one of the ten names in themeNames and caches it in
 * currentTheme until resetCurrentTheme() clears it. Each lookup then switches on that name, and a
 * name a branch does not list falls to else, which gives the same resource as night wherever night
 * is listed. Methods ending in Res and the drawable getters return resource ids, while
 * getPrimaryColor, getStatusBarColor, getAppBarColor and similar resolve an id into a color int
 * through the application context, and the apply methods chain these onto a window.
 */
package lib.bible

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import java.util.HashMap
import lib.bible.data.user.SettingDataManager
import lib.page.core.BaseApplication2
import lib.page.core.util.FunctionUtil

/**
 * A Kotlin object, so currentTheme and themeNames exist once per process and every caller shares
 * the same random pick; Java code reaches the members through ThemeManager.INSTANCE.
 */
object ThemeManager {
    /**
     * Holds the name last returned by getCurrentTheme(); null means nothing has been picked since
     * start or since resetCurrentTheme(). For a stored setting it is overwritten on every call,
     * and for the random setting it is written once and then reused.
     */
    private var currentTheme:String? = null
    /**
     * Index-to-name table read only by the random pick in getCurrentTheme(). The index plus one
     * equals the numeric suffix used by the ten-way tables such as getPrimaryColorRes, e.g. index
     * 0 night maps to theme1 resources and index 9 white to theme10.
     */
    private val themeNames:MutableMap<Int,String> = HashMap()
    /**
     * Set in init from the table's size, which is 10, and passed to FunctionUtil.randomInt as the
     * bound of the random pick.
     */
    private val themeCount:Int
    /**
     * Index 8 of themeNames, which is dark_green.
     */
    private val defaultThemeIndex:Int

    init {
        // Insertion order fixes which name each random index yields, so reordering these lines
        // changes the index-to-suffix correspondence the resource tables rely on.
        themeNames.put(0, "night")
        themeNames.put(1, "sunset")
        themeNames.put(2, "blue")
        themeNames.put(3, "mint")
        themeNames.put(4, "black")
        themeNames.put(5, "classic")
        themeNames.put(6, "allblack")
        themeNames.put(7, "green")
        themeNames.put(8, "dark_green")
        themeNames.put(9, "white")
        // Read after all ten puts; moved above them it would capture 0 instead of 10.
        themeCount = themeNames.size
        defaultThemeIndex = 8

    }
    /**
     * Only night, classic, green and white are listed; sunset, blue, mint, black, allblack,
     * dark_green and unknown names share the night drawable. In this button family night uses
     * suffix theme0 rather than the theme1 its index would give, while classic, green and white
     * keep index plus one.
     */
    fun getPrevButtonDrawable(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "night" -> {
                R.drawable.button_prev_theme0
            }
            "classic" -> {
                R.drawable.button_prev_theme6
            }
            "green" -> {
                R.drawable.button_prev_theme8
            }
            "white" -> {
                R.drawable.button_prev_theme10
            }
            else -> {
                R.drawable.button_prev_theme0
            }
        }
    }
    /**
     * Same pattern as getPrevButtonDrawable plus a dark_green entry; night and unlisted names such
     * as sunset or mint get main_slide_bg_theme0.
     */
    val mainSlideBackground: Int get() {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "night" -> {
                R.drawable.main_slide_bg_theme0
            }
            "classic" -> {
                R.drawable.main_slide_bg_theme6
            }
            "green" -> {
                R.drawable.main_slide_bg_theme8
            }
            "dark_green" -> {
                R.drawable.main_slide_bg_theme9
            }
            "white" -> {
                R.drawable.main_slide_bg_theme10
            }
            else -> {
                R.drawable.main_slide_bg_theme0
            }
        }
    }
    /**
     * Lists all ten names, each with the suffix index plus one, e.g. mint, index 3 in themeNames,
     * gives main_slide_thumb_theme4; only unknown names reach else, which reuses the night thumb.
     */
    val mainSlideThumb: Int get() {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "night" -> {
                R.drawable.main_slide_thumb_theme1
            }
            "sunset" -> {
                R.drawable.main_slide_thumb_theme2
            }
            "blue" -> {
                R.drawable.main_slide_thumb_theme3
            }
            "mint" -> {
                R.drawable.main_slide_thumb_theme4
            }
            "black" -> {
                R.drawable.main_slide_thumb_theme5
            }
            "classic" -> {
                R.drawable.main_slide_thumb_theme6
            }
            "allblack" -> {
                R.drawable.main_slide_thumb_theme7
            }
            "green" -> {
                R.drawable.main_slide_thumb_theme8
            }
            "dark_green" -> {
                R.drawable.main_slide_thumb_theme9
            }
            "white" -> {
                R.drawable.main_slide_thumb_theme10
            }
            else -> {
                R.drawable.main_slide_thumb_theme1
            }
        }
    }
    /**
     * Resolves getMainTextColorRes() to a color int through the application context's resources,
     * so callers need no Context of their own.
     */
    val mainTextColor: Int get() {
        return BaseApplication2.getAppContext().resources.getColor(ThemeManager.getMainTextColorRes())
    }
    /**
     * Returns a color resource id, not a color; feed it to getColorByRes or read mainTextColor
     * when a color int is needed. The ten entries follow the index-plus-one suffix, e.g.
     * dark_green gives theme9_main_text.
     */
    fun getMainTextColorRes(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.color.theme2_main_text
            }
            "blue" -> {
                R.color.theme3_main_text
            }
            "mint" -> {
                R.color.theme4_main_text
            }
            "black" -> {
                R.color.theme5_main_text
            }
            "classic" -> {
                R.color.theme6_main_text
            }
            "allblack" -> {
                R.color.theme7_main_text
            }
            "green" -> {
                R.color.theme8_main_text
            }
            "dark_green" -> {
                R.color.theme9_main_text
            }
            "night" -> {
                R.color.theme1_main_text
            }
            "white" -> {
                R.color.theme10_main_text
            }
            else -> {
                R.color.theme1_main_text
            }
        }
    }
    /**
     * Every branch, else included, returns icon_pray_my_todo_floating, so the result is the same
     * for every theme; the call to getCurrentTheme() can still make the random pick if none exists
     * yet.
     */
    fun getPrayMyTodoIcon():Int{
        val themeType = getCurrentTheme()
        return when (themeType) {
            "night" -> {
                R.drawable.icon_pray_my_todo_floating
            }
            "classic" -> {
                R.drawable.icon_pray_my_todo_floating
            }
            "green" -> {
                R.drawable.icon_pray_my_todo_floating
            }
            "white" -> {
                R.drawable.icon_pray_my_todo_floating
            }
            else -> {
                R.drawable.icon_pray_my_todo_floating
            }
        }
    }
    /**
     * Like getPrayMyTodoIcon, all branches return icon_wish_floating, so the theme only matters
     * through the side effect of getCurrentTheme().
     */
    val wishIcon: Int get() {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "night" -> {
                R.drawable.icon_wish_floating
            }
            "classic" -> {
                R.drawable.icon_wish_floating
            }
            "green" -> {
                R.drawable.icon_wish_floating
            }
            "white" -> {
                R.drawable.icon_wish_floating
            }
            else -> {
                R.drawable.icon_wish_floating
            }
        }
    }
    /**
     * Chooses a color state list resource by theme, following the index-plus-one suffix with night
     * and unknown names on theme1, and returns it already inflated rather than as an id.
     */
    fun getDownButtonTextColors():ColorStateList {
        val themeType = getCurrentTheme()
        val checkboxRes = when (themeType) {
            "sunset" -> {
                R.color.down_button_text_actionbar_theme2
            }
            "blue" -> {
                R.color.down_button_text_actionbar_theme3
            }
            "mint" -> {
                R.color.down_button_text_actionbar_theme4
            }
            "black" -> {
                R.color.down_button_text_actionbar_theme5
            }
            "classic" -> {
                R.color.down_button_text_actionbar_theme6
            }
            "allblack" -> {
                R.color.down_button_text_actionbar_theme7
            }
            "green" -> {
                R.color.down_button_text_actionbar_theme8
            }
            "dark_green" -> {
                R.color.down_button_text_actionbar_theme9
            }
            "white" -> {
                R.color.down_button_text_actionbar_theme10
            }
            "night" -> {
                R.color.down_button_text_actionbar_theme1
            }
            else -> {
                R.color.down_button_text_actionbar_theme1
            }
        }
        // Resources.getColorStateList inflates the chosen resource through the application
        // context; an id without a resource throws Resources.NotFoundException here.
        return BaseApplication2.getAppContext().resources.getColorStateList(checkboxRes)
    }
    /**
     * Night and unknown names share the unsuffixed bg_overlay_btn; the other nine names use
     * suffixes 2 to 10, e.g. black gives bg_overlay_btn_theme5.
     */
    fun getOverlayButtonBackground():Int {
        val themeType = getCurrentTheme()
        val overlayBtnRes = when (themeType) {
            "sunset" -> {
                R.drawable.bg_overlay_btn_theme2
            }
            "blue" -> {
                R.drawable.bg_overlay_btn_theme3
            }
            "mint" -> {
                R.drawable.bg_overlay_btn_theme4
            }
            "black" -> {
                R.drawable.bg_overlay_btn_theme5
            }
            "classic" -> {
                R.drawable.bg_overlay_btn_theme6
            }
            "allblack" -> {
                R.drawable.bg_overlay_btn_theme7
            }
            "green" -> {
                R.drawable.bg_overlay_btn_theme8
            }
            "dark_green" -> {
                R.drawable.bg_overlay_btn_theme9
            }
            "white" -> {
                R.drawable.bg_overlay_btn_theme10
            }
            "night" -> {
                R.drawable.bg_overlay_btn
            }
            else -> {
                R.drawable.bg_overlay_btn
            }
        }
        return overlayBtnRes
    }
    /**
     * Only the white theme has its own selector; every other name, unknown ones included, gets the
     * default stroke selector.
     */
    fun getDeliveryStrokeBackground():Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "white" -> {
                R.drawable.stroke_layout_background_selector_delivery_white
            }
            else -> {
                R.drawable.stroke_layout_background_selector_delivery
                // 기본 배달 스트로크 레이아웃 색상 사용
            }
        }
    }
    /**
     * Color-int form of getPrimaryColorRes(); getThemeColor() and the primaryColor property both
     * forward here.
     */
    fun getPrimaryColor(): Int {
        return BaseApplication2.getAppContext().resources.getColor(ThemeManager.getPrimaryColorRes())
    }
    /**
     * Drawable for the current theme's primary button. For eight of the ten names it differs from
     * getPrimaryButtonForType called with the same name, which only knows night and sunset.
     */
    fun getPrimaryButtonBackground(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.drawable.button_primary_theme2
            }
            "blue" -> {
                R.drawable.button_primary_theme3
            }
            "mint" -> {
                R.drawable.button_primary_theme4
            }
            "black" -> {
                R.drawable.button_primary_theme5
            }
            "classic" -> {
                R.drawable.button_primary_theme6
            }
            "allblack" -> {
                R.drawable.button_primary_theme7
            }
            "green" -> {
                R.drawable.button_primary_theme8
            }
            "dark_green" -> {
                R.drawable.button_primary_theme9
            }
            "white" -> {
                R.drawable.button_primary_theme10
            }
            "night" -> {
                R.drawable.button_primary_theme1
            }
            else -> {
                R.drawable.button_primary_theme1
            }
        }
    }
    /**
     * Worked case: with the setting "random" and a pick of index 6, getCurrentTheme() returns
     * allblack and this returns theme7_primary; later lookups reuse that pick until
     * resetCurrentTheme().
     */
    fun getPrimaryColorRes(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.color.theme2_primary
            }
            "blue" -> {
                R.color.theme3_primary
            }
            "mint" -> {
                R.color.theme4_primary
            }
            "black" -> {
                R.color.theme5_primary
            }
            "classic" -> {
                R.color.theme6_primary
            }
            "allblack" -> {
                R.color.theme7_primary
            }
            "green" -> {
                R.color.theme8_primary
            }
            "dark_green" -> {
                R.color.theme9_primary
            }
            "white" -> {
                R.color.theme10_primary
            }
            "night" -> {
                R.color.theme1_primary
            }
            else -> {
                R.color.theme1_primary
            }
        }
    }
    /**
     * Same shape as getOverlayButtonBackground: night and unknown names use the unsuffixed
     * bg_check_pray_on, the other nine names suffixes 2 to 10.
     */
    fun getPrayCheckBackground(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.drawable.bg_check_pray_on_theme2
            }
            "blue" -> {
                R.drawable.bg_check_pray_on_theme3
            }
            "mint" -> {
                R.drawable.bg_check_pray_on_theme4
            }
            "black" -> {
                R.drawable.bg_check_pray_on_theme5
            }
            "classic" -> {
                R.drawable.bg_check_pray_on_theme6
            }
            "allblack" -> {
                R.drawable.bg_check_pray_on_theme7
            }
            "green" -> {
                R.drawable.bg_check_pray_on_theme8
            }
            "dark_green" -> {
                R.drawable.bg_check_pray_on_theme9
            }
            "white" -> {
                R.drawable.bg_check_pray_on_theme10
            }
            "night" -> {
                R.drawable.bg_check_pray_on
            }
            else -> {
                R.drawable.bg_check_pray_on
            }
        }
    }
    /**
     * Two-way choice: white gets the theme10 selector, every other name the default one.
     */
    val recommendFloatingBackground: Int get() {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "white" -> {
                R.drawable.selector_recommend_floating_theme10
            }
            else -> {
                R.drawable.selector_recommend_floating
            }
        }
    }
    /**
     * Ten-way table with suffix index plus one; night and unknown names share
     * button_search_by_c_v_theme1.
     */
    fun getSearchByCvButton(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.drawable.button_search_by_c_v_theme2
            }
            "blue" -> {
                R.drawable.button_search_by_c_v_theme3
            }
            "mint" -> {
                R.drawable.button_search_by_c_v_theme4
            }
            "black" -> {
                R.drawable.button_search_by_c_v_theme5
            }
            "classic" -> {
                R.drawable.button_search_by_c_v_theme6
            }
            "allblack" -> {
                R.drawable.button_search_by_c_v_theme7
            }
            "green" -> {
                R.drawable.button_search_by_c_v_theme8
            }
            "dark_green" -> {
                R.drawable.button_search_by_c_v_theme9
            }
            "white" -> {
                R.drawable.button_search_by_c_v_theme10
            }
            "night" -> {
                R.drawable.button_search_by_c_v_theme1
            }
            else -> {
                R.drawable.button_search_by_c_v_theme1
            }
        }
    }
    /**
     * White gets theme10, every other name theme0; there is no per-theme variant beyond these two.
     */
    fun getSearchButton(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "white" -> {
                R.drawable.button_search_theme10
            }
            else -> {
                R.drawable.button_search_theme0
            }
        }
    }
    /**
     * The three search tab getters share one layout: suffix index plus one, with night and unknown
     * names on theme1. A name missing from any one of the three falls back to the theme1 drawable
     * only in that tab.
     */
    fun getSearchTab1Button(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.drawable.button_search_tab1_theme2
            }
            "blue" -> {
                R.drawable.button_search_tab1_theme3
            }
            "mint" -> {
                R.drawable.button_search_tab1_theme4
            }
            "black" -> {
                R.drawable.button_search_tab1_theme5
            }
            "classic" -> {
                R.drawable.button_search_tab1_theme6
            }
            "allblack" -> {
                R.drawable.button_search_tab1_theme7
            }
            "green" -> {
                R.drawable.button_search_tab1_theme8
            }
            "dark_green" -> {
                R.drawable.button_search_tab1_theme9
            }
            "white" -> {
                R.drawable.button_search_tab1_theme10
            }
            "night" -> {
                R.drawable.button_search_tab1_theme1
            }
            else -> {
                R.drawable.button_search_tab1_theme1
            }
        }
    }
    /**
     * Second tab with the same mapping as getSearchTab1Button, e.g. green gives
     * button_search_tab2_theme8.
     */
    fun getSearchTab2Button(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.drawable.button_search_tab2_theme2
            }
            "blue" -> {
                R.drawable.button_search_tab2_theme3
            }
            "mint" -> {
                R.drawable.button_search_tab2_theme4
            }
            "black" -> {
                R.drawable.button_search_tab2_theme5
            }
            "classic" -> {
                R.drawable.button_search_tab2_theme6
            }
            "allblack" -> {
                R.drawable.button_search_tab2_theme7
            }
            "green" -> {
                R.drawable.button_search_tab2_theme8
            }
            "dark_green" -> {
                R.drawable.button_search_tab2_theme9
            }
            "white" -> {
                R.drawable.button_search_tab2_theme10
            }
            "night" -> {
                R.drawable.button_search_tab2_theme1
            }
            else -> {
                R.drawable.button_search_tab2_theme1
            }
        }
    }
    /**
     * Third tab with the same mapping, e.g. sunset gives button_search_tab3_theme2.
     */
    fun getSearchTab3Button(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.drawable.button_search_tab3_theme2
            }
            "blue" -> {
                R.drawable.button_search_tab3_theme3
            }
            "mint" -> {
                R.drawable.button_search_tab3_theme4
            }
            "black" -> {
                R.drawable.button_search_tab3_theme5
            }
            "classic" -> {
                R.drawable.button_search_tab3_theme6
            }
            "allblack" -> {
                R.drawable.button_search_tab3_theme7
            }
            "green" -> {
                R.drawable.button_search_tab3_theme8
            }
            "dark_green" -> {
                R.drawable.button_search_tab3_theme9
            }
            "white" -> {
                R.drawable.button_search_tab3_theme10
            }
            "night" -> {
                R.drawable.button_search_tab3_theme1
            }
            else -> {
                R.drawable.button_search_tab3_theme1
            }
        }
    }
    /**
     * White gets button_setting_theme10; every other name falls to theme0.
     */
    fun getSettingButton(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "white" -> {
                R.drawable.button_setting_theme10
            }
            else -> {
                R.drawable.button_setting_theme0
            }
        }
    }
    /**
     * Same two-way split as getSettingButton, between button_share_theme10 and
     * button_share_theme0.
     */
    val shareButton: Int get() {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "white" -> {
                R.drawable.button_share_theme10
            }
            else -> {
                R.drawable.button_share_theme0
            }
        }
    }
    /**
     * Resolves getStatusBarColorRes() to a color int; applyImmersiveTheme passes it to the window,
     * and applyActionBarTheme paints an action bar with it for five themes.
     */
    fun getStatusBarColor(): Int {
        return BaseApplication2.getAppContext().resources.getColor(ThemeManager.getStatusBarColorRes())
    }
    /**
     * Color resource id per theme, suffix index plus one; night and unknown names give
     * theme1_statusbar.
     */
    fun getStatusBarColorRes(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.color.theme2_statusbar
            }
            "blue" -> {
                R.color.theme3_statusbar
            }
            "mint" -> {
                R.color.theme4_statusbar
            }
            "black" -> {
                R.color.theme5_statusbar
            }
            "classic" -> {
                R.color.theme6_statusbar
            }
            "allblack" -> {
                R.color.theme7_statusbar
            }
            "green" -> {
                R.color.theme8_statusbar
            }
            "dark_green" -> {
                R.color.theme9_statusbar
            }
            "white" -> {
                R.color.theme10_statusbar
            }
            "night" -> {
                R.color.theme1_statusbar
            }
            else -> {
                R.color.theme1_statusbar
            }
        }
    }
    /**
     * Ten-way table, suffix index plus one, with night and unknown names on button_dialog_theme1.
     */
    fun getDialogButtonBackground(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.drawable.button_dialog_theme2
            }
            "blue" -> {
                R.drawable.button_dialog_theme3
            }
            "mint" -> {
                R.drawable.button_dialog_theme4
            }
            "black" -> {
                R.drawable.button_dialog_theme5
            }
            "classic" -> {
                R.drawable.button_dialog_theme6
            }
            "allblack" -> {
                R.drawable.button_dialog_theme7
            }
            "green" -> {
                R.drawable.button_dialog_theme8
            }
            "dark_green" -> {
                R.drawable.button_dialog_theme9
            }
            "white" -> {
                R.drawable.button_dialog_theme10
            }
            "night" -> {
                R.drawable.button_dialog_theme1
            }
            else -> {
                R.drawable.button_dialog_theme1
            }
        }
    }
    /**
     * Uses the name passed in instead of getCurrentTheme(), so it neither reads the setting nor
     * makes a random pick. Only night and sunset map to primary drawables; any other string,
     * including names that getPrimaryButtonBackground styles, gives button_white. Example: "blue"
     * returns button_white here, while the current theme blue gives button_primary_theme3 from
     * getPrimaryButtonBackground.
     */
    fun getPrimaryButtonForType(type:String): Int {
        return if(type == "night"){
            R.drawable.button_primary_theme1
        }else if(type == "sunset"){
            R.drawable.button_primary_theme2
        }else
            R.drawable.button_white
    }
    /**
     * Themes listed in the first branch get a flat color matching their status bar; the rest share
     * one drawable, so the bar's look for those does not vary by theme.
     */
    fun applyActionBarTheme(actionbar: View) {
        val themeType = getCurrentTheme()
        when (themeType) {
            "green",
            "dark_green",
            "white",
            "classic",
            "allblack"-> {
                // Passes a resolved color int, not an id, since setBackgroundColor takes an ARGB
                // value.
                actionbar.setBackgroundColor(getStatusBarColor())
            }
            else -> {
                // Night, sunset, blue, mint, black and unknown names all end here with the same
                // bg_actionbar_main drawable.
                actionbar.setBackgroundResource(R.drawable.bg_actionbar_main)
            }
        }

    }
    /**
     * Also ignores the stored theme. Unlike getPrimaryButtonForType, unlisted names fall back to
     * the night primary color rather than a separate default, and the id is resolved to a color
     * int before returning. Example: "mint" returns the color of theme1_primary.
     */
    fun getPrimaryColorForType(type: String): Int {
        val colorId = if(type == "night"){
            R.color.theme1_primary
        }else if(type == "sunset"){
            R.color.theme2_primary
        }else {
            R.color.theme1_primary
        }
        return BaseApplication2.getAppContext().resources.getColor(colorId)
    }
    /**
     * Black and allblack share the black-theme selector; every other name gets the default one.
     */
    fun getReadMoreBackground():Int {
        val themeType = getCurrentTheme()
        val backgroundRes = when (themeType) {
            "black", "allblack" -> {
                R.drawable.selector_bg_read_more_black_theme
            }
            else -> {
                R.drawable.selector_bg_read_more
            }
        }
        return backgroundRes
    }

    /**
     * Source of the theme name for every lookup here. It reads SettingDataManager on each call, so
     * a change of stored theme takes effect on the next lookup, while a random pick is drawn once
     * and reused.
     */
    fun getCurrentTheme():String {
        val themeType = SettingDataManager.getThemeType()
        // The literal "random" selects the random branch; any other value, recognized or not, is
        // returned as the theme name.
        if(themeType.contentEquals("random")){
            // the random pick is kept until resetCurrentTheme() is called
            if(currentTheme == null) {
                // The result is used as a key into themeNames, so it must fall in 0 to 9; a value
                // outside that makes the !! on the next line throw.
                val screenWeek = FunctionUtil.randomInt(themeCount)
                currentTheme = themeNames[screenWeek]!!
            }
            // The !! here holds because currentTheme was either set just above or on an earlier
            // call.
            return currentTheme!!
        }
        // Overwrites any earlier random pick with the stored name. If the setting later switches
        // back to random without resetCurrentTheme(), currentTheme is no longer null, so the last
        // stored name is returned instead of a new pick.
        currentTheme = themeType
        return currentTheme!!
    }
    /**
     * Nine names have their own drawable; black reuses bg_gender_man_theme_1, the same as night,
     * and there is no theme_5 entry.
     */
    fun getGenderManBackground():Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "night" -> {
                R.drawable.bg_gender_man_theme_1
            }
            "sunset" -> {
                R.drawable.bg_gender_man_theme_2
            }
            "blue" -> {
                R.drawable.bg_gender_man_theme_3
            }
            "mint" -> {
                R.drawable.bg_gender_man_theme_4
            }
            "black" -> {
                R.drawable.bg_gender_man_theme_1
            }
            "classic" -> {
                R.drawable.bg_gender_man_theme_6
            }
            "allblack" -> {
                R.drawable.bg_gender_man_theme_7
            }
            "green" -> {
                R.drawable.bg_gender_man_theme_8
            }
            "dark_green" -> {
                R.drawable.bg_gender_man_theme_9
            }
            "white" -> {
                R.drawable.bg_gender_man_theme_10
            }
            else -> {
                R.drawable.bg_gender_man_theme_1
            }
        }
    }
    /**
     * Under the random setting the next getCurrentTheme() draws a new name; under a stored setting
     * it has no visible effect because the name is rewritten on that next call.
     */
    fun resetCurrentTheme(){
        currentTheme = null
    }
    /**
     * Mirrors getGenderManBackground, including black sharing the theme_1 drawable with night.
     */
    fun getGenderWomanBackground():Int{
        val themeType = getCurrentTheme()
        return when (themeType) {
            "night" -> {
                R.drawable.bg_gender_woman_theme_1
            }
            "sunset" -> {
                R.drawable.bg_gender_woman_theme_2
            }
            "blue" -> {
                R.drawable.bg_gender_woman_theme_3
            }
            "mint" -> {
                R.drawable.bg_gender_woman_theme_4
            }
            "black" -> {
                R.drawable.bg_gender_woman_theme_1
            }
            "classic" -> {
                R.drawable.bg_gender_woman_theme_6
            }
            "allblack" -> {
                R.drawable.bg_gender_woman_theme_7
            }
            "green" -> {
                R.drawable.bg_gender_woman_theme_8
            }
            "dark_green" -> {
                R.drawable.bg_gender_woman_theme_9
            }
            "white" -> {
                R.drawable.bg_gender_woman_theme_10
            }
            else -> {
                R.drawable.bg_gender_woman_theme_1
            }
        }
    }
    /**
     * colorRes is written straight to Window.statusBarColor, so it must be a resolved ARGB color;
     * the callers here pass getStatusBarColor() or getAppBarColor().
     */
    fun applyStatusBarColor(activity: Activity, colorRes: Int) {
        val window = activity.window
        // A translucent status bar does not show statusBarColor, so the translucent flag is
        // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set before the color is assigned; without
        // both steps the assignment has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = colorRes
    }
    /**
     * Black and allblack share the black-theme background; every other name gets
     * bg_ai_question_main.
     */
    fun getAiQuestionBackground():Int{
        val themeType = getCurrentTheme()
        val backgroundRes = when (themeType) {
            "black", "allblack" -> {
                R.drawable.bg_ai_question_main_black_theme
            }
            else -> {
                R.drawable.bg_ai_question_main
            }
        }
        return backgroundRes
    }
    /**
     * Colors the status bar first, then passes on = true so setLightStatusBarIcons sets the
     * light-status-bar flag when the theme is white.
     */
    fun applyImmersiveTheme(activity: Activity) {
        applyStatusBarColor(activity, getStatusBarColor())
        setLightStatusBarIcons(activity, true)
    }
    /**
     * Color-int form of getAppBarColorRes(); applyAppBarTheme uses it for the status bar.
     */
    fun getAppBarColor():Int{
        return BaseApplication2.getAppContext().resources.getColor(getAppBarColorRes())
    }
    /**
     * With the default on = false the method does nothing. With on = true it only ever adds
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, for the white theme, and never clears it, so a window
     * already carrying the flag keeps it under other themes.
     */
    fun setLightStatusBarIcons(activity: Activity, on: Boolean = false) {
        if(on) {
            val view = activity.window.decorView
            // Starts from the decor view's current flags so that other system UI flags already set
            // are kept when the value is written back.
            var flags = view.systemUiVisibility

            // dark status bar icons only for the white theme
            if(this.getCurrentTheme() == "white") {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Written back even when unchanged; for non-white themes this rewrites the same flags.
            view.systemUiVisibility = flags
        }
    }
    /**
     * Color resource id per theme, suffix index plus one; night and unknown names give
     * theme1_appbar.
     */
    fun getAppBarColorRes():Int{
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.color.theme2_appbar
            }
            "blue" -> {
                R.color.theme3_appbar
            }
            "mint" -> {
                R.color.theme4_appbar
            }
            "black" -> {
                R.color.theme5_appbar
            }
            "classic" -> {
                R.color.theme6_appbar
            }
            "allblack" -> {
                R.color.theme7_appbar
            }
            "green" -> {
                R.color.theme8_appbar
            }
            "dark_green" -> {
                R.color.theme9_appbar
            }
            "white" -> {
                R.color.theme10_appbar
            }
            "night" -> {
                R.color.theme1_appbar
            }
            else -> {
                R.color.theme1_appbar
            }
        }
    }
    /**
     * Color-int form of getAppBarSelColorRes().
     */
    fun getAppBarSelColor():Int{
        return BaseApplication2.getAppContext().resources.getColor(getAppBarSelColorRes())
    }
    /**
     * Paints the status bar with the app bar color; setLightStatusBarIcons is called with its
     * default false, so the icon flags are left untouched.
     */
    fun applyAppBarTheme(activity: Activity){
        applyStatusBarColor(activity, getAppBarColor())
        setLightStatusBarIcons(activity)
    }
    /**
     * Same suffix scheme as getAppBarColorRes, e.g. white gives theme10_appbar_sel; night and
     * unknown names give theme1_appbar_sel.
     */
    fun getAppBarSelColorRes():Int{
        val themeType = getCurrentTheme()
        return when (themeType) {
            "sunset" -> {
                R.color.theme2_appbar_sel
            }
            "blue" -> {
                R.color.theme3_appbar_sel
            }
            "mint" -> {
                R.color.theme4_appbar_sel
            }
            "black" -> {
                R.color.theme5_appbar_sel
            }
            "classic" -> {
                R.color.theme6_appbar_sel
            }
            "allblack" -> {
                R.color.theme7_appbar_sel
            }
            "green" -> {
                R.color.theme8_appbar_sel
            }
            "dark_green" -> {
                R.color.theme9_appbar_sel
            }
            "white" -> {
                R.color.theme10_appbar_sel
            }
            "night" -> {
                R.color.theme1_appbar_sel
            }
            else -> {
                R.color.theme1_appbar_sel
            }
        }
    }
    /**
     * Ten-way drawable table, suffix index plus one; night and unknown names use
     * checkbox_setting_theme1.
     */
    fun getCheckboxSettingDrawable():Int {
        val themeType = getCurrentTheme()
        val checkboxRes = when (themeType) {
            "sunset" -> {
                R.drawable.checkbox_setting_theme2
            }
            "blue" -> {
                R.drawable.checkbox_setting_theme3
            }
            "mint" -> {
                R.drawable.checkbox_setting_theme4
            }
            "black" -> {
                R.drawable.checkbox_setting_theme5
            }
            "classic" -> {
                R.drawable.checkbox_setting_theme6
            }
            "allblack" -> {
                R.drawable.checkbox_setting_theme7
            }
            "green" -> {
                R.drawable.checkbox_setting_theme8
            }
            "dark_green" -> {
                R.drawable.checkbox_setting_theme9
            }
            "white" -> {
                R.drawable.checkbox_setting_theme10
            }
            "night" -> {
                R.drawable.checkbox_setting_theme1
            }
            else -> {
                R.drawable.checkbox_setting_theme1
            }
        }
        return checkboxRes
    }
    /**
     * White gets the theme10 state list and every other name the theme0 one, both inflated through
     * the application context.
     */
    fun getClockTextColors():ColorStateList {
        return if(this.getCurrentTheme() == "white")
            BaseApplication2.getAppContext().resources.getColorStateList(R.color.text_clock_theme10)
        else
            BaseApplication2.getAppContext().resources.getColorStateList(R.color.text_clock_theme0)
    }
    /**
     * Resolves any color resource id to a color int, e.g. the result of getMainTextColorRes() or
     * getAppBarColorRes().
     */
    fun getColorByRes(colorResource: Int): Int {
        return BaseApplication2.getAppContext().resources.getColor(colorResource)
    }
    /**
     * Same two-way split as getClockTextColors, for the date text resources.
     */
    fun getDateTextColors():ColorStateList {
        return if(this.getCurrentTheme() == "white")
            BaseApplication2.getAppContext().resources.getColorStateList(R.color.text_date_theme10)
        else
            BaseApplication2.getAppContext().resources.getColorStateList(R.color.text_date_theme0)
    }
    /**
     * White gets a dedicated icon; every other name gets the small default icon.
     */
    fun getDeliveryIcon():Int {
        return if(this.getCurrentTheme() == "white")
            R.drawable.delivery_icon_white_theme
        else
            R.drawable.delivery_small_icon
    }
    /**
     * Ten-way table whose suffix follows the bare number with no theme prefix but still equals the
     * index plus one, e.g. dark_green gives bg_btn_start_lockscreen9.
     */
    fun getStartLockscreenButton():Int {
        val themeType = getCurrentTheme()
        val checkboxRes = when (themeType) {
            "sunset" -> {
                R.drawable.bg_btn_start_lockscreen2
            }
            "blue" -> {
                R.drawable.bg_btn_start_lockscreen3
            }
            "mint" -> {
                R.drawable.bg_btn_start_lockscreen4
            }
            "black" -> {
                R.drawable.bg_btn_start_lockscreen5
            }
            "classic" -> {
                R.drawable.bg_btn_start_lockscreen6
            }
            "allblack" -> {
                R.drawable.bg_btn_start_lockscreen7
            }
            "green" -> {
                R.drawable.bg_btn_start_lockscreen8
            }
            "dark_green" -> {
                R.drawable.bg_btn_start_lockscreen9
            }
            "white" -> {
                R.drawable.bg_btn_start_lockscreen10
            }
            "night" -> {
                R.drawable.bg_btn_start_lockscreen1
            }
            else -> {
                R.drawable.bg_btn_start_lockscreen1
            }
        }
        return checkboxRes
    }
    /**
     * White gets the th02 variant and every other name th01.
     */
    val easyBibleButton: Int get() {
        return if(this.getCurrentTheme() == "white")
            R.drawable.btn_easy_bible_th02
        else
            R.drawable.btn_easy_bible_th01
    }
    /**
     * Same white-to-th02, otherwise-th01 split as easyBibleButton.
     */
    val emotionBibleButton: Int get() {
        return if(this.getCurrentTheme() == "white")
            R.drawable.btn_emotion_bible_th02
        else
            R.drawable.btn_emotion_bible_th01
    }
    /**
     * White gets button_favorite_theme10; every other name falls to theme0.
     */
    fun getFavoriteButton(): Int {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "white" -> {
                R.drawable.button_favorite_theme10
            }
            else -> {
                R.drawable.button_favorite_theme0
            }
        }
    }
    /**
     * Ten-way table, suffix index plus one; night and unknown names use bg_ic_new_theme1.
     */
    fun getNewIconBackground():Int {
        val themeType = getCurrentTheme()
        val checkboxRes = when (themeType) {
            "sunset" -> {
                R.drawable.bg_ic_new_theme2
            }
            "blue" -> {
                R.drawable.bg_ic_new_theme3
            }
            "mint" -> {
                R.drawable.bg_ic_new_theme4
            }
            "black" -> {
                R.drawable.bg_ic_new_theme5
            }
            "classic" -> {
                R.drawable.bg_ic_new_theme6
            }
            "allblack" -> {
                R.drawable.bg_ic_new_theme7
            }
            "green" -> {
                R.drawable.bg_ic_new_theme8
            }
            "dark_green" -> {
                R.drawable.bg_ic_new_theme9
            }
            "white" -> {
                R.drawable.bg_ic_new_theme10
            }
            "night" -> {
                R.drawable.bg_ic_new_theme1
            }
            else -> {
                R.drawable.bg_ic_new_theme1
            }
        }
        return checkboxRes
    }
    /**
     * Same mapping as getNewIconBackground over the bg_ic_old drawables.
     */
    fun getOldIconBackground():Int {
        val themeType = getCurrentTheme()
        val checkboxRes = when (themeType) {
            "sunset" -> {
                R.drawable.bg_ic_old_theme2
            }
            "blue" -> {
                R.drawable.bg_ic_old_theme3
            }
            "mint" -> {
                R.drawable.bg_ic_old_theme4
            }
            "black" -> {
                R.drawable.bg_ic_old_theme5
            }
            "classic" -> {
                R.drawable.bg_ic_old_theme6
            }
            "allblack" -> {
                R.drawable.bg_ic_old_theme7
            }
            "green" -> {
                R.drawable.bg_ic_old_theme8
            }
            "dark_green" -> {
                R.drawable.bg_ic_old_theme9
            }
            "white" -> {
                R.drawable.bg_ic_old_theme10
            }
            "night" -> {
                R.drawable.bg_ic_old_theme1
            }
            else -> {
                R.drawable.bg_ic_old_theme1
            }
        }
        return checkboxRes
    }
    /**
     * Ten-way table, suffix index plus one; night and unknown names use bg_main_theme1.
     */
    fun getMainBackground():Int {
        val themeType = getCurrentTheme()
        val checkboxRes = when (themeType) {
            "sunset" -> {
                R.drawable.bg_main_theme2
            }
            "blue" -> {
                R.drawable.bg_main_theme3
            }
            "mint" -> {
                R.drawable.bg_main_theme4
            }
            "black" -> {
                R.drawable.bg_main_theme5
            }
            "classic" -> {
                R.drawable.bg_main_theme6
            }
            "allblack" -> {
                R.drawable.bg_main_theme7
            }
            "green" -> {
                R.drawable.bg_main_theme8
            }
            "dark_green" -> {
                R.drawable.bg_main_theme9
            }
            "white" -> {
                R.drawable.bg_main_theme10
            }
            "night" -> {
                R.drawable.bg_main_theme1
            }
            else -> {
                R.drawable.bg_main_theme1
            }
        }
        return checkboxRes
    }
    /**
     * The when has only an else branch, so every theme gets icon_memo_delivery_close;
     * floatingOpenIcon reads this value.
     */
    fun getMemoCloseIcon():Int {
        val themeType = getCurrentTheme()
        val checkboxRes = when (themeType) {
            else -> {
                R.drawable.icon_memo_delivery_close
            }
        }
        return checkboxRes
    }
    /**
     * White gets the theme10 memo icon; every other name gets the default one.
     */
    val memoDeliveryIcon: Int get() {
        return if(this.getCurrentTheme() == "white")
            R.drawable.icon_memo_delivery_main_theme10
        else
            R.drawable.icon_memo_delivery_main
    }
    /**
     * White gets the theme_10 pray icon; every other name gets the default one.
     */
    val bibleDeliveryPrayIcon: Int get() {
        return if(this.getCurrentTheme() == "white")
            R.drawable.bible_delivery_pray_theme_10
        else
            R.drawable.bible_delivery_pray
    }
    /**
     * Counterpart of getPrevButtonDrawable, with the same four listed names and the same theme0
     * fallback for night and unlisted names.
     */
    val nextButton: Int get() {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "night" -> {
                R.drawable.button_next_theme0
            }
            "classic" -> {
                R.drawable.button_next_theme6
            }
            "green" -> {
                R.drawable.button_next_theme8
            }
            "white" -> {
                R.drawable.button_next_theme10
            }
            else -> {
                R.drawable.button_next_theme0
            }
        }
    }
    /**
     * All branches return icon_pray_floating, so only the side effect of getCurrentTheme() depends
     * on the theme.
     */
    val prayFloatingIcon: Int get() {
        val themeType = getCurrentTheme()
        return when (themeType) {
            "night" -> {
                R.drawable.icon_pray_floating
            }
            "classic" -> {
                R.drawable.icon_pray_floating
            }
            "green" -> {
                R.drawable.icon_pray_floating
            }
            "white" -> {
                R.drawable.icon_pray_floating
            }
            else -> {
                R.drawable.icon_pray_floating
            }
        }
    }
    // Property forms that callers read; the functions stay for the callers that call them.
    @get:JvmName("aiQuestionBackgroundValue") val aiQuestionBackground: Int get() = getAiQuestionBackground()
    @get:JvmName("appBarColorValue") val appBarColor: Int get() = getAppBarColor()
    @get:JvmName("appBarSelColorValue") val appBarSelColor: Int get() = getAppBarSelColor()
    @get:JvmName("newIconBackgroundValue") val newIconBackground: Int get() = getNewIconBackground()
    @get:JvmName("oldIconBackgroundValue") val oldIconBackground: Int get() = getOldIconBackground()
    @get:JvmName("primaryButtonBackgroundValue") val primaryButtonBackground: Int get() = getPrimaryButtonBackground()
    @get:JvmName("primaryColorValue") val primaryColor: Int get() = getPrimaryColor()
    @get:JvmName("readMoreBackgroundValue") val readMoreBackground: Int get() = getReadMoreBackground()
    @get:JvmName("appBarColorResValue") val appBarColorRes: Int get() = getAppBarColorRes()
    @get:JvmName("prayMyTodoIconValue") val prayMyTodoIcon: Int get() = getPrayMyTodoIcon()
    @get:JvmName("prevButtonDrawableValue") val prevButtonDrawable: Int get() = getPrevButtonDrawable()
    /** The mother button shows the close icon while its floating menu is open. */
    val floatingOpenIcon: Int get() = getMemoCloseIcon()
    /**
     * Alias returning the resolved primary color int, not a resource id.
     */
    fun getThemeColor(): Int = getPrimaryColor()
    /**
     * Alias returning the primary button drawable id from getPrimaryButtonBackground().
     */
    fun getPrimaryBackground(): Int = getPrimaryButtonBackground()
}
