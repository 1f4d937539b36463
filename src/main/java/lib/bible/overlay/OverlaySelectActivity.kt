/*
 * A screen shown for one overlay item, with the option to continue to the Bible or to the prayer
 * delivery. onCreate records when the daily prayer was first registered and derives isUpdateOk
 * from it. It then loads an OverlayData, either by the "overlay_item_id" extra or at random. When
 * one is found, initDeliveryData fills the verse text, category title and list of referenced
 * verses. initView applies theme backgrounds and then runs initPray, which reads isUpdateOk,
 * followed by initBible. baseDbHelper is assigned only in initDeliveryData and is read by
 * gettypeData.
 */
package lib.bible.overlay

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.bible.AppManager
import lib.bible.MainActivity
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.BibleDbHelper
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DailyPray
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.data.user.UserDBHelper
import lib.bible.databinding.ActivityOverlaySelectBinding
import lib.bible.events.EventLogger
import lib.bible.pray.DialogOverlaySetting
import lib.bible.pray.PrayItemAdapterForOverlay
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

class OverlaySelectActivity: BaseActivity2()
{
    lateinit var binding: ActivityOverlaySelectBinding

    /**
     * This is assigned only when initDeliveryData finds a version name and opens the helper
     * without throwing.
     */
    private lateinit var baseDbHelper: BibleDbHelper

    /**
     * This is true while less than 24 hours have passed since REG_DAILY_PRAY was first stored;
     * initPray then treats the prayer count as 0.
     */
    var isUpdateOk = true

    /**
     * itemid must parse as an Int; a NumberFormatException is not caught here.
     */
    fun getBook(itemid: String): BookItem? {
        return PrimaryBibleDataManager.findBookItemById(itemid.toInt())
    }

    /**
     * The method checks each entry of the Bible DB map and takes the first string of its list. It
     * splits that name on "_" and compares the second part with version, so "a_b" matches version
     * "b". The last match wins, and "" is returned when nothing matches. A name with no "_" makes
     * versiondata[1] throw.
     */
    fun getbibleversion(version: String): String {
        CLog.d("GHLEE", "getbibleversion " + version)
        var resultDbname = ""
        for ((_, value) in AppManager.getBibleSet().getBibleDbMap()) {
            val dbname: String = (value as List<String>)[0]
            val versiondata = dbname.split("_")
            if (versiondata[1] == version) {
                resultDbname = dbname
            }
        }
        CLog.d("GHLEE", "resultDbname $resultDbname")
        return resultDbname
    }

    /**
     * Only the first row of the id query is used. Any error, including a non-numeric id, yields
     * null, so that id is silently skipped.
     */
    fun gettypeData(itemid: String): BookItem? {
        var bookItem: BookItem? = null
        try {
            val cursor: Cursor = baseDbHelper.queryVerseById(itemid.toInt())
            if (cursor.count > 0) {
                cursor.moveToFirst()
                bookItem = BookItem.fromCursor(cursor)
            }
            cursor.close()
        } catch (e: Throwable) {
        }
        return bookItem
    }

    /**
     * The subtitle shows the last read position plus the verse count, e.g. position 100 and count
     * 3 give "103".
     */
    fun initBible()
    {
        val current = DataManager.getLastDataPrimary()
        val count = SettingDataManager.getVerseCount()


        val str = resources.getString(
            R.string.overlay_select_read_blbie_sub,
            (current.toInt() + count).toString()
        )
        binding.textBibleSub.text = str

        // finishAffinity clears this task's activities, and MainActivity starts with delivery_pass
        // set to true.
        binding.btnNextBible.setOnClickListener {

            EventLogger.logEvent(this, "overlay_select_no_delivery")

            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("delivery_pass", true)

            finishAffinity()
            startActivity(intent)
        }
    }



    fun initDeliveryData(val_overlay_object: OverlayData?)
    {
        // bPrimary stays true only when getbibleversion or the BibleDbHelper constructor throws.
        // Verses are then looked up through PrimaryBibleDataManager instead of the version
        // database.
        var bPrimary: Boolean = true
        try {
            val dbname = getbibleversion(val_overlay_object?.mainDbVer.toString())
            baseDbHelper = BibleDbHelper(dbname, 1)
            bPrimary = false
        }catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        CLog.d("GHLEEB", "initDeliveryData $val_overlay_object")

        if(val_overlay_object != null) {
            val_overlay_object.content?.let { binding.textContent.text = it }
        }

        binding.textBottomTitle.text = val_overlay_object?.verse2BottomTitle


        val pray_category: Int
        if(val_overlay_object != null) {
            pray_category = val_overlay_object.categoryCode
            // When the category has no name, the title keeps its layout text.
            val pctitle: String? = AlwaysPrayDbHelper.getInstance().getCategoryName(pray_category)
            if(pctitle != null)
                binding.textTitle.text = pctitle

            // verse1Bottom holds comma-separated verse ids, and ids that do not resolve to a
            // BookItem are dropped.
            val temp: List<String>? = val_overlay_object.verse1Bottom?.split(",")
            if (temp != null && temp.isNotEmpty()) {
                val v_mainbible_temp_ids = ArrayList<Int>()
                val mainbible_temp: ArrayList<BookItem> = ArrayList<BookItem>()
                for (id in temp) {

                    if (bPrimary) {
                        val pbd_item = getBook(id)
                        if (pbd_item != null) {
                            mainbible_temp.add(pbd_item)
                            v_mainbible_temp_ids.add(pbd_item.id)
                        }
                    } else {
                        val data = gettypeData(id)
                        if (data != null) {
                            mainbible_temp.add(data)
                            v_mainbible_temp_ids.add(data.id)
                        }
                    }

                    // The adapter is rebuilt on every id, so the last pass shows the full list.
                    // Both lists always grow together, which makes the third argument 0.
                    binding.recylcerBottom.layoutManager = LinearLayoutManager(this)
                    binding.recylcerBottom.adapter = PrayItemAdapterForOverlay(
                        mainbible_temp,
                        v_mainbible_temp_ids,
                        (v_mainbible_temp_ids.size - mainbible_temp.size)
                    )
                }
            }
        }
    }

    /**
     * Only the first DailyPray of the first non-empty group is kept for display, while tmpCount
     * sums the sizes of every group. For example, groups of 2 and 3 show "5". getDailyPrays
     * returning null throws at the !! below.
     */
    fun initPray()
    {
        val pray = UserDBHelper.getInstance().getDailyPrays(true)
        val tmpList = ArrayList<DailyPray>()

        var tmpCount = 0

        // 1개만 노출하기 위해서
        for(item in pray!!)
        {
            val firstItem = item.value.getOrNull(0)
            if(firstItem != null && tmpList.isEmpty())
            {
                tmpList.add(firstItem)
            }

            tmpCount += item.value.size
        }

        // During the first day, the screen always shows the disabled, zero-count state.
        if(isUpdateOk) tmpCount = 0

        if(tmpCount == 0)
        {
            binding.btnNextPray.isEnabled = false
            binding.textCount.visibility = View.INVISIBLE
            binding.textPraySub.setTextColor(resources.getColor(R.color.text_nor_light, null))
            binding.textPrayMain.setTextColor(resources.getColor(R.color.text_nor_light_opacity, null))

            binding.textPraySub.text = getString(R.string.overlay_select_pray_sub)
        }
        else
        {
            binding.textCount.text = tmpCount.toString()

            // tmpCount > 0 here means some group was non-empty, so tmpList holds its first item.
            val code = tmpList[0].contentMap["category_code"] as String?
            if(code != null)
            {
                val categoryData = AlwaysPrayDbHelper.getInstance()?.getCategory(code)
                if(categoryData != null)
                {
                    val name = categoryData["category_name"] as String?
                    if(name != null)
                    {
                        binding.textPraySub.visibility = View.VISIBLE

                        binding.textPraySub.text = getString(
                            R.string.overlay_select_read_delivery_sub,
                            name
                        )
                    }
                }


            }
        }

        // The listener is attached in both branches, but in the zero-count branch the button is
        // disabled.
        binding.btnNextPray.setOnClickListener {

            EventLogger.logEvent(this, "overlay_select_yes_delivery")

            AppManager.openMainActivity(this)
            finish()
        }

    }

    fun initView()
    {
        val btnBackGround = ThemeManager.getOverlayButtonBackground()
        binding.btnNextPray.setBackgroundResource(btnBackGround)
        binding.btnNextBible.setBackgroundResource(btnBackGround)
        binding.layoutMain.setBackgroundResource(ThemeManager.getMainBackground())

        binding.btnPrayDelivery.setBackgroundResource(ThemeManager.getDeliveryStrokeBackground())

        // initPray must run after onCreate has set isUpdateOk.
        initPray()
        initBible()

        binding.btnPrayDelivery.setOnClickListener {
            val dialog = DialogOverlaySetting(this)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_overlay_select
        )

        // The first launch stores the current time, and later launches keep that original time.
        var prefTime = SharedPreferenceManager.getLong("REG_DAILY_PRAY", 0L)
        if (prefTime == 0L) {
            prefTime = System.currentTimeMillis()
            SharedPreferenceManager.setLong("REG_DAILY_PRAY", prefTime)
        }
        val currentTime = System.currentTimeMillis()

        // 86400 * 1000 is 86,400,000 ms, which is 24 hours.
        isUpdateOk = (currentTime - prefTime < 86400 * 1000)

        val val_overlay_object: OverlayData?

        CLog.d("GHLEEB", "intent.getIntExtra(\"overlay_item_id\",0) " + intent.getIntExtra("overlay_item_id",0))

        // Without the extra, a random overlay item is shown instead.
        if (intent.hasExtra("overlay_item_id")) {
            val_overlay_object = AlwaysPrayDbHelper.getInstance()
                .getOverlayDataById(intent.getIntExtra("overlay_item_id",0))
        } else {
            val_overlay_object = AlwaysPrayDbHelper.getInstance().getRandomOverlayData()
        }

        // With no data, the delivery views keep their layout defaults and baseDbHelper stays
        // unassigned.
        if (val_overlay_object != null) {
            initDeliveryData(val_overlay_object)
        }

        initView()
    }

    override fun onResume()
    {
        super.onResume()
        // The !! throws if there is no ad controller.
        getAdController()!!.setContainerBackground(ThemeManager.getStatusBarColor())
    }
}
