/*
 * Configures the shared bible library when the app starts and clears old bible databases after an
 * app update. onCreate sets the app code, runs the base setup, registers this app's constants and
 * translation set, then calls checkVersionUpgrade. That check compares the installed version code
 * with the one stored in the "VERSION" preferences. On a mismatch it calls updateBookPosition,
 * deletes the databases and stores the new code.
 */
package com.valroza.cck

import android.content.Context
import android.content.pm.PackageManager
import java.io.File
import lib.bible.AppManager
import lib.bible.BibleApplication
import lib.page.core.BaseApplication
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.BannerIdHandler
import lib.page.core.config.BoxConfig
import lib.page.core.util.CLog

class Application : BibleApplication() {

    /**
     * Deletes each file in the databases directory whose absolute path contains "bible_", which is
     * the prefix of every file name registered in BibleSet, and logs each delete result. If the
     * directory can't be listed, nothing is deleted, but the current book id is still reset to -1.
     */
    fun cleanOldDbVersion() {
        CLog.e("JDI_0930", "@@@@cleanOldDbVersion Start@@@@@@")
        val dbDir = applicationInfo.dataDir + "/databases"
        val f = File(dbDir)
        if (f.listFiles() != null) {
            for (file in f.listFiles()) {
                if (file.absolutePath.contains("bible_")) {
                    CLog.i(file.absoluteFile.path + " => " + file.delete())
                }
            }
        }
        SharedPreferenceManager.setInt("CURENT_BOOK_ID", -1)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionCode(): Int {
        val pInfo = getPackageManager().getPackageInfo(getPackageName(), 0)
        return pInfo.versionCode
    }

    fun initAppManager() {
        BibleTitleUtil.populateTitles()
        AppManager.setConstants(Constatnts())
        AppManager.setBibleSet(BibleSet())
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun checkVersionUpgrade() {
        val preferences = getSharedPreferences("VERSION", Context.MODE_PRIVATE)
        if (preferences.getBoolean("first_time", true)) {
            preferences.edit().putBoolean("first_time", false).commit()
        }

        // Users coming from an earlier installed version are flagged as update users
        val lastVersionCode = preferences.getInt("last_version_code", 0)
        // A stored 0 means no code was saved yet, so fresh installs are not flagged. A stored
        // 1020060100 sets the flag, while exactly 1020060155 sets it only after the delivery guide
        // was completed.
        if (lastVersionCode < 1020060155 && lastVersionCode != 0) {
            SharedPreferenceManager.setBoolean("IS_UPDATE_USER_STRING", true)
        } else if (lastVersionCode == 1020060155 && SharedPreferenceManager.getBoolean("delivery_guide_complete", false)) {
            SharedPreferenceManager.setBoolean("IS_UPDATE_USER_STRING", true)
        }

        if (getVersionCode() != lastVersionCode) {
            updateBookPosition()
            cleanOldDbVersion()
            // The new code is saved last, so if updateBookPosition or the cleanup throws, the next
            // launch still sees the old code and repeats both steps.
            preferences.edit().putInt("last_version_code", getVersionCode()).commit()
        }
    }

    override fun onCreate() {
        if (!BaseApplication.shouldInitialize(this)) return
        appCode = "CNRS_RELIGION"
        super.onCreate()
        SharedPreferenceManager.setString(BoxConfig.boxPreferenceKey, BoxConfig.boxLocationKey)
        initAppManager()
        BaseApplication.setWebClientId(getString(R.string.default_web_client_id))

        try {
            checkVersionUpgrade()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        DEFAULT_MOVE_COUNT = "10"

        BannerIdHandler.getInstance().setAppId("dydbookcck")

        SharedPreferenceManager.getBoolean("WEATHER_DELIVERY_ENABLED", false)
    }

    interface Key {
        companion object {
        }
    }
}
