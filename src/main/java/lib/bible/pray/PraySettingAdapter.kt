/*
 * Renders a RecyclerView list of prayer-delivery settings from PraySettingData items, choosing an
 * image row, a text-only row or a section header from each item's viewType ordinal. Lists arrive
 * through submitList, which rereads the stored view-type preference into isImage and hands the
 * list to an AsyncListDiffer. getItemCount, getItemViewType and onBindViewHolder all read that
 * differ's current list. Rows whose type is 6 (quiz) or whose category code is "152" (chapter
 * summary) get fixed texts and their own click routes, while other categories show a time that
 * opens DialogTimePray. User actions are only passed out through the nullable click lambdas, which
 * do nothing while unset.
 */
package lib.bible.pray

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.databinding.ItemPraySettingBinding
import lib.bible.databinding.ItemPraySettingHeaderBinding
import lib.bible.databinding.ItemPraySettingNoImageBinding
import lib.bible.pray.entity.PrayExplaination
import lib.bible.pray.entity.PraySettingData
import lib.bible.utils.Extensions
import lib.bible.utils.UiUtil
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.ViewExtensions.onThrottleClick

/**
 * currentChapter and currentBookId are read only when a quiz row is bound or clicked, so changing
 * them affects rows bound or clicked afterwards.
 */
class PraySettingAdapter(
    var currentChapter: Int,
    var currentBookId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items match only when they are the same instance, so a list of newly built objects is diffed
     * as removals plus insertions rather than in-place updates.
     */
    val differCallback: DiffUtil.ItemCallback<PraySettingData> = object : DiffUtil.ItemCallback<PraySettingData>() {
        override fun areItemsTheSame(oldItem: PraySettingData, newItem: PraySettingData): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: PraySettingData,
            newItem: PraySettingData
        ): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * The differ computes the diff off the main thread and posts the changes to this adapter;
     * every read of item data goes through currentList.
     */
    val asyncListDiffer = AsyncListDiffer(this, differCallback)
    /**
     * Receives the checkbox, time text and delivery field of the row bound at position 1, and
     * fires again on every rebind of that position.
     */
    var initFirstViews : ((CheckBox ,TextView ,ConstraintLayout ) -> Unit)? = null
    /**
     * True when the stored "delivery_setting_view_type" is "image" or has never been stored,
     * because "image" is the default; only the header reads it, to choose its top padding.
     */
    var isImage = SharedPreferenceManager.getString("delivery_setting_view_type", "image") == "image"

    inner class ViewHolderTypeNormalImage(val binding: ItemPraySettingBinding) :
        RecyclerView.ViewHolder(binding.root) {



        /**
         * Fills the row in layers: base values from checkData, then overrides for quiz and summary
         * rows, then listeners, icon, image and the explanation button; listeners are reassigned
         * on each bind because holders are recycled.
         */
        fun bind(
            data: PraySettingData,
            position: Int,
        ) {
            // Quiz rows may later replace this with the question text of the current chapter's
            // quiz.
            binding.textDescription.text = data?.category?.content
            data?.category?.let { setting ->
                binding.textItemPrayTitle.text = setting.checkData.categoryName
                // The label shows the user's time if set, else the default time, plus " >";
                // splitTimeToString strips that suffix before parsing, so the two must stay in
                // step.
                if (setting.checkData.userSetting.isNullOrEmpty()) {
                    binding.textItemPrayTime.text = setting.checkData.defaultTime + " >"
                } else {
                    binding.textItemPrayTime.text = setting.checkData.userSetting + " >"
                }
                // An enable value of 1 checks the box; any other value leaves it unchecked.
                binding.checkItemPray.isChecked = IntToBoolean(setting.checkData.enable )


                // A type-6 row overrides the title, subtitle and time label, and its click opens
                // the quiz instead of the delivery screen.
                if(checkNotNull(setting.checkData).type == 6){
                    binding.textItemPrayTitle.text = "성경퀴즈"

                    binding.textSubdes.text = "▸ 성경을 순서대로 읽을 때, 한 장이 끝날 때마다 관련된 성경퀴즈가 자동으로 나옵니다."
                    binding.textSubdes.visibility = View.VISIBLE
                    binding.root.setOnClickListener(null)
                    binding.textItemPrayTime.text = "장 완료 시"

                    // Stays 1 when no quiz id exists for the current chapter and book; whichever
                    // value results is what the click passes to clickPrayQuiz.
                    var quizPosition = 1
                    AlwaysPrayDbHelper.getInstance().getQuizIdByChapter(currentChapter,currentBookId)?.let { quizId ->
                        quizPosition = quizId

                        // The pair's first value indexes into the list of maps in second; for
                        // example, first = 2 takes the "question" entry of the third map.
                        AlwaysPrayDbHelper.getInstance().getQuizPosition(quizId)?.let { quizData ->
                            binding.textDescription.text =  quizData.second[quizData.first]["question"] as CharSequence?
                        }
                    }

                    binding.root.setOnClickListener{
                        clickPrayQuiz?.invoke(quizPosition)
                    }
                } else if (setting.checkData.categoryCode == "152") {
                    binding.textSubdes.visibility = View.VISIBLE
                    if (checkNotNull(data?.category).summaryType == PraySummaryFragment.startSummary){ //시작
                        binding.textItemPrayTitle.text = binding.root.resources.getString(R.string.setting_summary_text_one)
                        binding.textItemPrayTime.text = "장 시작 시"
                        binding.textSubdes.text = binding.root.resources.getString(R.string.setting_summary_text_one_sub)
                        binding.checkItemPray.isChecked = SharedPreferenceManager.getBoolean(PraySummaryFragment.startChapterSummary, true)


                    }else { //장 완료 시


                        binding.checkItemPray.isChecked = SharedPreferenceManager.getBoolean(PraySummaryFragment.endChapterSummary, false)
                        binding.textItemPrayTitle.text = binding.root.resources.getString(R.string.setting_summary_text_two)
                        binding.textItemPrayTime.text = "장 완료 시"
                        binding.textSubdes.text =binding.root.resources.getString(R.string.setting_summary_text_two_sub)

                    }
                    // Sends "chapter_summary_Start" or "chapter_summary_End" with the summaryId as
                    // an Int; no call is made when summaryId is null.
                    binding.root.onThrottleClick{

                        var intValue = checkNotNull(data.category).summaryId?.toInt()
                        if(intValue != null){
                            clickPraySummary?.invoke(if(checkNotNull(data.category).summaryType==PraySummaryFragment.startSummary)"chapter_summary_Start" else "chapter_summary_End",intValue)
                        }
                    }




                }else{
                    // Other categories hide the subtitle and send the category code as an Int; a
                    // non-numeric code makes toInt throw NumberFormatException on click.
                    binding.textSubdes.visibility = View.GONE
                    binding.root.setOnClickListener {
                        clickPrayDelivery?.invoke(setting.checkData.categoryCode.toInt())
                    }
                }

                // Only ordinary categories open the picker, seeded from the label: "07:30 >" gives
                // hour 7 and minute 30. A choice is reported first, then written back with
                // two-digit fields so the next parse works.
                binding.fieldSettingTime.onThrottleClick {
                    if (setting.checkData.categoryCode != "152" && setting.checkData.type != 6) {
                        val timeData = splitTimeToString(binding.textItemPrayTime.text.toString())
                        val dialogTimePray = DialogTimePray(binding.root.context, timeData[0].toInt(), timeData[1].toInt(), )
                        dialogTimePray.setOnTimeChanged { hour, minute ->
                            clickChangeTime?.invoke(hour, minute, setting.checkData.categoryCode, position)
                            binding.textItemPrayTime.text = "${Extensions.toTwoDigitString(hour)}:${Extensions.toTwoDigitString(minute)} >"
                        }
                        dialogTimePray.show()
                    }
                }


                // The category's "icon" name is resolved as a drawable in the app package; any
                // exception from setting it is swallowed and leaves the current image in place.
                var icondata = AlwaysPrayDbHelper.getInstance().getCategory(setting.checkData.categoryCode)["icon"] as String?
                CLog.d("DEVLOG","icondata -> $icondata")
                try{
                    binding.imageItemPrayIcon.setImageResource(binding.root.resources
                        .getIdentifier(icondata, "drawable",  binding.root.context.packageName))
                }catch (e:Exception){

                }
                binding.checkItemPray.setOnClickListener {
                    // summaryType is sent as well because both summary rows share code "152" and
                    // only it tells them apart.
                    clickChangeEnable?.invoke(setting.checkData.categoryCode, binding.checkItemPray.isChecked, position, checkNotNull(data?.category).summaryType)
                }
            }
            // Loads a remote webp named by category.imageUrl, center-cropped with 15dp rounded
            // corners, with Glide bound to imgView's lifecycle.
            Glide
                .with(binding.imgView)
                .load(
                    "https://app.example/bible/datas/" + data?.category?.imageUrl + ".webp"
                )
                .transform(CenterCrop(), RoundedCorners(UiUtil.dpToPx(15)))
                .into(binding.imgView)
            if(position==1){
                initFirstViews?.invoke(binding.checkItemPray,binding.textItemPrayTime,binding.fieldDelivery)
            }
            binding.checkItemPray.setButtonDrawable(ThemeManager.getCheckboxSettingDrawable())
            // The button is shown and wired only when an explanation exists; otherwise the block
            // after the elvis hides it, so a recycled row does not keep it visible.
            data.explanation?.let { explaination ->
                binding.btnExplain.visibility = View.VISIBLE
                binding.btnExplain.onThrottleClick {
                    clickPrayInfo?.invoke(explaination, data?.category?.checkData?.categoryName ?: "")
                }

            } ?: { binding.btnExplain.visibility = View.GONE }.invoke()

        }
    }

    /**
     * Text-only row with the same branches as the image row but no remote image or description
     * text; its quiz click and time picker differ as noted below.
     */
    inner class ViewHolderTypeNormalText(val binding: ItemPraySettingNoImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: PraySettingData,
            position: Int,
        ) {
            data?.category?.let { setting ->
                binding.textItemPrayTitle.text = setting.checkData!!.categoryName
                if (setting.checkData!!.userSetting.isNullOrEmpty()) {
                    binding.textItemPrayTime.text = setting.checkData!!.defaultTime + " >"
                } else {
                    binding.textItemPrayTime.text = setting.checkData!!.userSetting + " >"
                }


                binding.checkItemPray.isChecked = IntToBoolean(setting.checkData!!.enable )
                if (setting.checkData!!.type == 6) { // 성경 퀴즈
                    binding.textItemPrayTitle.text = "성경퀴즈"
                    binding.textSubdes.text = "▸ 성경을 순서대로 읽을 때, 한 장이 끝날 때마다 관련된 성경퀴즈가 자동으로 나옵니다."
                    binding.textSubdes.visibility = View.VISIBLE

                    binding.textItemPrayTime.text = "장 완료 시"

                    // The quiz id is looked up at click time, using the chapter and book current
                    // at that moment; nothing is sent when no quiz is found.
                    binding.root.onThrottleClick{
                        AlwaysPrayDbHelper.getInstance().getQuizIdByChapter(currentChapter,currentBookId)?.let { quizId->
                            clickPrayQuiz?.invoke(quizId)
                        }
                    }




                }else if (setting.checkData!!.categoryCode == "152") { // 성경 장요약


                  // Same summary handling as the image row: start defaults to checked, completion
                  // to unchecked, and the click sends the matching key with summaryId.
                  binding.textSubdes.visibility = View.VISIBLE
                    if (checkNotNull(data?.category).summaryType == PraySummaryFragment.startSummary){ //시작

                        binding.textItemPrayTitle.text = binding.root.resources.getString(R.string.setting_summary_text_one)
                        binding.textItemPrayTime.text = "장 시작 시"
                        binding.textSubdes.text = binding.root.resources.getString(R.string.setting_summary_text_one_sub)
                        binding.checkItemPray.isChecked = SharedPreferenceManager.getBoolean(PraySummaryFragment.startChapterSummary, true)


                    }else { //장 완료 시


                        binding.checkItemPray.isChecked = SharedPreferenceManager.getBoolean(PraySummaryFragment.endChapterSummary, false)
                        binding.textItemPrayTitle.text = binding.root.resources.getString(R.string.setting_summary_text_two)
                        binding.textItemPrayTime.text = "장 완료 시"

                        binding.textSubdes.text =binding.root.resources.getString(R.string.setting_summary_text_two_sub)

                    }



                    binding.root.onThrottleClick{

                        var intValue = checkNotNull(data.category).summaryId?.toInt()
                        if(intValue != null){
                            clickPraySummary?.invoke(if(checkNotNull(data.category).summaryType==PraySummaryFragment.startSummary)"chapter_summary_Start" else "chapter_summary_End",intValue)
                        }


                    }


                } else {
                    binding.textSubdes.visibility = View.GONE

                    binding.root.setOnClickListener{
                        clickPrayDelivery?.invoke(setting.checkData!!.categoryCode.toInt())
                    }



                }

                // Reports code, new checked state, adapter position and summaryType, as in the
                // image row.
                binding.checkItemPray.setOnClickListener {
                    clickChangeEnable?.invoke(setting.checkData.categoryCode, binding.checkItemPray.isChecked, position, checkNotNull(data?.category).summaryType)
                }


                // Here the picker opens from the time text itself rather than a surrounding field,
                // with the same parsing and write-back.
                binding.textItemPrayTime.onThrottleClick{
                    if (setting.checkData!!.categoryCode != "152" && setting.checkData!!.type !=6)
                    {
                        var timeData = splitTimeToString(binding.textItemPrayTime.text.toString())
                        var dialogTimePray = DialogTimePray(binding.textItemPrayTime.context, timeData[0].toInt(),timeData[1].toInt(), )
                        dialogTimePray.setOnTimeChanged { hour, minute ->
                            clickChangeTime?.invoke(hour, minute, setting.checkData.categoryCode, position)
                            binding.textItemPrayTime.text = "${Extensions.toTwoDigitString(hour)}:${Extensions.toTwoDigitString(minute)} >"
                        }
                        dialogTimePray.show()
                    }

                }
                // Icon lookup matches the image row, and exceptions are ignored the same way.
                var icondata = AlwaysPrayDbHelper.getInstance().getCategory(setting.checkData!!.categoryCode)["icon"] as String?
                try{
                    binding.imageItemPrayIcon.setImageResource(binding.root.context.resources
                        .getIdentifier(icondata, "drawable",  binding.root.context.packageName))
                }catch (e:Exception){

                }
            }

            binding.checkItemPray.setButtonDrawable(ThemeManager.getCheckboxSettingDrawable())

                 // Gives the host the views of the row at position 1, the same hook as the image
                 // row.
                 if(position==1){
                     initFirstViews?.invoke(binding.checkItemPray,binding.textItemPrayTime,binding.fieldDelivery)
                 }


        }
    }

    inner class ViewHolderTypeHeader(
        val binding: ItemPraySettingHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: PraySettingData,
            position: Int
        ) {

            // Adds 16dp of top padding only to headers after the first when isImage is false;
            // padding is reset otherwise because a reused holder keeps the old value.
            if(position!=0 && !isImage) binding.root.setPadding(0,UiUtil.dpToPx(16),0,0) else binding.root.setPadding(0,0,0,0)
            // The header name is the "subject_name" entry of subjects; a null map or missing key
            // leaves the text empty.
            binding.textHeader.text = data.subjects?.get("subject_name") as String?
        }
    }

    /**
     * Removes every " >" and splits on ":", so "21:05 >" gives ["21", "05"]; callers index parts 0
     * and 1 and call toInt, so a label without two numeric parts throws.
     */
    fun splitTimeToString(data: String):List<String>{
        var dataText = data.replace(" >","")

        return dataText.split(":");
    }



    /**
     * Arguments are category code, new checked state, adapter position and summaryType.
     */
    var clickChangeEnable: ((String, Boolean, Int, Int) -> Unit)? = null
    /**
     * Arguments are hour, minute, category code and adapter position.
     */
    var clickChangeTime: ((Int, Int, String, Int) -> Unit)? = null
    var clickPrayDelivery: ((Int) -> Unit)? = null
    var clickPrayQuiz: ((Int) -> Unit)? = null
    var clickPrayInfo: ((PrayExplaination, String) -> Unit)? = null
    var clickPraySummary: ((String, Int) -> Unit)? = null
    /**
     * Rereads the view-type preference before diffing so rows bound afterwards use the new mode;
     * AsyncListDiffer runs callBack once the new list has been committed.
     */
    fun submitList(newItemList: List<PraySettingData>,callBack: Runnable? = null) {
        isImage = SharedPreferenceManager.getString("delivery_setting_view_type", "image") == "image"

        asyncListDiffer.submitList(newItemList,callBack)
    }


    override fun getItemCount(): Int {

        return asyncListDiffer.currentList.size
    }

    /**
     * Maps 1 to true and every other value, including 0 and negatives, to false.
     */
    fun IntToBoolean(data : Int): Boolean{
        return data == 1
    }

    /**
     * Dispatches by holder class, and each holder gets the same currentList entry and position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolderTypeNormalImage) {
            holder.bind(asyncListDiffer.currentList[position], position)
        } else if (holder is ViewHolderTypeNormalText) {
            holder.bind(asyncListDiffer.currentList[position],position)
        }else if (holder is ViewHolderTypeHeader) {
            holder.bind(asyncListDiffer.currentList[position],position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type; onCreateViewHolder compares it against the
        // NORMALIMAGE and NORMALTEXT ordinals.
        return asyncListDiffer.currentList[position].viewType.ordinal
    }

    /**
     * Any view type other than the two row types becomes a header, and each layout is inflated
     * unattached so the parent supplies its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PraySettingViewmodel.Companion.PraySettingViewType.NORMALIMAGE.ordinal) {


            ViewHolderTypeNormalImage(
                ItemPraySettingBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }else  if(viewType == PraySettingViewmodel.Companion.PraySettingViewType.NORMALTEXT.ordinal){
            ViewHolderTypeNormalText(
                ItemPraySettingNoImageBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }else {
            ViewHolderTypeHeader(
                ItemPraySettingHeaderBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

        }
    }
}
