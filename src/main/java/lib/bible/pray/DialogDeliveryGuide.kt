package lib.bible.pray

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.bible.R
import lib.bible.databinding.DialogDeliveryGuideBinding
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.goalDefaultBoolean
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.keyGoalDeliveryTime
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.keyNoteDeliveryTime
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.keyTodoDeliveryTime
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.keyWishDeliveryTime
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.myPrayGoalDefaltBooleanStr
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.myPrayNoteDefaltBooleanStr
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.myPrayTodoDefaltBooleanStr
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.myPrayWishDefaltBooleanStr
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.noteDefaultBoolean
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.todoDefaultBoolean
import lib.bible.userdelivery.MyMemoDeliverySettingActivity.Companion.wishDefaultBoolean
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog

class DialogDeliveryGuide : BaseCoreDialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so reading it before the view is created
     * throws.
     */
    lateinit var binding : DialogDeliveryGuideBinding

    /**
     * Walks the four delivery-time keys and picks a fixed clock time for a key only when that
     * type's stored default flag is true. The flag read falls back to the matching default
     * constant when nothing is stored. A key whose flag is false keeps its stored time, because
     * defaultTime stays empty.
     */
    private fun initMemoDefaultTime(){
        arrayOf(keyGoalDeliveryTime,keyWishDeliveryTime,keyTodoDeliveryTime,keyNoteDeliveryTime).forEach {

            var defaultTime :String = ""
            var timeMilli :Long=0L
            if(it == keyGoalDeliveryTime){
                if (SharedPreferenceManager.getBoolean(myPrayGoalDefaltBooleanStr, goalDefaultBoolean)) {
                    SharedPreferenceManager.putBoolean(myPrayGoalDefaltBooleanStr, goalDefaultBoolean)
                    defaultTime = "21:00"
                }
            }else if(it == keyWishDeliveryTime){
                if (SharedPreferenceManager.getBoolean(myPrayWishDefaltBooleanStr, wishDefaultBoolean)) {
                    SharedPreferenceManager.putBoolean(myPrayWishDefaltBooleanStr, wishDefaultBoolean)
                    defaultTime = "19:00"
                }
            }else if(it == keyTodoDeliveryTime){
                if (SharedPreferenceManager.getBoolean(myPrayTodoDefaltBooleanStr, todoDefaultBoolean)) {
                    SharedPreferenceManager.putBoolean(myPrayTodoDefaltBooleanStr, todoDefaultBoolean)
                    defaultTime = "09:00"
                }
            }else if(it == keyNoteDeliveryTime){
                if (SharedPreferenceManager.getBoolean(myPrayNoteDefaltBooleanStr, noteDefaultBoolean)) {
                    SharedPreferenceManager.putBoolean(myPrayNoteDefaltBooleanStr, noteDefaultBoolean)
                    defaultTime = "14:30"
                }
            }

            if(defaultTime.isNotEmpty()==true){

                var date = SimpleDateFormat("yyyy-MM-dd",Locale.US).format(Date())
                date += " "+  defaultTime
                var df = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                // SimpleDateFormat parses in the device's default time zone, so the stored
                // milliseconds mean that wall-clock time locally; Locale.US only fixes the digit
                // and pattern handling.
                timeMilli =  df.parse(date).time


                SharedPreferenceManager.putLong(it,timeMilli)
               CLog.w("Time Set type : ${it}, time : ${timeMilli}")
            }

        }
    }

    private fun startInitDeliveryTime(){
        // Sets the flag as soon as the view is created, so the guide counts as completed even if
        // the user closes it at once.
        SharedPreferenceManager.putBoolean("delivery_guide_complete",true)
    }

    /**
     * Holds a single callback; a later addDismisListener call replaces the earlier one.
     */
    var dismisListener :(()->Unit)? = null
    fun addDismisListener(listener: () -> Unit){
        dismisListener = listener
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogDeliveryGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for every close path, whether btnClose's dismiss() or a
        // system dismissal.
        dismisListener?.invoke()
    }
    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the window fills the screen and keeps its partly
        // transparent backdrop color. When the dialog or its window is null, the safe calls skip
        // this.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(
                Color.parseColor("#CC282851")))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener{
            dismiss()
        }
        startInitDeliveryTime()
        // With no attached context the message keeps its layout text, because the spannable is
        // built only inside this block.
        context?.let { ctx->
            val color =  ctx.getColor(R.color.statistics_bar_color)
            val ments = ctx.getString(R.string.tutorial_guide_ment)
            val colorMent = ctx.getString(R.string.tutorial_guide_char)

            // tutorial_guide_char must appear inside tutorial_guide_ment; start comes from
            // indexOf, and the span covers exactly that first occurrence.
            val start = ments.indexOf(colorMent)
            val end = start + colorMent.length
            val spannable = SpannableString(ments)
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.textMent.text  = spannable
        }
    }

}
