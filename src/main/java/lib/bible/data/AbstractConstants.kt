package lib.bible.data

import lib.bible.AppManager
import lib.bible.popup.BaseBookSet
import java.util.Locale

abstract class AbstractConstants {
    var bookSet: BaseBookSet? = null

    // Index of the Bible that stays locked until the user unlocks it; -1 locks none
    val lockedBibleIndex: Int = -1

    // Database of the AI chat history
    var databaseName: String = ""

    // Version of the always-pray database, also the main database version of the overlay data
    var alwaysPrayDbVersion : Int = 0
    var contentItems: String = ""

    var locale: Locale? = Locale.KOREAN

    val defaultContentSize : Int= 28
    val defaultBibleIndex : Int = 0
    // Asset path of the recommended-verse database
    var recommendDbName : String = ""

    var themeType : String = "night"

    var alwaysPrayDbName:String = ""
    // Prompt of the AI answer (step one)
    var stepOnePrompt:String = ""
    val canRequestOverlay:Boolean = true
    var apiKey:String = ""

    // Prompt that turns the step-one answer into a verse, a prayer and questions
    var stepTwoPrompt:String = ""

    // Prompt that explains verses and answers verse questions in "##" parts and "@" questions
    var versePrompt:String = ""

    // Code (BibleSet.codeMap key) of the Bible that quizzes and summaries refer to
    var bibleCode:Int = 200

    // Runs after all defaults above are assigned so subclasses can override them
    init {
        initDefaults()
    }

    /**
     * Called from the base init block, so a subclass's own property initializers have not run yet
     * and its override cannot read them.
     */
    abstract fun initDefaults()

    // The forms callers read these values under
    val dbFileName get() = databaseName
    val dbName get() = recommendDbName
    val bibleVersion get() = bibleCode
    val currentBibleId get() = bibleCode
    @JvmName("getBibleCodeOf") fun getBibleCode() = bibleCode
    fun getBibleType() = bibleCode
    fun getBibleName() = AppManager.bibleSet.getNameByCode(bibleCode)
    @JvmName("localeOf") fun getLocale() = locale
    fun getMainDbVersion() = alwaysPrayDbVersion
    @JvmName("getLockedBibleIndexOf") fun getLockedBibleIndex() = lockedBibleIndex
    @JvmName("getDefaultBibleIndexOf") fun getDefaultBibleIndex() = defaultBibleIndex
    fun defaultBibleIndex() = defaultBibleIndex
    fun defaultContentSize() = defaultContentSize
    fun themeType() = themeType
    fun defaultThemeType() = themeType
    fun canRequestOverlay() = canRequestOverlay
    fun getContext() = recommendDbName
    fun getSharedApplication() = recommendDbName
    fun recommendDatabase() = recommendDbName
    fun recommendDatabaseName() = recommendDbName
}
