package lib.bible

import lib.bible.data.user.DataManager

private class MainActivityPresenterSetUseAppToLockScreen1 {
    suspend operator fun invoke() {
        // Only ever switches the flag on; nothing here turns it off.
        DataManager.isPrayEnabled = true
    }
}
