package lib.bible

import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager

abstract class BaseBibleSet {
    private val defaultLanguage = "en"
    private val secondLanguage = "kr"
    private val latinScript = "latn"

    /**
     * -1 means not loaded yet; the first getter call reads the stored value.
     */
    private var bibleIndex = -1
    private var settingIndex = -1
    // index -> bible name
    private var bibleNames: MutableList<String> = ArrayList()
    /**
     * Each value list holds the localized name at index 0 and the abbreviation at index 1.
     */
    private var infoByName: MutableMap<String, List<String>> = HashMap()
    private var infoByCode: MutableMap<Int, List<String>> = HashMap()
    private var extraList: MutableList<String> = ArrayList()

    protected abstract fun initBibles()

    fun getNameByCode(bibleCode: Int) : String? {
        // Unknown code gives null, while the name-based lookups below give "".
        return  (infoByCode[bibleCode] ?: return null)[0]
    }

    fun getLocalizedName(name: String): String {
        return (infoByName[name] ?: return "")[0]
    }

    fun indexOfName(name: String): Int {
        return bibleNames.indexOf(name)
    }

    @JvmName("getNameListView")
    fun getNameListView() = bibleNames

    /**
     * Runs after the fields above are initialized, since initializers execute in declaration
     * order, but before any subclass initializer or constructor body.
     */
    init {
        initBibles()
    }

    fun getAbbreviation(name: String): String {
        return (infoByName[name] ?: return "")[1]
    }

    @JvmName("getNameMap")
    fun getNameMap() = infoByName

    @JvmName("getExtraList")
    fun getExtraList() = extraList

    @JvmName("getCodeMap")
    fun getCodeMap() = infoByCode

    @JvmName("getNameList")
    fun getNameList() = bibleNames

    @JvmName("getNameMapView")
    fun getNameMapView() = infoByName

    @JvmName("getExtraListView")
    fun getExtraListView() = extraList

    fun getCurrentInfo(): String? {
        return  (infoByName[getCurrentName()] ?: return null)[0]
    }

    fun getCurrentName(): String {
        return bibleNames[getBibleIndex()]
    }

    fun getBibleIndex(): Int {
        if (bibleIndex < 0)
            bibleIndex = DataManager.bibleIndex

        return bibleIndex
    }

    fun getSettingInfo(): String? {
        return  (infoByName[getSettingName()] ?: return null)[0]
    }

    fun getSettingName(): String {
        return bibleNames[getSettingIndex()]
    }

    fun getSettingIndex(): Int {
        // Fallback order: cached value, then SettingDataManager.showTogether, then the raw
        // bibleIndex field, which stays -1 until getBibleIndex or setBibleIndex has run.
        if (settingIndex < 0) {
            settingIndex = SettingDataManager.showTogether
        }
        if (settingIndex < 0) {
            settingIndex = bibleIndex
        }

        return settingIndex
    }

    fun getDefaultLanguage(): String {
        return defaultLanguage
    }

    fun getSecondLanguage(): String {
        return secondLanguage
    }

    fun getLatinScript(): String {
        return latinScript
    }

    fun setBibleIndex(index: Int) {
        bibleIndex = index
        // The bible index is persisted, while setSettingIndex only caches in memory.
        DataManager.bibleIndex = index
    }

    fun setSettingIndex(index: Int) {
        settingIndex = index
    }
}
