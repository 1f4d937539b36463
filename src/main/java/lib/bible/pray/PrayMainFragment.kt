/*
 * Shows one prayer content from the activity-wide PrayViewModel. Each time prayContent changes,
 * showContent rebuilds the title, text blocks, image, verse lists and paging buttons. It also
 * builds copybuffer, a plain-text copy of the content, along the way. The buttons copy that text,
 * render the export card to a bitmap for sharing or saving, or put the neighbouring content of the
 * category into prayContent, which runs the same rebuild. Scroll changes hide the activity's AI
 * banner and schedule it back through onScrollIdle; subclasses change the layout, the paging and
 * the event handling through the open members.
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
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.R
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.BibleDbHelper
import lib.bible.data.BookItem
import lib.bible.databinding.FragmentPrayMainBinding
import lib.bible.utils.Extensions
import lib.bible.utils.TagsHandler
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick

/**
 * A prayer delivery (category types 1 to 4): the category title, the day, the texts and the
 * verses of the content in PrayViewModel, with copy, share and save-as-image buttons.
 */
open class PrayMainFragment : Fragment(), View.OnClickListener {

    lateinit var binding: FragmentPrayMainBinding
    /**
     * Scoped to the activity, so content set by other screens of the same activity appears here.
     */
    val viewModel: PrayViewModel by activityViewModels()

    // The last capture job
    lateinit var screenjob: Job
    /**
     * The pending banner job, cancelled on each scroll change before a new one starts.
     */
    var nsIdleJob: Job? = null

    // The category of the content shown, and its text as copied to the clipboard
    var category: Hashtable<String, String> = Hashtable()
    var copybuffer: String = ""

    protected open val layoutId: Int
        get() = R.layout.fragment_pray_main

    // Only the etc fragment pages through the contents of a category
    protected open val canMove = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = this
        // Today's date shows until datestr supplies the day of the delivered content.
        binding.textDate.text = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        viewModel.datestr.observe(viewLifecycleOwner) { binding.textDate.text = it }
        viewModel.prayContent.observe(viewLifecycleOwner) { showContent(it) }
        // One listener serves all five buttons; onClick tells them apart.
        for (v in listOf(binding.btnPrayCopy, binding.btnPrayShare, binding.btnPrayDownload, binding.btnPre, binding.btnNext)) {
            v.setOnClickListener(this)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected for as long as the view exists; subclasses supply their own collector through
        // eventCollector.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.flowEvent.collect(eventCollector()) }
        // Scrolling hides the AI banner; it comes back once the scroll rests
        binding.layoutPrayScroll.setOnScrollChangeListener { _, _, _, _, _ ->
            (activity as? PrayActivity)?.let { Extensions.resetBanner(it.aiBanner) }
            nsIdleJob?.cancel()
            onScrollIdle()
        }
    }

    // Takes the day of the delivered content
    protected open fun eventCollector() = FlowCollector<PrayViewModel.Event> {
        // Every other event is ignored here.
        if (it is PrayViewModel.Event.DateEvent) viewModel.setDateStr(it.dateStr)
    }

    protected open fun onScrollIdle() {
        // Kept so the next scroll change can cancel it before the banner returns.
        nsIdleJob = viewLifecycleOwner.lifecycleScope.launch { showAiBannerDelayed() }
    }

    private fun showContent(content: Hashtable<String, String>) {
        // Content without a category code is ignored, and the screen keeps what it showed.
        val code = content["category_code"] ?: return
        (activity as? BaseActivity2)?.preloadAd("delivery_pray_${code}_move")
        val prayDb = AlwaysPrayDbHelper.getOrCreateInstance()
        category = prayDb.getCategory(code)
        val title = category["category_name"] ?: ""
        // copybuffer starts afresh with each content, beginning with the title.
        copybuffer = title
        binding.textPrayTitle.text = title
        binding.prayCategoryName.text = title
        // Each new content starts at the top of the scroll view.
        binding.layoutPrayScroll.scrollTo(0, 0)

        val explanation = prayDb.getPrayExplanation(code)
        binding.btnInfo.visibility = if (explanation != null) View.VISIBLE else View.GONE
        // The handler is replaced with each content; with no explanation the button is hidden and
        // a click shows nothing.
        binding.btnInfo.onThrottleClick {
            EventLogger.sendEventLog("click_pray_info_$code")
            explanation?.let { DialogPrayInfo(requireContext(), it, title).show() }
        }

        // Texts in their order: titles and paragraphs
        binding.layoutContent.removeAllViews()
        val keys = listOf("content1_title", "content1", "content2_title", "content2", "content3_title", "content3",
            "content4_title", "content4", "content5_title", "content5")
        // Missing keys are skipped, so a content with only content2 shows just that block; titles
        // and paragraphs differ only in size and padding.
        for (key in keys) {
            val text = content[key] ?: continue
            addText(binding.layoutContent, text, key.endsWith("_title"))
            copybuffer += "\n" + TagsHandler.stripTags(text)
        }
        val image = content["content1_image"]
        binding.content1ImageField.visibility = if (image != null) View.VISIBLE else View.GONE
        if (image != null) {
            Glide.with(this).load("https://images.example/bible/datas/$image.webp").into(binding.content1ImageField)
        }

        // Verses: each list of verse ids under its title; ids are kept in screen order for the popup
        viewModel.verseCount = 0
        // With no bible_version, or no bible file for it, bibleDb stays null and every verse is
        // skipped.
        val bibleDb = content["bible_version"]?.let { bibleDbOf(it) }
        val idList = ArrayList<Int>()
        binding.listVerse.removeAllViews()
        // Sections run verse1_top, then verse1_bottom to verse10_bottom; a section may have a
        // title without ids, which still shows the title.
        val sections = listOf("verse1_top") + (1..10).map { "verse${it}_bottom" }
        for (section in sections) {
            content[section + "_title"]?.let {
                addText(binding.listVerse, it, true)
                copybuffer += "\n" + TagsHandler.stripTags(it)
            }
            val ids = content[section] ?: continue
            val items = ArrayList<BookItem>()
            for (id in ids.split(",")) {
                // Ids that do not parse or match no row give null and are left out.
                val item = bibleDb?.let { verseOf(it, id.trim()) } ?: continue
                items.add(item)
                idList.add(item.id)
                copybuffer += "\n " + item.title + " " + item.chapter + ":" + item.verse + " \n " + item.contents
            }
            viewModel.plusVerseCount(items.size)
            binding.listVerse.addView(RecyclerView(requireContext()).apply {
                layoutManager = LinearLayoutManager(context)
                // The third argument is where this section's verses start in the shared idList;
                // e.g. after a section of 3 verses, a section of 2 passes 5 minus 2, that is 3.
                adapter = PrayItemAdapter(items, idList, idList.size - items.size)
            })
        }
        // Shown only when at least one verse was found; the popup gets every id in screen order,
        // opened at index 0.
        binding.popupBtn.visibility = if (idList.isEmpty()) View.GONE else View.VISIBLE
        binding.popupBtn.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("idx", 0)
            bundle.putString("search_word", "배달")
            bundle.putSerializable("list", idList as Serializable)
            AppManager.openPraySearchResult(bundle)
        }

        // Paging between the contents of a moving category, from 1 to their count
        val index = content["content_index"]?.toIntOrNull() ?: 1
        // Paging needs both a fragment that allows it and a category whose moving value is the
        // string "1".
        val moving = canMove && category["moving"] == "1"
        val maxIndex = prayDb.countContentByCategory(code)
        // INVISIBLE keeps the buttons' space; e.g. content 1 of 4 shows only next, and content 4
        // of 4 shows only previous.
        binding.btnPre.visibility = if (moving && index > 1) View.VISIBLE else View.INVISIBLE
        binding.btnNext.visibility = if (moving && index < maxIndex) View.VISIBLE else View.INVISIBLE
    }

    private fun addText(parent: ViewGroup, text: String, isTitle: Boolean) {
        val view = TextView(requireContext())
        // TagsHandler turns the text's tags into styling here, while the copy strips them instead.
        view.text = TagsHandler.render(text)
        view.setTextColor(Color.BLACK)
        view.textSize = if (isTitle) 17f else 15f
        view.setPadding(0, if (isTitle) 24 else 8, 0, 8)
        parent.addView(view)
    }

    // The bible file of a version code, e.g. "700" for bible_700_....db
    private fun bibleDbOf(version: String): BibleDbHelper? {
        // Takes the first file of each map entry and keeps the last whose second
        // underscore-separated part equals the version; with no match, null.
        val file = AppManager.bibleSet.getBibleMap().values.map { it[0] }
            .lastOrNull { it.split("_").getOrNull(1) == version } ?: return null
        return BibleDbHelper(file, 1)
    }

    /**
     * Any failure, from a non-numeric id to a query error, gives null so the verse is skipped; use
     * closes the cursor either way.
     */
    private fun verseOf(bibleDb: BibleDbHelper, id: String): BookItem? = try {
        bibleDb.queryVerseById(id.toInt()).use { if (it.moveToFirst()) BookItem.fromCursor(it) else null }
    } catch (e: Exception) {
        null
    }

    /** The whole card as a bitmap, white where it is transparent. */
    suspend fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap? {
        screenjob = Job()
        return withContext(Dispatchers.Main + screenjob) {
            // Sizes are raised to at least 1, because a bitmap cannot be 0 wide or high, which a
            // view not yet laid out would give.
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            view.draw(canvas)
            bitmap
        }
    }

    /**
     * With ok, hides the buttons and shows the category name and logo so the card reads well as
     * an image, and returns that image; without, puts the buttons back and returns null.
     */
    suspend fun goneViewForScreen(ok: Boolean): Bitmap? {
        val buttons = if (ok) View.INVISIBLE else View.VISIBLE
        binding.btnPrayCopy.visibility = buttons
        binding.btnPrayShare.visibility = buttons
        binding.btnPrayDownload.visibility = buttons
        binding.prayCategoryName.visibility = if (ok) View.VISIBLE else View.GONE
        binding.imagePrayLogo.visibility = if (ok) View.VISIBLE else View.INVISIBLE
        if (!ok) return null
        val card = binding.layoutPrayExport
        // The card is drawn while the buttons are hidden, and the call with false then puts them
        // back.
        return getBitmapFromView(card, card.width, card.height).also { goneViewForScreen(false) }
    }

    fun shareBitmap(bitmap: Bitmap) {
        lifecycleScope.launch { ImgUtill.shareBitmap(binding.root, bitmap) }
    }

    override fun onClick(v: View?) {
        // Falls back to code 101 for the event names when no content is loaded.
        val code = viewModel.prayContent.value?.get("category_code") ?: "101"
        when (v) {
            binding.btnPrayCopy -> {
                EventLogger.sendEventLog("click_copy_$code")
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("복사", copybuffer + "\n" + getString(lib.page.core.R.string.clipboard_last_ment)))
                Toast.makeText(activity, R.string.complete_copy, Toast.LENGTH_SHORT).show()
            }
            binding.btnPrayShare -> {
                EventLogger.sendEventLog("click_share_$code")
                // Runs in a coroutine because capturing suspends; a null bitmap shares nothing.
                lifecycleScope.launch { goneViewForScreen(true)?.let { shareBitmap(it) } }
            }
            binding.btnPrayDownload -> {
                EventLogger.sendEventLog("click_download_$code")
                lifecycleScope.launch { goneViewForScreen(true)?.let { ImgUtill.saveImage(binding.btnPrayDownload, it) } }
            }
            binding.btnPre, binding.btnNext -> {
                // Paging needs loaded content. The neighbour is looked up by code and index, and
                // setting it rebuilds the screen through the prayContent observer.
                val content = viewModel.prayContent.value ?: return
                val index = content["content_index"]?.toIntOrNull() ?: 1
                val prayDb = AlwaysPrayDbHelper.getOrCreateInstance()
                val moved = if (v == binding.btnNext) prayDb.getNextContent(code.toInt(), index)
                else prayDb.getPreviousContent(code.toInt(), index)
                // When there is no neighbour at that end, the content stays as it is.
                moved?.let { viewModel.setprayContent(it) }
            }
        }
    }
}
