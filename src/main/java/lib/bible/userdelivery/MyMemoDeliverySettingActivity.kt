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

class MyMemoDeliverySettingActivity : LockScreenActivity2() {

    /**
     * Assigned in onCreate before applyTheme and initView run; any earlier use throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var mBinding: ActivityMyMemoDeliverySettingBinding

    /**
     * Preference keys and defaults are public companion values, so code outside this class can
     * name the same keys without repeating the strings.
     */
    companion object {
        val goalDefaultBoolean = false
        val noteDefaultBoolean = false
        val todoDefaultBoolean = false
        val wishDefaultBoolean = false
        val myMemoBubbleDefault = true
        val myMemoLoadingDefault = true
        val myPraySubjectDefaltTime = 24 * 60 * 60 * 1000L //DAY
        val myPrayWishDefaltTime = 24 * 60 * 60 * 1000L //DAY
        val myPrayTodoDefaltTime = 12 * 60 * 60 * 1000L
        val myPrayNoteDefaltTime = 24 * 60 * 60 * 1000L //DAY
        /**
         * The goal flag, interval and delivery keys all contain SUBJECT, and they back the
         * checkMySubject, fieldMySubject and textMySubjectTime widgets.
         */
        val myPrayGoalDefaltBooleanStr = "MY_PRAY_SUBJECT_DEFALT_BOOLEAN"
        val myPrayWishDefaltBooleanStr = "MY_PRAY_WISH_DEFALT_BOOLEAN"
        val myPrayTodoDefaltBooleanStr = "MY_PRAY_TODO_DEFALT_BOOLEAN"
        val myPrayNoteDefaltBooleanStr = "MY_PRAY_NOTE_DEFALT_BOOLEAN"
        val myMemoBubbleKey = "MY_MEMO_BUBBLE_KEY"
        val goalInterval = "MY_PRAY_SUBJECT_INTERVAL"
        val wishInterval = "MY_PRAY_WISH_INTERVAL"
        val todoInterval = "MY_PRAY_TODO_INTERVAL"
        val noteInterval = "MY_PRAY_NOTE_INTERVAL"
        val keyGoalDeliveryTime = "MY_PRAY_SUBJECT_DELIVERY"
        val keyWishDeliveryTime = "MY_PRAY_WISH_DELIVERY"
        val keyTodoDeliveryTime = "MY_PRAY_TODO_DELIVERY"
        val keyNoteDeliveryTime = "MY_PRAY_NOTE_DELIVERY"
        /**
         * One hour is 3,600,000 ms; it is the unit for both the dialog index mapping and
         * convertMinToText.
         */
        val oneHour = 60 * 60 * 1000L
        val myPrayDeliveryAccessCount = "MY_PRAY_DELIVERY_ACCESS_COUNT"
        val myDeliveryShowGuideCount = "MY_DELIVERY_SHOW_GUIDE_COUNT"
        val myDeliveryGuideDone = "MY_DELIVERY_GUIDE_DONE"

        val keyMyDeliveryCount = "MY_DELIVERY_COUNT_KEY"
        /**
         * Count button that is selected when no count has been stored yet.
         */
        val myDeliveryCountDefault = 3
        val keyMyDeliveryDoneShow = "MY_DELIVERY_DONE_SHOW"
        val keyMyDeliveryContinueShow = "MY_DELIVERY_CONTINUE_SHOW"
    }

    /**
     * Clears all five count buttons before selecting the tapped one, so exactly one count button
     * stays selected after any tap.
     */
    private fun updateSelection(selView: View){
        mBinding.btnCountOne.isSelected = false
        mBinding.btnCountTwo.isSelected = false
        mBinding.btnCountThree.isSelected = false
        mBinding.btnCountFour.isSelected = false
        mBinding.btnCountFive.isSelected = false
        selView.isSelected = true
    }

    /**
     * Colors the close button and title bar with the app bar color from ThemeManager, and makes
     * the close button finish the activity.
     */
    fun applyTheme(){
        ThemeManager.applyAppBarTheme(this)
        mBinding.buttonClose.setBackgroundColor(ThemeManager.getAppBarColor())
        mBinding.layoutSettingTitle.setBackgroundColor(ThemeManager.getAppBarColor())

        mBinding.buttonClose.setOnClickListener{
            finish()
        }
    }

    /**
     * The argument is in milliseconds, not minutes: 900,000 gives "15" plus the minute text,
     * 1,800,000 gives "30" plus the minute text, and anything else is divided by one hour as a
     * whole number, so 7,200,000 gives "2" plus the hour text.
     */
    fun convertMinToText(min : Long): String {
        // return text format that dialogValue
        CLog.d("DEVTAG", "covert " + min)
        val minText = getResources().getString(R.string.minute)
        val hourText = getResources().getString(R.string.hour)

        // (3,600,000 * 0.25).toLong() is exactly 900,000, so the equality test matches the value
        // the interval dialog stores for index 1.
        return if (min == (oneHour * 0.25).toLong()) {
            "15" + minText
        } else if (min == (oneHour * 0.5).toLong()) {
            "30" + minText
        } else {
            "" + min / oneHour + hourText
        }
    }

    fun initView(){

        // Each label shows the stored interval, or the category default when nothing has been
        // saved, passed through parseTime.
        mBinding.textMySubjectTime.setText(
            parseTime(SharedPreferenceManager.getLong(goalInterval, myPraySubjectDefaltTime))
        )
        mBinding.textMyWishTime.setText(
            parseTime(SharedPreferenceManager.getLong(wishInterval, myPrayWishDefaltTime))
        )
        mBinding.textMyTodoTime.setText(
            parseTime(SharedPreferenceManager.getLong(todoInterval, myPrayTodoDefaltTime))
        )
        mBinding.textMyNoteTime.setText(
            parseTime(SharedPreferenceManager.getLong(noteInterval, myPrayNoteDefaltTime))
        )
        // The checked states are restored before any listener is attached, so loading the screen
        // neither writes the flags back nor moves a delivery time.
        mBinding.checkMySubject.setChecked(
            SharedPreferenceManager.getBoolean(myPrayGoalDefaltBooleanStr, goalDefaultBoolean)
        )
        mBinding.checkMyWish.setChecked(
            SharedPreferenceManager.getBoolean(myPrayWishDefaltBooleanStr, wishDefaultBoolean)
        )
        mBinding.checkMyTodo.setChecked(
            SharedPreferenceManager.getBoolean(myPrayTodoDefaltBooleanStr, todoDefaultBoolean)
        )
        mBinding.checkMyNote.setChecked(
            SharedPreferenceManager.getBoolean(myPrayNoteDefaltBooleanStr, noteDefaultBoolean)
        )
        mBinding.checkboxBubble.setChecked(
            SharedPreferenceManager.getBoolean(myMemoBubbleKey, myMemoBubbleDefault)
        )
        mBinding.checkboxLoading.setChecked(
            SharedPreferenceManager.getBoolean(AdDialog.getAdLoadingKey(), myMemoLoadingDefault)
        )
        // The flag is saved on every change, but the next delivery time is set only when the box
        // is turned on, to now plus the current interval; turning it off leaves the old delivery
        // time stored.
        mBinding.checkMySubject.setOnCheckedChangeListener{ buttonView, isChecked ->
            SharedPreferenceManager.setBoolean(myPrayGoalDefaltBooleanStr, isChecked)
            if(isChecked){
                SharedPreferenceManager.setLong(
                    keyGoalDeliveryTime
                    , System.currentTimeMillis() + SharedPreferenceManager.getLong(goalInterval, myPraySubjectDefaltTime)
                )
            }
        }
        mBinding.checkMyWish.setOnCheckedChangeListener{ buttonView, isChecked ->
            SharedPreferenceManager.setBoolean(myPrayWishDefaltBooleanStr, isChecked)
            if(isChecked){
                SharedPreferenceManager.setLong(
                    keyWishDeliveryTime
                    , System.currentTimeMillis() + SharedPreferenceManager.getLong(wishInterval, myPrayWishDefaltTime)
                )
            }

        }
        mBinding.checkMyTodo.setOnCheckedChangeListener{ buttonView, isChecked ->
            SharedPreferenceManager.setBoolean(myPrayTodoDefaltBooleanStr, isChecked)
            if(isChecked){
                SharedPreferenceManager.setLong(
                    keyTodoDeliveryTime
                    , System.currentTimeMillis() + SharedPreferenceManager.getLong(todoInterval, myPrayTodoDefaltTime)
                )
            }
        }
        mBinding.checkMyNote.setOnCheckedChangeListener{ buttonView, isChecked ->
            SharedPreferenceManager.setBoolean(myPrayNoteDefaltBooleanStr, isChecked)
            if(isChecked){
                SharedPreferenceManager.setLong(
                    keyNoteDeliveryTime
                    , System.currentTimeMillis() + SharedPreferenceManager.getLong(noteInterval, myPrayNoteDefaltTime)
                )
            }
        }

        // Logs an event whose name ends in the new state (true or false), then saves the bubble
        // setting.
        mBinding.checkboxBubble.setOnCheckedChangeListener{
                buttonView, isChecked ->
                    EventLogger.sendEventLog("my_memo_lock_state_change_to_$isChecked")
                    SharedPreferenceManager.setBoolean(myMemoBubbleKey, isChecked)
        }
        // The ad-loading key comes from AdDialog, so this checkbox and that class read and write
        // the same preference.
        mBinding.checkboxLoading.setOnCheckedChangeListener{
            buttonView, isChecked ->
            EventLogger.sendEventLog("my_memo_ad_state_change_to_$isChecked")
            SharedPreferenceManager.setBoolean(AdDialog.getAdLoadingKey(), isChecked)
        }

        mBinding.fieldMySubject.setOnClickListener {
            // The dialog opens with the current stored interval; the listener is attached after
            // show(), and only it writes new values.
            val dialog = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(goalInterval, myPraySubjectDefaltTime))
            dialog.show()
            dialog.setValueListener { value ->
                var tempTime = 0L
                // Maps the dialog index to milliseconds: 1 gives 15 minutes, 2 gives 30 minutes,
                // and n of 3 or more gives n - 2 hours, so 5 gives 3 hours = 10,800,000 ms.
                when (value) {
                    1 ->{
                        tempTime = (oneHour * 0.25).toLong()
                    }
                    2 -> {
                        tempTime = (oneHour * 0.5).toLong()
                    }
                    else -> {
                        tempTime = oneHour * (value - 2).toLong()
                    }
                }
                SharedPreferenceManager.setLong(
                    goalInterval, tempTime
                )
                mBinding.textMySubjectTime.setText(parseTime(tempTime))
                // Calendar.getInstance().time.time is the current epoch time in ms; the next
                // delivery moves to now plus the new interval even when the category checkbox is
                // off.
                val defaultTime = Calendar.getInstance().time.time + tempTime
                CLog.d("DEVTAGtime", "defaultTime - > $defaultTime")
                SharedPreferenceManager.setLong(keyGoalDeliveryTime, defaultTime)
            }

        }
        // Same flow as the subject row, using the wish interval and delivery keys.
        mBinding.fieldMyWish.setOnClickListener {

            val dialog = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(wishInterval, myPrayWishDefaltTime))
            dialog.show()
            dialog.setValueListener { value ->
                var tempTime = 0L
                when (value) {
                    1 ->{
                        tempTime = (oneHour * 0.25).toLong()
                    }
                    2 -> {
                        tempTime = (oneHour * 0.5).toLong()
                    }
                    else -> {
                        tempTime = oneHour * (value - 2).toLong()
                    }
                }
                SharedPreferenceManager.setLong(
                        wishInterval, tempTime
                )
                mBinding.textMyWishTime.setText(parseTime(tempTime))
                val defaultTime = Calendar.getInstance().time.time + tempTime
                SharedPreferenceManager.setLong(
                    keyWishDeliveryTime, defaultTime)
            }

        }
        mBinding.fieldMyTodo.setOnClickListener {
            val dialog = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(todoInterval, myPrayTodoDefaltTime))
            dialog.show()
            dialog.setValueListener { value ->
                var tempTime = 0L
                when (value) {
                    1 ->{
                        tempTime = (oneHour * 0.25).toLong()
                    }
                    2 -> {
                        tempTime = (oneHour * 0.5).toLong()
                    }
                    else -> {
                        tempTime = oneHour * (value - 2).toLong()
                    }
                }
                SharedPreferenceManager.setLong(
                    todoInterval, tempTime
                )
                mBinding.textMyTodoTime.setText(parseTime(tempTime))
                val defaultTime = Calendar.getInstance().time.time + tempTime
                SharedPreferenceManager.setLong(
                    keyTodoDeliveryTime, defaultTime)
            }

        }
        // Same flow as the subject row, using the note interval and delivery keys.
        mBinding.fieldMyNote.setOnClickListener {
            val dialog = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(noteInterval, myPrayNoteDefaltTime))
            dialog.show()
            dialog.setValueListener { value ->
                var tempTime = 0L
                when (value) {
                    1 ->{
                        tempTime = (oneHour * 0.25).toLong()
                    }
                    2 -> {
                        tempTime = (oneHour * 0.5).toLong()
                    }
                    else -> {
                        tempTime = oneHour * (value - 2).toLong()

                    }
                }
                SharedPreferenceManager.setLong(
                        noteInterval, tempTime
                )
                mBinding.textMyNoteTime.setText(parseTime(tempTime))

                val defaultTime = Calendar.getInstance().time.time + tempTime
                SharedPreferenceManager.setLong(
                    keyNoteDeliveryTime, defaultTime)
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
        val count = SharedPreferenceManager.getInt(keyMyDeliveryCount, myDeliveryCountDefault)
        // A stored count outside 1..5 matches no branch, so no count button starts selected.
        when (count) {
            1 -> mBinding.btnCountOne.isSelected = true
            2 -> mBinding.btnCountTwo.isSelected = true
            3 -> mBinding.btnCountThree.isSelected = true
            4 -> mBinding.btnCountFour.isSelected = true
            5 -> mBinding.btnCountFive.isSelected = true
        }

        // Each count button saves its own number, so the stored count is between 1 and 5 after any
        // tap.
        mBinding.btnCountOne.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(keyMyDeliveryCount,1)
        }
        mBinding.btnCountTwo.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(keyMyDeliveryCount,2)
        }
        mBinding.btnCountThree.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(keyMyDeliveryCount,3)
        }
        mBinding.btnCountFour.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(keyMyDeliveryCount,4)
        }
        mBinding.btnCountFive.setOnClickListener {
            updateSelection(it)
            SharedPreferenceManager.setInt(keyMyDeliveryCount,5)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before applyTheme and initView, because both go through mBinding.
        mBinding =
            ActivityMyMemoDeliverySettingBinding.inflate(getLayoutInflater())
        setContentView(mBinding.getRoot())
        applyTheme()
        initView()
    }

    /**
     * Inserts the converted interval text into the noti_permission_sub_every string with
     * String.format, so that resource needs a placeholder that accepts a string; 1,800,000 ms
     * inserts "30" plus the minute text.
     */
    fun parseTime(time: Long): String {
        val orgString = getResources().getString(R.string.noti_permission_sub_every)
        return String.format(orgString, convertMinToText(time))
    }
}
