package lib.bible.setting

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import lib.bible.ReaderTestSupport

/** The app's data as ReaderTestSupport sets it, and WorkManager as its start-up initializer sets it. */
internal object StartTestSupport {
    fun startApp() {
        ReaderTestSupport.startApp()
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(ReaderTestSupport.app(), Configuration.Builder().build())
    }
}
