/*
 * Builds the first step of an emotion-based prayer flow: a scrolling list of emotion buttons, laid
 * out two per row, drawn from the activity-scoped PrayViewModel. onCreateView assigns the binding
 * first, and initView and initDateText both rely on it. Tapping an emotion stores its unit code in
 * the shared view model, logs an event and casts the host to PrayActivity to call EmotionAd. The
 * info button is shown only when the database holds an explanation for code "500".
 */
package lib.bible.pray

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import lib.bible.R
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.databinding.FragmentPrayEmotionStepOneBinding
import lib.bible.databinding.ItemPrayEmotionChoiceBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick

class PrayEmotionStepOneFragment : Fragment() {
    lateinit var binding: FragmentPrayEmotionStepOneBinding

    private val viewModel: PrayViewModel by activityViewModels()

    /**
     * Builds one row from one or two emotion maps, reading their "unit_code", "icon" and
     * "unit_name" keys. When second is null, the second button still gets a listener, but that
     * listener does nothing.
     */
    fun inflateEmotionLayout(first: Hashtable<String, String>, second: Hashtable<String, String>?) : View{
        val packageName = this.activity?.packageName ?: ""
        CLog.d("DEVLOG", "짝지 -> $first , second $second")

        val itemPrayEmotionChoiceBinding = ItemPrayEmotionChoiceBinding.inflate(layoutInflater)

        itemPrayEmotionChoiceBinding.emotionBtnFirst.setOnClickListener {
            // A missing "unit_code" makes the tap do nothing: no selection, no log and no ad call.
            val emotionCode = first["unit_code"]
            emotionCode?.let{
                viewModel.setuserSelectEmotion(emotionCode)
                EventLogger.sendEventLog("click_emotion_unitcode_$emotionCode")

                (activity as PrayActivity).EmotionAd()
            }
        }
        itemPrayEmotionChoiceBinding.emotionBtnSecond.setOnClickListener {
            second?.let {
                val emotionCode2 = second["unit_code"]
                emotionCode2?.let {
                    EventLogger.sendEventLog("click_emotion_unitcode_$emotionCode2")
                    viewModel.setuserSelectEmotion(emotionCode2)
                    (activity as PrayActivity).EmotionAd()
                }

            }
        }

        // Icons are looked up by drawable name at runtime. Both lookups share one try block, so an
        // exception on the first icon also skips setting the second.
        try{
            itemPrayEmotionChoiceBinding.emotionImgFirst.setImageResource(resources.getIdentifier(first["icon"] , "drawable" , packageName))
            itemPrayEmotionChoiceBinding.emotionImgSecond.setImageResource(resources.getIdentifier(second?.get("icon") , "drawable" , packageName))
        }catch (e : Exception){

        }
        itemPrayEmotionChoiceBinding.emotionTextFirst.setText(first["unit_name"])
        itemPrayEmotionChoiceBinding.emotionTextSecond.setText(second?.get("unit_name"))

        return itemPrayEmotionChoiceBinding.root
    }

    /**
     * Shows today's date right away. Any later value from the view model's datestr then replaces
     * it.
     */
    fun initDateText(){
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        binding.textDate.setText(dateFormat.format(date))
        // Observing with viewLifecycleOwner ties the observer to this view's lifecycle, so it is
        // dropped when the view is destroyed.
        viewModel.datestr.observe(viewLifecycleOwner){
            binding.textDate.setText(it)
        }
    }

    fun initView(){
        viewModel.getAllEmotion().let {
            // Emotions are laid out two per row
            for(idx in it.indices step 2){
                // With an odd count the last index has no partner. For 5 items, idx runs 0, 2 and
                // 4, and at 4 the check 4+1 == 5 sends null as the second map.
                if (idx + 1 == it.size){
                    binding.layoutAllBtn.addView(
                        inflateEmotionLayout(it[idx] as Hashtable<String, String>
                            , null))
                }else{
                    binding.layoutAllBtn.addView(inflateEmotionLayout(it[idx] as Hashtable<String, String>
                        ,it[idx+1] as Hashtable<String, String> ))
                }
            }
        }
        binding.btnTop.onThrottleClick {
            binding.layoutPrayScroll.fullScroll(View.FOCUS_UP)
        }

        // The scroll-to-top button is visible at any vertical offset other than 0 and hidden at
        // the very top.
        binding.layoutPrayScroll.setOnScrollChangeListener { _, x, y, _, _ ->
            if(y != 0) {
                binding.btnTop.visibility = View.VISIBLE
            } else {
                binding.btnTop.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pray_emotion_step_one, container, false)
        binding.lifecycleOwner = this

        initView()
        initDateText()

        (activity as PrayActivity).initdeliveryTime(500)
        // A null explanation takes the ?: branch, which hides the info button.
        AlwaysPrayDbHelper.getInstance().getPrayExplanation("500")?.let { data ->
            binding.btnInfo.visibility = View.VISIBLE
            binding.btnInfo.onThrottleClick {
                EventLogger.sendEventLog("click_pray_info_500")
                DialogPrayInfo(requireContext(), data, resources.getString(R.string.emotion_sub3)).show()
            }
        } ?:let{
            binding.btnInfo.visibility = View.GONE
        }

        return binding.root
    }
}
