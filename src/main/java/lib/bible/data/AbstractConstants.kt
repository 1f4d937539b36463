package lib.bible.data

import lib.bible.popup.BaseBookSet
import java.util.Locale

abstract class AbstractConstants {
    var bookSet: BaseBookSet? = null

    val currentBookId: Int = -1

    var currentBook: String = ""

    var lastPosition : Int = 0
    var summary: String = ""

    var locale: Locale? = Locale.KOREAN

    val fontSize : Int= 28
    val fontIndex : Int = 0
    var fontName : String = ""

    var themeName : String = "night"

    var bookTitle:String = ""
    var verseText:String = ""
    val autoPlay:Boolean = true
    var searchWord:String = ""

    val endText:String = ""

    var maxLength:Int = 200

    // Runs after all defaults above are assigned so subclasses can override them
    init {
        initDefaults()
    }

    /**
     * Called from the base init block, so a subclass's own property initializers have not run yet
     * and its override cannot read them.
     */
    abstract fun initDefaults()
}
