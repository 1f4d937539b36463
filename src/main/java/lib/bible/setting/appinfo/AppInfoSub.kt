/*
 * Fills the settings screen's app-info row and checks the Play Store for a different published
 * version. Construction runs initView, which calls bindAppInfo and then initExtras. bindAppInfo
 * sets the icon, the "name vX" title, a blank summary and a click that opens a link, then starts
 * MarketVersionChecker. The checker fetches the store page off the main thread and, on the main
 * thread, writes an update prompt into the summary if the scraped version differs. It reaches the
 * summary view back through the AppInfoSub that is handed to it before execute.
 */
package lib.bible.setting.appinfo

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import android.view.View

import java.io.IOException
import java.util.regex.Pattern

import lib.bible.AppManager
import lib.bible.databinding.ActivitySetting2Binding
import lib.page.core.BaseApplication2
import lib.page.core.R

import org.jsoup.Jsoup

class AppInfoSub(private val settingBinding: ActivitySetting2Binding) {
    init {
        initView()
    }

    /**
     * Empty hook that initView calls after bindAppInfo has finished.
     */
    open fun initExtras() {}

    fun getBinding(): ActivitySetting2Binding {
        return this.settingBinding
    }

    // bind AppInfo
    fun bindAppInfo() {
        // The click passes this instance so the companion function can reach the binding's
        // context.
        settingBinding.itemAppInfo.root.setOnClickListener { openStoreLink(this, it) }
        settingBinding.itemAppInfo.imageItemSettingIcon.setImageResource(lib.bible.R.drawable.ic_launcher)
        val appName = BaseApplication2.getContext().getString(lib.bible.R.string.app_name)
        settingBinding.itemAppInfo.textItemSettingTitle.text = appName + " v" + AppManager.getVersionName()
        // The summary stays blank unless the checker later finds a differing store version.
        settingBinding.itemAppInfo.textItemSettingSummary.text = ""
        MarketVersionChecker().also {
            it.installedVersion = AppManager.getVersionName()
            it.appInfoSub = this
        }.execute()

        // This runs right after execute, before the store result arrives, so it cannot see the
        // update summary.
        onBindComplete()
    }

    fun initView() {
        bindAppInfo()
        initExtras()
    }

    open fun onBindComplete() {}


    /**
     * Background scrape of the store listing; the result string, or null, flows to onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    inner class MarketVersionChecker : AsyncTask<Void?, Void?, String?>() {
        /**
         * Compared with the scraped string in onPostExecute; it is assigned before execute.
         */
        var installedVersion: String? = null
        /**
         * Must be assigned before execute, because onPostExecute uses it when a differing version
         * comes back.
         */
        lateinit var appInfoSub: AppInfoSub

        override fun doInBackground(vararg voids: Void?): String? {
            try {
                Log.d("test", "AppManager.getPackageName: " + AppManager.getPackageName())
                val doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + AppManager.getPackageName()).get()
                // Of all elements with that class, only the one at index 7 is kept.
                val `as` = doc.select(".htlgb").eq(7)
                for (s in `as`) {
                    if (Pattern.matches("^[0-9]{1}.[0-9]+.[0-9]+.[0-9]+\$", s.text()) == true) {
                        return s.text()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reached on IOException or when nothing matches, so the summary is left unchanged.
            return null
        }

        override fun onPostExecute(value: String?) {
            super.onPostExecute(value)
            if (value != null) {
                if (!TextUtils.equals(installedVersion, value)) {
                    val  summary = StringBuffer()
                        .append(BaseApplication2.getContext().getString(lib.bible.R.string.des_touch_and_update_app))
                        .append(
                            "\n(" + BaseApplication2.getContext().getString(lib.bible.R.string.recent_version)
                                .toString() + " : "
                        ).append(
                            value + ")"
                        )
                    appInfoSub.getBinding().itemAppInfo.textItemSettingSummary.text = summary.toString()
                }
            }
        }
    }

    companion object {
        private fun openStoreLink(appInfoSub: AppInfoSub, view: View) {
            val url = BaseApplication2.getContext().getResources().getString(R.string.google_url_5)
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the view intent start from the binding root's context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appInfoSub.settingBinding.root.getContext().startActivity(intent)
        }
    }
}
