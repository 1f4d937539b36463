/*
 * Keeps a coupon counter, its cap and a saved start date in SharedPreferenceManager, and builds
 * share and clipboard text. The counter under "count_coupang" only grows up to "max_count", and
 * changing the cap resets the counter to 2. Each share builder writes "title chapter:verse
 * contents" blocks, then the app's share line, then an optional link.
 */
package lib.bible.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import java.util.Calendar
import lib.bible.MainFragment
import lib.bible.R
import lib.bible.data.BookItem
import lib.bible.setting.SettingActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.SnackBarUtil

object ShareUtil {

    /**
     * Writes the value as given, with no check against max_count.
     */
    fun setCouponCount(coupangCount: Int) {
        SharedPreferenceManager.putInt(
            "count_coupang",
            coupangCount
        )
    }

    /**
     * The snackbar is shown before the clip is set, and the clip's label is the app name.
     */
    fun copyToClipboard(view: View, context: Context, copiedText: String?, touchY: Int) {
        SnackBarUtil.make(
            view,
            context.getString(R.string.des_success_copy),
            touchY
        ).show()
        val appName = context.getString(R.string.app_name)

        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(appName, copiedText)
        clipboardManager.setPrimaryClip(clipData)
    }

    fun increaseCouponCount() {
        // An unset cap reads as 0, so the counter cannot grow until saveMaxCount stores a positive
        // cap.
        val maxCount = SharedPreferenceManager.getInt("max_count", 0)
        var nowCouponCount =
            SharedPreferenceManager.getInt("count_coupang", 0)
        // With a cap of 5, a count of 4 becomes 5, and a count of 5 stays 5.
        if (nowCouponCount < maxCount) {
            nowCouponCount += 1
            SharedPreferenceManager.putInt(
                "count_coupang",
                nowCouponCount
            )
        }
    }

    // 오늘 날짜를 기준으로 입력된 일수 뒤의 날짜를 YYYYMMDD 형태의 문자열로 반환하는 함수
    fun formatDate(iDay: Int): String {
        val calendar = Calendar.getInstance()
        // Calendar.add carries into the month and year, so adding 3 to day 30 of a 31-day month
        // gives day 2 of the next month; a negative iDay moves back.
        calendar.add(Calendar.DAY_OF_MONTH, iDay)

        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]

        // Zero-padding keeps the result at eight characters for a four-digit year, for example
        // month 3 and day 7 give "0307".
        val strMonth = if (month < 10) "0$month" else month.toString()
        val strDay = if (day < 10) "0$day" else day.toString()

        return "$year$strMonth$strDay"
    }

    fun getFirstDay(): String {
        // Returns an empty string when nothing is saved, which saveFirstDay uses as its "not set"
        // test.
        return SharedPreferenceManager.get("first_day", "")
    }

    fun getWantDay(): Int {
        return SharedPreferenceManager.getInt("want_day", 0)
    }

    // 쿠팡 쿠폰 : 카운트 초기화
    fun resetCouponCount() {
        SharedPreferenceManager.putInt(
            "count_coupang",
            0
        )
    }

    fun buildShareTextFromItem(context: Context, item: BookItem, link: String?): String {
        val sb = StringBuffer()
        sb.append(item.title + " " + item.chapter + ":" + item.verse + " ")
        sb.append(item.contents + "\n\n")
        sb.append(context.getString(R.string.des_share_from_app))
        // The link goes on its own line only when it is non-null.
        if (link != null) {
            sb.append("\n" + link + "\n")
        }
        return sb.toString()
    }


    fun buildShareTextFromFragment(fragment: MainFragment, link: String?): String {
        // Items are written in list order, each as "title chapter:verse contents" followed by a
        // blank line.
        val list = fragment.primaryContentSub.currentItems
        val sb = StringBuffer()
        val size = list.size
        for (i in 0 until size) {
            sb.append(list[i].title + " " + list[i].chapter + ":" + list[i].verse + " ")
            sb.append(list[i].contents + "\n\n")
        }
        sb.append(fragment.getString(R.string.des_share_from_app))
        if (link != null) {
            sb.append("\n" + link + "\n")
        }
        return sb.toString()
    }


    fun buildShareTextFromSettings(activity: SettingActivity, link: String?): String {
        val currentItems = activity.currentItemList

        val sb = StringBuffer()
        val size = currentItems.size
        for (i in 0 until size) {
            sb.append(currentItems[i].title + " " + currentItems[i].chapter + ":" + currentItems[i].verse + " ")
            sb.append(currentItems[i].contents + "\n\n")
        }
        sb.append(activity.getString(R.string.des_share_from_app))
        if (link != null) {
            sb.append("\n" + link + "\n")
        }

        return sb.toString()
    }

    // 쿠팡 쿠폰 : 카운트 2로 초기화
    fun setCouponCountToTwo() {
        SharedPreferenceManager.putInt(
            "count_coupang",
            2
        )
    }

    // 혹시 비어있으면 오늘로부터 wantDay일 뒤의 날짜를 저장함
    fun saveFirstDay(wantDay: Int) {
        val date =
            SharedPreferenceManager.get("first_day", "")
        // The date is only written while empty, so later calls keep the first saved date even if
        // wantDay differs. The log shows the value read before the write.
        if (date == "") {
            SharedPreferenceManager.putString("first_day", formatDate(wantDay))
        }
        CLog.d("devtag", "  date    :::  $date")
    }

    // 만약 기존에 저장된 max_count와 다르면 max_count 변경 및 쿠팡카운트 2로 변경함
    fun saveMaxCount(maxCount: Int) {
        val nowCount = SharedPreferenceManager.getInt("max_count", 0)
        // For example, a stored cap of 0 and a new cap of 5 set the counter to 2 and store 5. An
        // unchanged cap leaves both values as they are.
        if (nowCount != maxCount) {
            setCouponCountToTwo()
            SharedPreferenceManager.putInt("max_count", maxCount)
        }
        CLog.i("devtag", "saveMaxCount   nowCount   $nowCount   maxCount   $maxCount")
    }

    // 원하는 날수를 저장함
    fun saveWantDay(wantDay: Int) {
        val nowDay = SharedPreferenceManager.getInt("want_day", 0)
        if (nowDay != wantDay) {
            SharedPreferenceManager.putInt("want_day", wantDay)
        }
    }

    // 기존 설정된 쿠팡 카운트를 가져옴
    fun getCouponCount(): Int {
        return SharedPreferenceManager.getInt("count_coupang", 0)
    }
}
