package lib.bible.utils

import android.content.pm.PackageManager

import lib.page.core.SharedPreferenceManager

class TutorialUtils {
    companion object {
        const val GUIDE_COMPLETE_KEY = "TUTORIAL_GUIDE_COMPLETE"

        fun getGuideCompleteKey() : String {
            return GUIDE_COMPLETE_KEY
        }

        // True while the guide is not completed and the app was installed less than an hour ago.
        fun isNewlyInstalled(packageManager: PackageManager, packageName: String) : Boolean {
            // A completed guide returns false before any package lookup.
            if (SharedPreferenceManager.getBoolean(getGuideCompleteKey(), false)) {
                return false
            }
            // getPackageInfo throws NameNotFoundException for an unknown package name.
            val installOver =  System.currentTimeMillis() - packageManager.getPackageInfo(packageName,0).firstInstallTime
            val updatedOver = System.currentTimeMillis() - packageManager.getPackageInfo(packageName,0).lastUpdateTime
            // 60 * 60 * 1000 = 3,600,000 ms, one hour.
            return installOver < 60 * 60 * 1000
        }
    }
}
