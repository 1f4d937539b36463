package lib.bible.setting

import lib.bible.ReaderTestSupport

/** The app's data and WorkManager as ReaderTestSupport sets them. */
internal object StartTestSupport {
    fun startApp() = ReaderTestSupport.startApp()
}
