/*
 * Shows the second step of an emotion-based prayer page. It turns the prayer content map held in
 * the shared PrayViewModel into titled text blocks and verse lists, and lets the user copy, save
 * or share the result. onCreateView asks the view model to load content for category "500" with
 * the chosen emotion. initView then observes prayContent and, on each emission, resolves verse ids
 * through a BibleDbHelper picked by bible_version. observeEmotionStep reveals more of the content
 * when the step reaches 3. Every shown block also appends its text to copybuffer, and saving or
 * sharing goes through goneViewForScreen and getBitmapFromView, which switch the page to a capture
 * layout, draw it into a bitmap and switch it back.
 */
package lib.bible.pray

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Hashtable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.R
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.BibleDbHelper
import lib.bible.data.BookItem
import lib.bible.databinding.FragmentPrayEmotionStepTwoBinding
import lib.bible.events.EventLogger
import lib.bible.utils.Extensions.scrollToView
import lib.page.core.ad.nativead.rect.NativeAdmobView
import lib.page.core.util.CLog
import lib.page.core.util.ViewExtensions.onThrottleClick

/**
 * Must be hosted by PrayActivity: onCreateView casts activity to it for setEmotionOk and for the
 * ad config, so any other host throws ClassCastException there.
 */
class PrayEmotionStepTwoFragment : Fragment() {
    /**
     * Data binding for the layout, assigned in onCreateView; every other method touches views
     * through it, so none of them may run before it is set.
     */
    lateinit var binding : FragmentPrayEmotionStepTwoBinding
    /**
     * Category row for the current content's category_code, reloaded on each prayContent emission;
     * its category_name heads the page and starts copybuffer.
     */
    lateinit var category:Hashtable<String,String>
    /**
     * Scoped to the host activity, so the content, date and step it holds are shared with the
     * other screens of that activity.
     */
    private val viewModel: PrayViewModel by activityViewModels()
    /**
     * Job of the latest capture started by getBitmapFromView; it cancels itself after handing over
     * the bitmap.
     */
    lateinit var screenjob : Job
    /**
     * Plain text of everything shown, in display order. It is reset to the category name on each
     * content emission and extended by setTextViewcontent, the verse loops, step three and the
     * copy button.
     */
    private var copybuffer = ""
    /**
     * Verse database for the content's bible_version. It is set only when that key exists, and
     * gettypeData returns null for every id while it is still unset.
     */
    private lateinit var baseDbHelper : BibleDbHelper


    /**
     * Registers the observers that build the page. Each prayContent emission rebuilds every
     * section from the map, so each view's visibility is set in both branches rather than assumed
     * from the previous content.
     */
    fun initView(){
        // Today's date in year-month-day form is shown until datestr emits its own text.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

        binding.textDate.text=simpleDateFormat.format(Date())

        // datestr replaces the default date whenever it emits, for as long as the view exists.
        viewModel.datestr.observe(viewLifecycleOwner){
            binding.textDate.text = it
        }
        // datas maps layout keys to strings, and a missing key hides its view. verseCount is
        // zeroed first because every verse section below adds its own count, and the popup button
        // at the end depends on the total.
        viewModel.prayContent.observe(viewLifecycleOwner){datas->
            viewModel.verseCount=0
          val bibleversion = datas.get("bible_version")
            // Without bible_version, the helper from an earlier emission stays in use, or none at
            // all on the first emission.
            bibleversion?.let {
                baseDbHelper = BibleDbHelper(getbibleversion(it),1)
            }
            // Ids of all verses resolved on this emission, in section order; each adapter receives
            // it together with the index where its own section's ids start.
            val totalidxlist = ArrayList<Int>()



            // New content replaces the old, so the scroll view jumps back to the top.
            binding.layoutPrayScroll.fullScroll(View.FOCUS_UP)
            val dbcontrol = AlwaysPrayDbHelper.getInstance()
            // The !! throws if the map lacks category_code.
            category = dbcontrol.getCategory(datas.get("category_code")!!)
            CLog.d("JDOE","category - > " + category)

            // The copied text is rebuilt from scratch for this content, starting with the category
            // name.
            copybuffer = category.get("category_name").toString()

            // The category name appears both as the page title and in prayCategoryName, which
            // goneViewForScreen shows only in the capture layout.
            binding.textPrayTitle.text = category.get("category_name")
            binding.prayCategoryName.text = category.get("category_name")


            // Each setTextViewcontent call both fills its view and appends to copybuffer, so the
            // order of calls here is also the order of the copied text.
            setTextViewcontent(binding.textPrayVerse1TopTitle,"verse1_top_title",datas)
            if(datas.containsKey("verse1_top")){
                binding.recyclerPrayVerse1Top.visibility = View.VISIBLE
                val bottomlist = ArrayList<BookItem>()
                val recyclerPrayVerse = binding.recyclerPrayVerse1Top

                // The section value is a comma-separated list of verse ids, split by
                // checkBottomverse.
                val secbottomtablename = checkBottomverse(datas,"verse1_top")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                // Each verse adds its title, chapter:verse and contents to the
                                // copied text, on separate lines.
                                copybuffer = copybuffer+"\n "+ bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }
                // Reports this section's verse count toward the total that decides whether the
                // popup button shows.
                viewModel.plusVerseCount(bottomlist.size)
                recyclerPrayVerse.layoutManager = LinearLayoutManager(activity)
                // This section's ids were just appended to totalidxlist, so its size minus this
                // section's count is where they start. With 2 verses here and 3 in the next
                // section, the offsets are 0 and then 2.
                recyclerPrayVerse.adapter = PrayItemType8Recyclerview(bottomlist,totalidxlist, totalidxlist.size - bottomlist.size)
            }else{
                binding.recyclerPrayVerse1Top.visibility = View.GONE
            }


            // The content1 blocks sit between the first verse list and the verse1_bottom section,
            // and they keep that position in the copied text.
            setTextViewcontent(binding.textPrayContent1Title,"content1_title",datas)
            setTextViewcontent(binding.textPrayContent1,"content1",datas)


            // Section titles are appended after a newline and a space, the same prefix the verse
            // lines use.
            if(datas.containsKey("verse1_bottom_title")){
                binding.textPrayVerse1ContentBottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse1ContentBottomTitle.text = datas.get("verse1_bottom_title")
                copybuffer = copybuffer+"\n "+ datas.get("verse1_bottom_title")
            }else{
                binding.textPrayVerse1ContentBottomTitle.visibility = View.GONE
            }

            // Repeats the verse1_top handling for its own key and recycler, while totalidxlist
            // keeps growing across all sections.
            if(datas.containsKey("verse1_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse1ContentBottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse1ContentBottom

                val secbottomtablename = checkBottomverse(datas,"verse1_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer+"\n "+ bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                // Same offset rule as above: the start index of this section's ids within
                // totalidxlist.
                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)

                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse1ContentBottom.visibility = View.GONE
            }


            // The content1_image value names a .webp file on a remote host. Glide loads it with
            // the application context, so the request follows the application lifecycle rather
            // than this fragment's.
            if(datas.containsKey("content1_image")){
                binding.content1ImageField.visibility = View.VISIBLE
                activity?.applicationContext?.let {
                    Glide.with(it)
                        .load("https://cdn.example/bible/datas/"+datas.get("content1_image").toString()+".webp")
                        .into(binding.content1ImageField)
                }
            }else{
                binding.content1ImageField.visibility = View.GONE
            }


            if(datas.containsKey("verse2_bottom_title")){
                copybuffer = copybuffer +"\n "+datas.get("verse2_bottom_title")
                binding.textPrayVerse2ContentBottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse2ContentBottomTitle.text = datas.get("verse2_bottom_title")
            }else{
                binding.textPrayVerse2ContentBottomTitle.visibility = View.GONE
            }
            if(datas.containsKey("verse2_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse2ContentBottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse2ContentBottom

                val secbottomtablename = checkBottomverse(datas,"verse2_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer+"\n "+ bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)

                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse2ContentBottom.visibility = View.GONE
            }

            // At step two, the content2 to content5 blocks stay hidden; observeEmotionStep reveals
            // content2 and content3 once the step reaches 3.
            if(viewModel.emotionstep.value==2){
                binding.textPrayContent2Title.visibility = View.GONE
                binding.textPrayContent2.visibility = View.GONE
                binding.textPrayContent3Title.visibility = View.GONE
                binding.textPrayContent3.visibility = View.GONE
                binding.textPrayContent4Title.visibility = View.GONE
                binding.textPrayContent4.visibility = View.GONE
                binding.textPrayContent5Title.visibility = View.GONE
                binding.textPrayContent5.visibility = View.GONE
            }

            if(datas.containsKey("verse3_bottom_title")){
                binding.textPrayVerse3BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse3BottomTitle.text = datas.get("verse3_bottom_title")
                copybuffer = copybuffer+"\n "+ datas.get("verse3_bottom_title")
            }else{
                binding.textPrayVerse3BottomTitle.visibility = View.GONE
            }
            // Same verse-section pattern as verse1_top, for the third section.
            if(datas.containsKey("verse3_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse3Bottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse3Bottom

                val secbottomtablename = checkBottomverse(datas,"verse3_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer+"\n "+ bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)

                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse3Bottom.visibility = View.GONE
            }

            if(datas.containsKey("verse4_bottom_title")){
                binding.textPrayVerse4BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse4BottomTitle.text = datas.get("verse4_bottom_title")
                copybuffer = copybuffer+"\n "+ datas.get("verse4_bottom_title")
            }else{
                binding.textPrayVerse4BottomTitle.visibility = View.GONE
            }
            // Same verse-section pattern, for the fourth section.
            if(datas.containsKey("verse4_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse4Bottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse4Bottom

                val secbottomtablename = checkBottomverse(datas,"verse4_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer+"\n "+ bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)
                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse4Bottom.visibility = View.GONE
            }


            if(datas.containsKey("verse5_bottom_title")){
                binding.textPrayVerse5BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse5BottomTitle.text = datas.get("verse5_bottom_title")
                copybuffer = copybuffer +"\n "+ datas.get("verse5_bottom_title")
            }else{
                binding.textPrayVerse5BottomTitle.visibility = View.GONE
            }
            // Same verse-section pattern, for the fifth section.
            if(datas.containsKey("verse5_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse5Bottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse5Bottom

                val secbottomtablename = checkBottomverse(datas,"verse5_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer +"\n "+bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)
                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse5Bottom.visibility = View.GONE
            }


            if(datas.containsKey("verse6_bottom_title")){
                binding.textPrayVerse6BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse6BottomTitle.text = datas.get("verse6_bottom_title")
                copybuffer = copybuffer +"\n "+datas.get("verse6_bottom_title")
            }else{
                binding.textPrayVerse6BottomTitle.visibility = View.GONE
            }
            // Same verse-section pattern, for the sixth section.
            if(datas.containsKey("verse6_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse6Bottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse6Bottom

                val secbottomtablename = checkBottomverse(datas,"verse6_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer +"\n "+ bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)
                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse6Bottom.visibility = View.GONE
            }

            if(datas.containsKey("verse7_bottom_title")){
                binding.textPrayVerse7BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse7BottomTitle.text = datas.get("verse7_bottom_title")
                copybuffer = copybuffer +"\n "+datas.get("verse7_bottom_title")
            }else{
                binding.textPrayVerse7BottomTitle.visibility = View.GONE
            }
            // Same verse-section pattern, for the seventh section.
            if(datas.containsKey("verse7_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse7Bottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse7Bottom
                val secbottomtablename = checkBottomverse(datas,"verse7_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer +"\n "+ bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)
                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse7Bottom.visibility = View.GONE
            }

            if(datas.containsKey("verse8_bottom_title")){
                binding.textPrayVerse8BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse8BottomTitle.text = datas.get("verse8_bottom_title")
                copybuffer = copybuffer +"\n "+datas.get("verse8_bottom_title")
            }else{
                binding.textPrayVerse8BottomTitle.visibility = View.GONE
            }
            // Same verse-section pattern, for the eighth section.
            if(datas.containsKey("verse8_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse8Bottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse8Bottom
                val secbottomtablename = checkBottomverse(datas,"verse8_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer +"\n "+bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)

                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse8Bottom.visibility = View.GONE
            }

            // For verse9 and verse10, the enclosing title layout is made visible and the title
            // text is filled inside it.
            if(datas.containsKey("verse9_bottom_title")){
                binding.layoutPrayVerse9BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse9BottomTitle.text = datas.get("verse9_bottom_title")
                copybuffer = copybuffer+"\n "+ datas.get("verse9_bottom_title")
            }else{
                binding.textPrayVerse9BottomTitle.visibility = View.GONE
            }

            if(datas.containsKey("verse9_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse9Bottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse9Bottom
                val secbottomtablename = checkBottomverse(datas,"verse9_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer+"\n "+bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)
                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse9Bottom.visibility = View.GONE
            }

            if(datas.containsKey("verse10_bottom_title")){
                binding.layoutPrayVerse10BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse10BottomTitle.text = datas.get("verse10_bottom_title")
                copybuffer = copybuffer+"\n "+ datas.get("verse10_bottom_title")
            }else{
                binding.textPrayVerse10BottomTitle.visibility = View.GONE
            }

            if(datas.containsKey("verse10_bottom")){
                val bottomlist = ArrayList<BookItem>()
                binding.recyclerPrayVerse10Bottom.visibility = View.VISIBLE
                val recyclerPrayVerse = binding.recyclerPrayVerse10Bottom
                val secbottomtablename = checkBottomverse(datas,"verse10_bottom")
                secbottomtablename?.let {
                    it.forEach { tablidx->
                        try {
                            val bookitem = gettypeData(tablidx)
                            bookitem?.let {
                                bottomlist.add(bookitem)
                                totalidxlist.add(bookitem.id)
                                copybuffer = copybuffer+"\n "+bookitem.title+" "+ bookitem.chapter+":"+bookitem.verse+" \n "+ bookitem.contents+" "
                            }

                        }catch (e :Exception){

                        }
                    }
                }

                recyclerPrayVerse.adapter= PrayItemType8Recyclerview(bottomlist,totalidxlist,totalidxlist.size-bottomlist.size)
                viewModel.plusVerseCount(bottomlist.size)
            }else{
                binding.recyclerPrayVerse10Bottom.visibility = View.GONE
            }

            // verseCount now holds the sum reported by every shown section, so the button appears
            // only when at least one verse id resolved to a row.
            if(viewModel.verseCount >0){
                binding.popupBtn.visibility = View.VISIBLE

                // Opens the search result screen with index 0, a fixed search word and the ids of
                // every verse shown on the page, in display order.
                binding.popupBtn.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putInt("idx",0)
                    bundle.putString("search_word","배달")
                    bundle.putSerializable("list",totalidxlist)
                    AppManager.openPraySearchResult(bundle)
                }
            }else{
                binding.popupBtn.visibility = View.GONE
            }

        }
    }

    /**
     * Maps the step to the progress bar and its label: step 3 gives progress 2 and the text "2/2".
     * Reaching step 3 reveals the second part of the prayer.
     */
    fun observeEmotionStep(){

        viewModel.emotionstep.observe(viewLifecycleOwner){
            binding.progressbarQuiz.progress = it-1
            binding.textQuizStep.text = "${(it-1).toString()}/2"

            if(it==3){
                // Uses the latest content already delivered; if none has arrived yet, only the
                // fade and scroll below run.
                val datas = viewModel.prayContent.value
                datas?.let {
                    setTextViewcontent(binding.textPrayContent2Title,"content2_title",it)
                    setTextViewcontent(binding.textPrayContent2,"content2",it)
                    setTextViewcontent(binding.textPrayContent3Title,"content3_title",it)
                    setTextViewcontent(binding.textPrayContent3,"content3",it)
                    binding.fieldRect.visibility = View.VISIBLE


                    // Category 101 is the fallback when the content lacks category_code.
                    val categorycode = datas.get("category_code") ?: "101"

                    // The explanation decides whether the info button shows at all; with none, the
                    // button is hidden.
                    val explaination =
                        AlwaysPrayDbHelper.getInstance().getPrayExplanation(categorycode)
                    val title = datas["category_name"] ?: ""

                    if (explaination != null) {
                        binding.btnInfo.visibility = View.VISIBLE

                        // Pressing the button opens DialogPrayInfo with the explanation and the
                        // content's category_name, or an empty title when that key is absent.
                        binding.btnInfo.onThrottleClick {
                            DialogPrayInfo(requireContext(), explaination, title).show()
                        }

                    } else {
                        binding.btnInfo.visibility = View.GONE
                    }




                }
                // The fade-ins run on the main thread. The 100 ms pause before scrolling gives the
                // newly shown fieldRect time to be laid out, so scrollToView can reach its
                // position.
                activity?.lifecycleScope?.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main){
                        binding.fieldRect.fadeIn()
                        binding.textPrayContent2Title.fadeIn()
                        binding.textPrayContent2.fadeIn()

                    }
                    delay(100)
                    withContext(Dispatchers.Main) {
                        binding.layoutPrayScroll.scrollToView(binding.fieldRect)
                    }
                }



            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before anything below touches a view.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_pray_emotion_step_two,container,false)
        binding.lifecycleOwner = this


        (activity as PrayActivity).setEmotionOk(false)
        // Content is loaded for category 500 with the selected emotion only if one was chosen;
        // otherwise initView never runs and the page keeps its layout defaults.
        viewModel.userSelectEmotion.value?.let {
            viewModel.initWithCategoryCodeOnlyEmotion("500",it)
            initView()
        }
        btnOnClick()
        observeEmotionStep()


        // Same explanation lookup as at step three, plus an event log. Nothing happens while there
        // is no content or no explanation.
        binding.btnInfo.onThrottleClick {
            val datas = viewModel.prayContent.value
            datas?.let {

                val categorycode = datas.get("category_code") ?: "101"

                val explaination =
                    AlwaysPrayDbHelper.getInstance().getPrayExplanation(categorycode)
                val title = datas["category_name"] ?: ""
                if (explaination != null) {
                    lib.page.core.util.EventLogger.sendEventLog("click_pray_info_500")
                    DialogPrayInfo(requireContext(), explaination, title).show()

                }
            }
        }


        // The verse detail area stays hidden until step three fades it in.
        binding.fieldRect.visibility = View.GONE

        // The ad key comes from the host's ad config under delivery_emotion_mid. The ad view
        // becomes visible only after a load succeeds, and it is hidden on failure or when no key
        // exists.
        val rectad = (activity as PrayActivity).openAdConfig?.interstitionNativeAd?.keyset?.get("delivery_emotion_mid")

        rectad?.let {adkey->
            binding.rectNativeAdView.showInstant("delivery_emotion_mid",adkey,object : NativeAdmobView.AdListenr{
                override fun onFail() {
                    binding.rectNativeAdView.visibility = View.GONE
                }

                override fun onLoaded() {
                    binding.rectNativeAdView.visibility = View.VISIBLE
                }

            })
        }?:run{
            binding.rectNativeAdView.visibility = View.GONE
        }

        return binding.root
    }

    /**
     * Shows the value stored under data in text and appends it to copybuffer after a newline. A
     * missing key hides the view and adds nothing to the copied text.
     */
    fun setTextViewcontent(text : TextView,data:String,table : Hashtable<String,String>){
        if(table.containsKey(data)){

            text.text=table.get(data)
            copybuffer = copybuffer+"\n"+ table.get(data).toString()
            text.visibility = View.VISIBLE
        }else{
            text.visibility = View.GONE
        }
    }


    /**
     * Splits the value under checkKey on commas, so "12,34" gives ["12","34"]. Pieces are not
     * trimmed, so "12, 34" leaves " 34", which fails toInt in gettypeData and is skipped. Returns
     * null when the key is absent.
     */
    fun checkBottomverse(table:Hashtable<String,String>,checkKey:String):List<String>?{
        if(table.containsKey(checkKey)){
            return table.get(checkKey)?.split(",")
        }else{
            return null
        }
    }

    /**
     * Parses itemid as an int, queries baseDbHelper for that verse and builds a BookItem from the
     * first row. An empty result gives null. So does any Throwable, including a non-numeric id or
     * baseDbHelper not yet being set.
     */
    fun gettypeData(itemid:String): BookItem? {
        var bookitem : BookItem? = null
        try {

            val cursor = baseDbHelper.queryVerseById(itemid.toInt())
            if (cursor.count > 0) {
                cursor.moveToFirst()
                bookitem = BookItem.fromCursor(cursor)
            }
            cursor.close()
        }catch (e:Throwable){

        }
        return bookitem
    }

    /**
     * Finds the database name whose first version entry, split on underscores, has version as its
     * second part: an entry "x_v1" matches version "v1" and is returned. When several entries
     * match, the last one in iteration order wins; with none, the result is an empty string.
     */
    fun getbibleversion(version:String):String{
        var resultDbname = ""
        AppManager.bibleSet.versionMap.entries.forEach {
            if(((it.value)[0] as String).split("_")[1]==version){
                resultDbname = ((it.value)[0] as String)
            }
        }
        CLog.d("JDOE","resultDbname - ? "+resultDbname )

        return resultDbname
    }


    /**
     * Wires the top, copy, download and share buttons and the scroll listener; onCreateView calls
     * it once.
     */
    fun btnOnClick(){

        binding.btnTop.onThrottleClick {
            binding.layoutPrayScroll.fullScroll(View.FOCUS_UP)
        }


        // The top button is visible whenever the page is scrolled away from the very top.
        binding.layoutPrayScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if(scrollY!=0){
                binding.btnTop.visibility = View.VISIBLE
            }else{
                binding.btnTop.visibility = View.GONE
            }
        })

        // Logs the click under the category code, or 101 without one. It then copies copybuffer
        // plus a closing line from the core string resources as plain text and shows a
        // confirmation toast.
        binding.btnPrayCopy.setOnClickListener {
            context?.let {
                viewModel.prayContent.value?.let {
                    val title =
                        it["category_code"] ?: "101"
                    EventLogger.logEvent(requireContext(), "click_copy_${title}")
                }
            }
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            copybuffer = copybuffer+"\n"+getString(lib.page.core.R.string.clipboard_last_ment)
            val clip = ClipData.newPlainText("복사",copybuffer)
            Toast.makeText(
                activity,
                resources.getString(R.string.complete_copy),
                Toast.LENGTH_SHORT
            ).show()
            clipboard.setPrimaryClip(clip)
        }
        binding.btnPrayDownload.setOnClickListener { view ->
            context?.let {
                viewModel.prayContent.value?.let {
                    val title =
                        it["category_code"] ?: "101"
                    EventLogger.logEvent(requireContext(), "click_download_${title}")

                }
            }
            // Runs as a main-thread coroutine because goneViewForScreen changes views and then
            // waits about a second for the bitmap; saveImage is called only if a bitmap came back.
            lifecycleScope.launch(Dispatchers.Main) {
                goneViewForScreen(true)?.let {
                    ImgUtill.saveImage(view, it)
                }
            }
        }

        binding.btnPrayShare.setOnClickListener { view ->
            context?.let {
               viewModel.prayContent.value?.let {
                   val title =
                       it["category_code"] ?: "101"
                   EventLogger.logEvent(requireContext(), "click_share_${title}")

               }
            }
            // Same capture path as download, with the bitmap handed to ImgUtill.shareBitmap
            // instead.
            lifecycleScope.launch(Dispatchers.Main) {

                goneViewForScreen(true)?.let {
                    ImgUtill.shareBitmap(view, it)
                }
            }
        }
    }

    /**
     * Animates alpha from 0 to 1 over durationMillis, one second by default; fillAfter keeps the
     * view fully opaque once the animation ends.
     */
    fun View.fadeIn(durationMillis: Long = 1000) {
        val anim = AlphaAnimation(0.0f, 1.0f).apply {
            this.duration = durationMillis
            fillAfter = true
        }
        startAnimation(anim)
    }

    // Switches the views between capture layout and normal layout; when ok, returns a capture of the content
    suspend fun goneViewForScreen(ok: Boolean): Bitmap? {

        // With ok true, the category name and logo appear and the three buttons turn INVISIBLE,
        // which keeps their space in the layout; with false, this is undone.
        if (ok){
            binding.prayCategoryName.visibility= View.VISIBLE
            binding.btnPrayDownload.visibility = View.INVISIBLE
            binding.btnPrayShare.visibility = View.INVISIBLE
            binding.btnPrayCopy.visibility = View.INVISIBLE
            binding.imagePrayLogo.visibility = View.VISIBLE
        }else{
            binding.prayCategoryName.visibility= View.GONE
            binding.imagePrayLogo.visibility = View.INVISIBLE
            binding.btnPrayDownload.visibility = View.VISIBLE
            binding.btnPrayShare.visibility = View.VISIBLE
            binding.btnPrayCopy.visibility = View.VISIBLE
        }

        // The deferred lets this suspend function wait for a result produced in a separate
        // main-thread coroutine.
        val captureJob = CompletableDeferred<Bitmap?>()

        CoroutineScope(Dispatchers.Main).launch {

            // The restore call made from getBitmapFromView passes false and gets null at once, so
            // restoring never starts another capture.
            if(!ok){
                captureJob.complete(null)
                return@launch
            }

            // getBitmapFromView calls goneViewForScreen(false) after drawing, so the page is back
            // in its normal layout before this deferred completes.
            captureJob.complete(getBitmapFromView(binding.layoutPrayScroll))
        }

        return captureJob.await()
    }

    // Draws the scroll content onto a bitmap after a one second delay
    suspend fun getBitmapFromView(t: View): Bitmap? {

        // Completed from the main-thread block below; await suspends the caller until then.
        val callback = CompletableDeferred<Bitmap?>()

        // The one-second wait gives the visibility changes made in goneViewForScreen time to be
        // laid out before anything is drawn.
        screenjob = CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            // The bitmap takes the full size of the scroll view's child, so the whole page is
            // captured, not only the visible part; a zero width or height makes createBitmap
            // throw.
            var bitmap = Bitmap.createBitmap(
                binding.layoutPrayScroll.getChildAt(0).width,
                binding.layoutPrayScroll.getChildAt(0).height,
                Bitmap.Config.ARGB_8888
            )
            var canvas = Canvas(bitmap)
            // The given view's background is painted first, or plain white when it has none, so
            // the saved image has no transparent areas.
            if(t.background!=null){
                t.background.draw(canvas)
            }else{
                canvas.drawColor(Color.WHITE)
            }

            // Drawing the view tree and restoring the buttons run on the main thread. The export
            // layout is drawn over the background, and the buttons come back before the bitmap is
            // handed to the waiting caller.
            withContext(Dispatchers.Main){
                binding.layoutPrayExport.draw(canvas)
                goneViewForScreen(false)
                callback.complete(bitmap)
                screenjob.cancel()
            }
        }
        return callback.await()
    }

}
