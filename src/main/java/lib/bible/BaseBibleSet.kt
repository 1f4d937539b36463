/*
 * Abstract catalog of Bible translations. Subclasses fill the name list and the name- and
 * code-keyed info maps in initBibles, which runs during construction. Lookups read index 0 of an
 * info list as the database file and index 1 as the language, and return "" or null for an unknown
 * key. Two positions are tracked, the reading Bible and a side Bible, and each is cached after its
 * first read from stored settings. The alias members at the end only forward to these.
 */
package lib.bible

import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager

abstract class BaseBibleSet {
    val defaultLanguage = "en"
    val secondLanguage = "kr"
    val latinScript = "latn"

    /**
     * -1 means not loaded yet; getBibleIndex fills it from DataManager on first use.
     */
    private var bibleIndex = -1
    private var settingIndex = -1
    // index -> bible name
    private var translationNames: MutableList<String> = ArrayList()
    /**
     * Each value list holds the database file name at index 0 and the language at index 1.
     */
    private var infoByName: MutableMap<String, List<String>> = HashMap()
    /**
     * The same kind of value lists, keyed by numeric translation code.
     */
    private var infoByCode: MutableMap<Int, List<String>> = HashMap()
    // The book names of the Bible, in order
    private var bookNameList: MutableList<String> = ArrayList()

    protected abstract fun initBibles()

    fun getNameByCode(bibleCode: Int) : String? {
        // Returns index 0, the database file, or null for an unknown code.
        return  (infoByCode[bibleCode] ?: return null)[0]
    }

    fun getLocalizedName(name: String): String {
        return (infoByName[name] ?: return "")[0]
    }

    fun indexOfName(name: String): Int {
        return translationNames.indexOf(name)
    }

    val nameListView get() = translationNames

    /**
     * Runs after the collections above are created, since Kotlin initializes in declaration order,
     * but before any subclass property initializer, so initBibles cannot rely on the subclass's
     * own fields.
     */
    init {
        initBibles()
    }

    fun getAbbreviation(name: String): String {
        // Returns index 1 of the info list, the language entry, or "" for an unknown name.
        return (infoByName[name] ?: return "")[1]
    }

    val nameMap get() = infoByName
    val extraList get() = bookNameList
    val codeMap get() = infoByCode
    val nameList get() = translationNames
    val nameMapView get() = infoByName
    val extraListView get() = bookNameList

    fun getCurrentInfo(): String? {
        return  (infoByName[getCurrentName()] ?: return null)[0]
    }

    fun getCurrentName(): String {
        // Throws IndexOutOfBoundsException if the stored index lies outside the name list.
        return translationNames[getBibleIndex()]
    }

    fun getBibleIndex(): Int {
        if (bibleIndex < 0)
            bibleIndex = DataManager.getBibleIndex()

        return bibleIndex
    }

    fun getSettingInfo(): String? {
        return  (infoByName[getSettingName()] ?: return null)[0]
    }

    fun getSettingName(): String {
        return translationNames[getSettingIndex()]
    }

    fun getSettingIndex(): Int {
        // The order is the cached value, then showTogether, then the bibleIndex field as loaded so
        // far. For example, showTogether -1 with bibleIndex 2 gives 2, but the result stays -1 if
        // getBibleIndex has not run yet.
        if (settingIndex < 0) {
            settingIndex = SettingDataManager.showTogether
        }
        if (settingIndex < 0) {
            settingIndex = bibleIndex
        }

        return settingIndex
    }

    fun setBibleIndex(index: Int) {
        bibleIndex = index
        // Persists the choice, while setSettingIndex below keeps its value only in memory.
        DataManager.setBibleIndex(index)
    }

    fun setSettingIndex(index: Int) {
        settingIndex = index
    }

    // The forms callers read the same values under

    // Database file of a translation by its code (700) or its name; null when unknown
    fun getDbName(bibleCode: Int): String? = infoByCode[bibleCode]?.get(0)
    /**
     * Same as getLocalizedName: returns index 0, or "" when unknown, unlike the Int overload,
     * which gives null.
     */
    fun getDbName(name: String): String = getLocalizedName(name)
    fun getIndex(name: String) = indexOfName(name)
    fun getLanguage(name: String) = getAbbreviation(name)
    fun getLanguageCode(name: String) = getLanguage(name)

    fun getNames() = translationNames
    @JvmName("bibleNamesOf") fun getBibleNames() = translationNames
    val bibleNames get() = translationNames
    val versionCodes get() = translationNames
    fun bookNames() = bookNameList
    @JvmName("bibleMapOf") fun getBibleMap() = infoByName
    val bibleMap get() = infoByName
    fun getBibleDbMap() = infoByName
    fun getAvailableBibles() = infoByName
    @JvmName("versionMapOf") fun getVersionMap() = infoByCode
    val versionMap get() = infoByCode

    // The primary (reading) Bible
    val id get() = getBibleIndex()
    fun getCurrentIndex() = getBibleIndex()
    val name get() = getCurrentName()
    fun getBibleId() = getCurrentName()
    fun getCurrentBibleName() = getCurrentName()
    fun getDefaultBibleName() = getCurrentName()
    fun getPrimaryDbName() = getCurrentInfo()

    // The side (parallel) Bible; none while the setting index is negative
    fun selectedBibleName(): String? = if (getSettingIndex() < 0) null else getSettingInfo()
    fun defaultBibleName(): String? = if (getSettingIndex() < 0) null else getSettingName()
    fun selectBible(index: Int) = setSettingIndex(index)
}
