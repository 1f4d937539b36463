package lib.bible.userdelivery

import android.content.Intent
import android.os.Bundle
import android.view.View
import java.util.Calendar
import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.ActivityMyMemoDeliverySettingBinding
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

/**
 * Settings screen for the four memo deliveries: on/off, interval, next delivery time, per-delivery
 * count, and the bubble and ad-loading toggles. Every change is written to SharedPreferenceManager
 * at once, with no save step.
 */
class MyMemoDeliverySettingActivity : LockScreenActivity2() {

    lateinit var mBinding: ActivityMyMemoDeliverySettingBinding

    companion object {
        val GOAL_DEFAULT_BOOLEAN = false
        val NOTE_DEFAULT_BOOLEAN = false
        val TODO_DEFAULT_BOOLEAN = false
        val WISH_DEFAULT_BOOLEAN = false
        val MY_MEMO_BUBBLE_DEFAULT = true
        val MY_MEMO_LOADING_DEFAULT = true
        val MY_PRAY_SUBJECT_DEFALT_TIME = 24 * 60 * 60 * 1000L //DAY
        val MY_PRAY_WISH_DEFALT_TIME = 24 * 60 * 60 * 1000L //DAY
        val MY_PRAY_TODO_DEFALT_TIME = 12 * 60 * 60 * 1000L
        val MY_PRAY_NOTE_DEFALT_TIME = 24 * 60 * 60 * 1000L //DAY
        /**
         * These strings are the stored preference keys. The goal entries use "SUBJECT" keys, so
         * renaming a value here orphans the settings users already saved.
         */
        val MY_PRAY_GOAL_DEFALT_BOOLEAN_STR = "MY_PRAY_SUBJECT_DEFALT_BOOLEAN"
        val MY_PRAY_WISH_DEFALT_BOOLEAN_STR = "MY_PRAY_WISH_DEFALT_BOOLEAN"
        val MY_PRAY_TODO_DEFALT_BOOLEAN_STR = "MY_PRAY_TODO_DEFALT_BOOLEAN"
        val MY_PRAY_NOTE_DEFALT_BOOLEAN_STR = "MY_PRAY_NOTE_DEFALT_BOOLEAN"
        val MY_MEMO_BUBBLE_KEY = "MY_MEMO_BUBBLE_KEY"
        val GOAL_INTERVAL = "MY_PRAY_SUBJECT_INTERVAL"
        val WISH_INTERVAL = "MY_PRAY_WISH_INTERVAL"
        val TODO_INTERVAL = "MY_PRAY_TODO_INTERVAL"
        val NOTE_INTERVAL = "MY_PRAY_NOTE_INTERVAL"
        val KEY_GOAL_DELIVERY_TIME = "MY_PRAY_SUBJECT_DELIVERY"
        val KEY_WISH_DELIVERY_TIME = "MY_PRAY_WISH_DELIVERY"
        val KEY_TODO_DELIVERY_TIME = "MY_PRAY_TODO_DELIVERY"
        val KEY_NOTE_DELIVERY_TIME = "MY_PRAY_NOTE_DELIVERY"
        val ONE_HOUR = 60 * 60 * 1000L
        val MY_PRAY_DELIVERY_ACCESS_COUNT = "MY_PRAY_DELIVERY_ACCESS_COUNT"
        val MY_DELIVERY_SHOW_GUIDE_COUNT = "MY_DELIVERY_SHOW_GUIDE_COUNT"
        val MY_DELIVERY_GUIDE_DONE = "MY_DELIVERY_GUIDE_DONE"

        val KEY_MY_DELIVERY_COUNT = "MY_DELIVERY_COUNT_KEY"
        val MY_DELIVERY_COUNT_DEFAULT = 3
        val KEY_MY_DELIVERY_DONE_SHOW = "MY_DELIVERY_DONE_SHOW"
        val KEY_MY_DELIVERY_CONTINUE_SHOW = "MY_DELIVERY_CONTINUE_SHOW"
    }

    /**
     * Clears all five count buttons, then marks only the tapped one, so at most one is ever
     * selected.
     */
    private fun updateSelection(selView: View){
        mBinding.btnCountOne.isSelected = false
        mBinding.btnCountTwo.isSelected = false
        mBinding.btnCountThree.isSelected = false
        mBinding.btnCountFour.isSelected = false
        mBinding.btnCountFive.isSelected = false
        selView.isSelected = true
    }

    fun applyTheme(){
        ThemeManager.applyAppBarTheme(this)
        mBinding.buttonClose.setBackgroundColor(ThemeManager.getAppBarColor())
        mBinding.layoutSettingTitle.setBackgroundColor(ThemeManager.getAppBarColor())

        mBinding.buttonClose.setOnClickListener{
            finish()
        }
    }

    /**
     * Despite the name, the input is milliseconds. 900,000 gives "15" plus the minute text and
     * 1,800,000 gives "30". Anything else is shown in whole hours, rounded down, so 7,200,000
     * gives "2".
     */
    fun convertMinToText(min : Long): String {
        // return text format that dialogValue
        CLog.d("DEVTAG", "covert " + min)
        val minText = getResources().getString(R.string.minute)
        val hourText = getResources().getString(R.string.hour)

        return if (min == (ONE_HOUR * 0.25).toLong()) {
            "15" + minText
        } else if (min == (ONE_HOUR * 0.5).toLong()) {
            "30" + minText
        } else {
            "" + min / ONE_HOUR + hourText
        }
    }

    fun initView(){

        // Unset intervals fall back to the companion defaults, which match what the dialogs below
        // are opened with.
        mBinding.textMySubjectTime.setText(
            parseTime(SharedPreferenceManager.getLong(GOAL_INTERVAL, MY_PRAY_SUBJECT_DEFALT_TIME))
        )
        mBinding.textMyWishTime.setText(
            parseTime(SharedPreferenceManager.getLong(WISH_INTERVAL, MY_PRAY_WISH_DEFALT_TIME))
        )
        mBinding.textMyTodoTime.setText(
            parseTime(SharedPreferenceManager.getLong(TODO_INTERVAL, MY_PRAY_TODO_DEFALT_TIME))
        )
        mBinding.textMyNoteTime.setText(
            parseTime(SharedPreferenceManager.getLong(NOTE_INTERVAL, MY_PRAY_NOTE_DEFALT_TIME))
        )
        // Checked states are restored before the listeners are attached, so restoring them never
        // rewrites the stored delivery times.
        mBinding.checkMySubject.setChecked(
            SharedPreferenceManager.getBoolean(MY_PRAY_GOAL_DEFALT_BOOLEAN_STR, GOAL_DEFAULT_BOOLEAN)
        )
        mBinding.checkMyWish.setChecked(
            SharedPreferenceManager.getBoolean(MY_PRAY_WISH_DEFALT_BOOLEAN_STR, WISH_DEFAULT_BOOLEAN)
        )
        mBinding.checkMyTodo.setChecked(
            SharedPreferenceManager.getBoolean(MY_PRAY_TODO_DEFALT_BOOLEAN_STR, TODO_DEFAULT_BOOLEAN)
        )
        mBinding.checkMyNote.setChecked(
            SharedPreferenceManager.getBoolean(MY_PRAY_NOTE_DEFALT_BOOLEAN_STR, NOTE_DEFAULT_BOOLEAN)
        )
        mBinding.checkboxBubble.setChecked(
            SharedPreferenceManager.getBoolean(MY_MEMO_BUBBLE_KEY, MY_MEMO_BUBBLE_DEFAULT)
        )
        mBinding.checkboxLoading.setChecked(
            SharedPreferenceManager.getBoolean(AdDialog.getAdLoadingKey(), MY_MEMO_LOADING_DEFAULT)
        )
        // Turning a delivery on restarts its schedule at now + interval. Turning it off only
        // clears the flag and leaves the old delivery time stored.
        mBinding.checkMySubject.setOnCheckedChangeListener{ buttonView, isChecked ->
            SharedPreferenceManager.setBoolean(MY_PRAY_GOAL_DEFALT_BOOLEAN_STR, isChecked)
            if(isChecked){
                SharedPreferenceManager.setLong(
                    KEY_GOAL_DELIVERY_TIME
                    , System.currentTimeMillis() + SharedPreferenceManager.getLong(GOAL_INTERVAL, MY_PRAY_SUBJECT_DEFALT_TIME)
                )
            }
        }
        mBinding.checkMyWish.setOnCheckedChangeListener{ buttonView, isChecked ->
            SharedPreferenceManager.setBoolean(MY_PRAY_WISH_DEFALT_BOOLEAN_STR, isChecked)
            if(isChecked){
                SharedPreferenceManager.setLong(
                    KEY_WISH_DELIVERY_TIME
                    , System.currentTimeMillis() + SharedPreferenceManager.getLong(WISH_INTERVAL, MY_PRAY_WISH_DEFALT_TIME)
                )
            }

        }
        mBinding.checkMyTodo.setOnCheckedChangeListener{ buttonView, isChecked ->
            SharedPreferenceManager.setBoolean(MY_PRAY_TODO_DEFALT_BOOLEAN_STR, isChecked)
            if(isChecked){
                SharedPreferenceManager.setLong(
                    KEY_TODO_DELIVERY_TIME
                    , System.currentTimeMillis() + SharedPreferenceManager.getLong(TODO_INTERVAL, MY_PRAY_TODO_DEFALT_TIME)
                )
            }
        }
        mBinding.checkMyNote.setOnCheckedChangeListener{ buttonView, isChecked ->
            SharedPreferenceManager.setBoolean(MY_PRAY_NOTE_DEFALT_BOOLEAN_STR, isChecked)
            if(isChecked){
                SharedPreferenceManager.setLong(
                    KEY_NOTE_DELIVERY_TIME
                    , System.currentTimeMillis() + SharedPreferenceManager.getLong(NOTE_INTERVAL, MY_PRAY_NOTE_DEFALT_TIME)
                )
            }
        }

        mBinding.checkboxBubble.setOnCheckedChangeListener{
                buttonView, isChecked ->
                    EventLogger.sendEventLog("my_memo_lock_state_change_to_$isChecked")
                    SharedPreferenceManager.setBoolean(MY_MEMO_BUBBLE_KEY, isChecked)
        }
        mBinding.checkboxLoading.setOnCheckedChangeListener{
            buttonView, isChecked ->
            EventLogger.sendEventLog("my_memo_ad_state_change_to_$isChecked")
            SharedPreferenceManager.setBoolean(AdDialog.getAdLoadingKey(), isChecked)
        }

        mBinding.fieldMySubject.setOnClickListener {
            // The dialog is seeded with the current interval in milliseconds.
            val dialog = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(GOAL_INTERVAL, MY_PRAY_SUBJECT_DEFALT_TIME))
            dialog.show()
            dialog.setOnViewClickListener { value ->
                var tempTime = 0L
                // Option index to interval: 1 is 15 min, 2 is 30 min, and n from 3 up is (n - 2)
                // hours. For example, 3 gives 3,600,000 and 6 gives 4 hours.
                when (value) {
                    1 ->{
                        tempTime = (ONE_HOUR * 0.25).toLong()
                    }
                    2 -> {
                        tempTime = (ONE_HOUR * 0.5).toLong()
                    }
                    else -> {
                        tempTime = ONE_HOUR * (value - 2).toLong()
                    }
                }
                SharedPreferenceManager.setLong(
                    GOAL_INTERVAL, tempTime
                )
                // Picking an interval always restarts the next delivery at now + new interval,
                // whether or not the delivery is checked.
                mBinding.textMySubjectTime.setText(parseTime(tempTime))
                // Calendar.getInstance().time.time is the current epoch time in milliseconds, the
                // same clock as System.currentTimeMillis() used by the checkboxes.
                val defaultTime = Calendar.getInstance().time.time + tempTime
                CLog.d("DEVTAGtime", "defaultTime - > $defaultTime")
                SharedPreferenceManager.setLong(KEY_GOAL_DELIVERY_TIME, defaultTime)
            }

        }
        mBinding.fieldMyWish.setOnClickListener {

            val dialog = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(WISH_INTERVAL, MY_PRAY_WISH_DEFALT_TIME))
            dialog.show()
            dialog.setOnViewClickListener { value ->
                var tempTime = 0L
                // Same index-to-interval mapping as for the goal field.
                when (value) {
                    1 ->{
                        tempTime = (ONE_HOUR * 0.25).toLong()
                    }
                    2 -> {
                        tempTime = (ONE_HOUR * 0.5).toLong()
                    }
                    else -> {
                        tempTime = ONE_HOUR * (value - 2).toLong()
                    }
                }
                SharedPreferenceManager.setLong(
                        WISH_INTERVAL, tempTime
                )
                mBinding.textMyWishTime.setText(parseTime(tempTime))
                val defaultTime = Calendar.getInstance().time.time + tempTime
                SharedPreferenceManager.setLong(
                    KEY_WISH_DELIVERY_TIME, defaultTime)
            }

        }
        mBinding.fieldMyTodo.setOnClickListener {
            val dialog = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(TODO_INTERVAL, MY_PRAY_TODO_DEFALT_TIME))
            dialog.show()
            dialog.setOnViewClickListener { value ->
                var tempTime = 0L
                // Same index-to-interval mapping as for the goal field.
                when (value) {
                    1 ->{
                        tempTime = (ONE_HOUR * 0.25).toLong()
                    }
                    2 -> {
                        tempTime = (ONE_HOUR * 0.5).toLong()
                    }
                    else -> {
                        tempTime = ONE_HOUR * (value - 2).toLong()
                    }
                }
                SharedPreferenceManager.setLong(
                    TODO_INTERVAL, tempTime
                )
                mBinding.textMyTodoTime.setText(parseTime(tempTime))
                val defaultTime = Calendar.getInstance().time.time + tempTime
                SharedPreferenceManager.setLong(
                    KEY_TODO_DELIVERY_TIME, defaultTime)
            }

        }
        mBinding.fieldMyNote.setOnClickListener {
            val dialog = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(NOTE_INTERVAL, MY_PRAY_NOTE_DEFALT_TIME))
            dialog.show()
            dialog.setOnViewClickListener { value ->
                var tempTime = 0L
                // Same index-to-interval mapping as for the goal field.
                when (value) {
                    1 ->{
                        tempTime = (ONE_HOUR * 0.25).toLong()
                    }
                    2 -> {
                        tempTime = (ONE_HOUR * 0.5).toLong()
                    }
                    else -> {
                        tempTime = ONE_HOUR * (value - 2).toLong()

                    }
                }
                SharedPreferenceManager.setLong(
                        NOTE_INTERVAL, tempTime
                )
                mBinding.textMyNoteTime.setText(parseTime(tempTime))

                val defaultTime = Calendar.getInstance().time.time + tempTime
                SharedPreferenceManager.setLong(
                    KEY_NOTE_DELIVERY_TIME, defaultTime)
            }

        }

        mBinding.btnMySubject.setOnClickListener{
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("Delivery_Type", "pray")
            startActivity(intent)
        }
        mBinding.btnMyWish.setOnClickListener{
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("Delivery_Type", "wish")
            startActivity(intent)
        }
        mBinding.btnMyTodo.setOnClickListener{
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("Delivery_Type", "todo")
            startActivity(intent)
        }
        mBinding.btnMyNote.setOnClickListener{
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("Delivery_Type", "note")
            startActivity(intent)
        }

        //init count button
        val count = SharedPreferenceManager.getInt(KEY_MY_DELIVERY_COUNT, MY_DELIVERY_COUNT_DEFAULT)
        // Only 1 to 5 have buttons. A stored count outside that range leaves no button selected
        // until one is tapped.
        when (count) {
            1 -> mBinding.btnCountOne.isSelected = true
            2 -> mBinding.btnCountTwo.isSelected = true
            3 -> mBinding.btnCountThree.isSelected = true
            4 -> mBinding.btnCountFour.isSelected = true
            5 -> mBinding.btnCountFive.isSelected = true
        }

        // The count is saved as the tapped button's number, from 1 to 5.
        mBinding.btnCountOne.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(KEY_MY_DELIVERY_COUNT,1)
        }
        mBinding.btnCountTwo.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(KEY_MY_DELIVERY_COUNT,2)
        }
        mBinding.btnCountThree.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(KEY_MY_DELIVERY_COUNT,3)
        }
        mBinding.btnCountFour.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(KEY_MY_DELIVERY_COUNT,4)
        }
        mBinding.btnCountFive.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(KEY_MY_DELIVERY_COUNT,5)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding is lateinit, so it must be assigned before applyTheme and initView touch it.
        mBinding =
            ActivityMyMemoDeliverySettingBinding.inflate(getLayoutInflater())
        setContentView(mBinding.getRoot())
        applyTheme()
        initView()
    }

    /**
     * Fills the localized "every %s" resource with the interval text, for example "every 30" plus
     * the minute text.
     */
    fun parseTime(time: Long): String {
        val orgString = getResources().getString(R.string.noti_permission_sub_every)
        return String.format(orgString, convertMinToText(time))
    }
}
