/*
 * Renders one prayer summary page from the activity-scoped PrayViewModel's prayContent table. An
 * observer registered in initView fills the title, explanation button, quiz label, content texts,
 * an image and up to eleven verse lists, and rebuilds copybuffer as a plain-text copy of
 * everything shown. Verse ids in the table are resolved through a BibleDbHelper picked from the
 * table's bible_version, so that helper has to be assigned before gettypeData can return rows. The
 * bottom buttons all go through onClick: they open or close the extra section, step to the next or
 * previous content through AlwaysPrayDbHelper (with a native ad after a stored number of moves),
 * copy copybuffer to the clipboard, or capture the scroll content as a bitmap to save or share.
 * onCreateView inflates binding first, and only then calls initView and the listener setup that
 * read it.
 */
package lib.bible.pray

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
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
import lib.bible.BibleApplication
import lib.bible.R
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.BibleDataManager
import lib.bible.data.BibleDbHelper
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.databinding.FragmentPraySummaryBinding
import lib.bible.popup.DialogSelector
import lib.bible.utils.Extensions
import lib.bible.utils.TagsHandler
import lib.bible.utils.UiUtil
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick

class PraySummaryFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView. Every method here that touches binding needs the view to have been
     * created first.
     */
    lateinit var binding : FragmentPraySummaryBinding
    /**
     * Shared with the host activity, so a table set anywhere through setprayContent, including by
     * the next and previous buttons below, reaches the observer in initView.
     */
    val viewModel: PrayViewModel by activityViewModels()
    /**
     * Tracks whether layoutToggle is open. The toggle branch of onClick flips it, and
     * doNextStepOne sets it to true.
     */
    private var isToggled = false

    /**
     * Replaced only when a content table carries bible_version. If it was never assigned, reading
     * it in gettypeData throws, and that method's catch turns the throw into a null item.
     */
    private lateinit var baseDbHelper: BibleDbHelper

    /**
     * Holds the capture coroutine from the latest getBitmapFromView call. Each capture overwrites
     * it.
     */
    lateinit var screenjob : Job

    /**
     * The category row for the current category_code. The content observer reads category_name,
     * moving and category_code from it, and the datestr observer reads category_code.
     */
    var category  : Hashtable<String, String> = Hashtable()
    /**
     * Restarted from the title on every content update, then extended in display order with each
     * shown text and verse. The copy button puts it on the clipboard.
     */
    var copybuffer : String = ""
    /**
     * Android Q and later: inserts a MediaStore image row under DCIM/ImageSave marked pending,
     * writes the PNG at quality 100 through a file descriptor for that row, then clears the
     * pending flag so the gallery lists the image. If insert returns null, nothing is written.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveImageOnAboveAndroidQ(bitmap: Bitmap) {
        // The current time in milliseconds makes the display name differ between saves.
        val fileName = "cck" + System.currentTimeMillis() + ".png"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/ImageSave")
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // A pending row stays hidden from other apps while its bytes are still being written.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val imageUri = activity?.contentResolver?.let { contentResolver ->
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        }

        try {
            imageUri?.let { uri ->
                val image = activity?.contentResolver?.openFileDescriptor(uri, "w", null)

                image?.let { it ->
                    val fos = FileOutputStream(image.fileDescriptor)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.close()

                    // Clearing the values first means the update changes only the pending column.
                    // Video.Media.IS_PENDING is inherited from MediaColumns, so it names the same
                    // column that was set above.
                    contentValues.clear()
                    contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                    activity?.contentResolver?.update(uri, contentValues, null, null)

                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Before Android Q: writes the PNG straight into DCIM/imageSave on external storage, creating
     * the folder if needed. This needs WRITE_EXTERNAL_STORAGE, which imgSaveOnClick checks before
     * calling.
     */
    private fun saveImageOnUnderAndroidQ(bitmap: Bitmap) {
        val fileName = System.currentTimeMillis().toString() + ".png"
        val externalStorage = Environment.getExternalStorageDirectory().absolutePath
        val path = "$externalStorage/DCIM/imageSave"
        val dir = File(path)
        if (dir.exists().not()) {
            dir.mkdirs()
        }

        try {
            val fileItem = File("$dir/$fileName")
            fileItem.createNewFile()
            val fos = FileOutputStream(fileItem)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            // The media scanner broadcast makes the new file show up in gallery apps on these
            // older versions.
            activity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileItem)))

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Suspends until the capture completes. It waits one second on the Default dispatcher,
     * allocates a bitmap the size of the scroll view's first child (the full content, not just the
     * visible part), then draws layoutPrayScroll into it on Main and completes the deferred that
     * the caller awaits.
     */
    suspend fun getBitmapFromView(t: View, width: Int, height: Int): Bitmap? {
        val u = CompletableDeferred<Bitmap?>()
        screenjob = CoroutineScope(Dispatchers.Default).launch {
            // The one-second wait lets the visibility changes just made by goneViewForScreen be
            // laid out before the view is drawn.
            delay(1000)
            // Size example: a content child of 1080 by 4000 px at four bytes per pixel gives a
            // bitmap of 17,280,000 bytes.
            val bitmap = Bitmap.createBitmap(binding.layoutPrayScroll.getChildAt(0).width, binding.layoutPrayScroll.getChildAt(0).height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val bgDrawable = t.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }

            // Drawing the view hierarchy happens on Main. Filling white first covers whatever
            // background was painted above, so the image always has a white backdrop behind the
            // content.
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                canvas.drawColor(Color.WHITE)
                binding.layoutPrayScroll.draw(canvas)
                u.complete(bitmap)

            }
        }

        return u.await()
    }

    /**
     * With ok true, switches to the capture layout (category name and logo shown, the three action
     * buttons INVISIBLE so they keep their space) and returns the captured bitmap. With ok false,
     * restores the buttons, hides the category name (GONE) and the logo (INVISIBLE), and returns
     * null.
     */
    suspend fun goneViewForScreen(ok: Boolean): Bitmap? {
        if (ok) {
            binding.prayCategoryName.visibility = View.VISIBLE
            binding.btnPrayDownload.visibility = View.INVISIBLE
            binding.btnPrayShare.visibility = View.INVISIBLE
            binding.btnPrayCopy.visibility = View.INVISIBLE
            binding.imagePrayLogo.visibility = View.VISIBLE
        } else {
            binding.prayCategoryName.visibility = View.GONE
            binding.imagePrayLogo.visibility = View.INVISIBLE
            binding.btnPrayDownload.visibility = View.VISIBLE
            binding.btnPrayShare.visibility = View.VISIBLE
            binding.btnPrayCopy.visibility = View.VISIBLE

        }
        // The work runs in a new Main scope while this call awaits the deferred, so the caller
        // receives the bitmap only after getBitmapFromView's one-second delay.
        val d = CompletableDeferred<Bitmap?>()
        CoroutineScope(Dispatchers.Main).launch {

            if (ok) {
                val bitmap = getBitmapFromView(binding.layoutPrayScroll, binding.layoutPrayScroll.width, binding.layoutPrayScroll.height)
                d.complete(bitmap)
            } else {


                d.complete(null)

            }

        }
        return d.await()
    }

    /**
     * On Q and later, saves through MediaStore with no runtime permission. Below Q, saves only if
     * the write permission is already granted. Otherwise it requests read and write permission
     * with request code 1, and this bitmap is not saved by this call.
     */
    fun imgSaveOnClick(bitmap: Bitmap) {
        // 이미지 저장
        binding.btnPrayDownload.isEnabled = false

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            saveImageOnAboveAndroidQ(bitmap)
            Toast.makeText(activity, resources.getString(R.string.complete_download), Toast.LENGTH_SHORT).show()

        }else{


            if (ContextCompat.checkSelfPermission(requireContext(),
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                saveImageOnUnderAndroidQ(bitmap)
                Toast.makeText(activity, resources.getString(R.string.complete_download), Toast.LENGTH_SHORT).show()

                // 권한이 있는 경우 write 수행

            } else {
                val permissions = arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // The request result comes back to the host activity. Nothing here saves the
                // bitmap again after the user grants permission.
                ActivityCompat.requestPermissions(requireActivity(), permissions, 1)
            }
        }
        binding.btnPrayDownload.isEnabled = true

    }

    /**
     * Routes all six bottom and navigation buttons to onClick. btnInfo and buttonQuizBible get
     * their own listeners inside the content observer.
     */
    fun initClickListner(){
        binding.btnToggle.setOnClickListener(this)
        binding.btnPrayCopy.setOnClickListener(this)
        binding.btnPrayShare.setOnClickListener(this)
        binding.btnPrayDownload.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.btnPre.setOnClickListener(this)

    }

    /**
     * Returns the comma-separated verse ids stored under checkKey, for example "12,34" becomes
     * ["12","34"], or null when the key is absent. An empty value yields [""], which gettypeData
     * turns into null because toInt throws on it.
     */
    fun checkBottomverse(table : Hashtable<String, String>, checkKey :String): List<String>? {
        if(table.containsKey(checkKey)){
            val bottomVerse = table[checkKey]

            return bottomVerse?.split(",")
        }else{
            return null
        }

    }


    /**
     * Writes the bitmap as a PNG at quality 70 to one fixed file in the external cache,
     * overwriting it each time. It then shares that file through a FileProvider content URI with
     * read permission granted to the receiving app.
     */
    private fun shareBitmap(bitmap: Bitmap) {
        val imagesFolder = File(activity?.externalCacheDir, "my_images/")
        imagesFolder.mkdirs()
        val file = File(imagesFolder, "cck.png")
        try {
            val outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream)
            outputStream.flush()
            outputStream.close()

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The authority is the package name plus ".provider". FileProvider throws
        // IllegalArgumentException if no provider is declared with that authority or the path is
        // not configured for it.
        val uri: Uri = FileProvider.getUriForFile(requireContext(), "${activity?.applicationContext?.packageName}.provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/png"
        startActivity(Intent.createChooser(intent, "Share with"))
    }

    /**
     * Shows today's date as yyyy-MM-dd and registers the two observers, using the view lifecycle.
     * The prayContent observer does all rendering, so each new table rebuilds the whole page.
     */
    fun initView(){
        // 오늘 날짜 설정
        val mNow = Date()
        val mFormat = SimpleDateFormat("yyyy-MM-dd")
        binding.textDate.setText(mFormat.format(mNow))
        // For every category except code 152, datestr replaces the date label. For 152, the label
        // keeps the text the content observer writes.
        viewModel.datestr.observe(viewLifecycleOwner) {
            if (!category["category_code"].equals("152")) {
                binding.textDate.setText(it)
            }

        }
        // Runs once for the current value and again for every table set later, including the ones
        // the next and previous buttons load.
        viewModel.prayContent.observe(viewLifecycleOwner) {
            CLog.e("cCode: " + it.get("category_code"))
            // Preloads the page ad and the move ad for this category, so the move ad shown in
            // onClick after several presses is usually ready.
            it.get("category_code")?.let {
                (activity as BaseActivity2).preloadAd("delivery_pray_$it")
                (activity as BaseActivity2).preloadAd("delivery_pray_${it}_move")
            }

            // Reset here, then each verse list adds its resolved item count through
            // plusVerseCount. The total decides whether popupBtn appears.
            viewModel.verseCount = 0
            it.get("bible_version")?.let {
                // Reopens the verse database matching this table's version name. getbibleversion
                // returns an empty name when no Bible file matches.
                baseDbHelper = BibleDbHelper(getbibleversion(it), 1)

            }
            // Collects verse ids from every list in display order. All adapters share this one
            // list, and it is also handed to the search result popup.
            val idList = mutableListOf<Int>()
            // New content starts at the top of the scroll view.
            binding.layoutPrayScroll.fullScroll(View.FOCUS_UP)

            // Without a category_code the category stays as it was.
            it.get("category_code")?.let { code -> category = AlwaysPrayDbHelper.getOrCreateInstance().getCategory(code) }
            val title : String? = category["category_name"]
            copybuffer = title.toString()

            binding.textPrayTitle.setText(title)
            binding.prayCategoryName.setText(title)
            // Falls back to "101" for the explanation lookup and the info click log when the table
            // has no category_code.
            val categoryCode = it.get("category_code") ?: "101"
            
            // 기도 해설이 있는지 확인
            val explanation = AlwaysPrayDbHelper.getOrCreateInstance().getPrayExplanation(categoryCode)
            // The info button appears only for categories that have an explanation. Its click logs
            // an event named after the code and opens a dialog with the explanation and the title.
            if (explanation != null) {
                binding.btnInfo.visibility = View.VISIBLE
                binding.btnInfo.onThrottleClick {
                    EventLogger.sendEventLog("click_pray_info_${categoryCode}}")
                    DialogPrayInfo(requireContext(), explanation, title ?: "").show()
                }
            } else {
                binding.btnInfo.visibility = View.GONE
            }

            // The quiz label combines the book title from the current Bible's manager with
            // book_chapter, or an empty chapter when that field is missing.
            it.get("book_id")?.let { bookId ->
                binding.textQuizBible.setText(getString(R.string.quiz_title, BibleDataManager.getBibleManager(AppManager.constants.getBibleName()).getBookTitleById(bookId), it.get("book_chapter") ?: ""))
            }

            // 카테고리별 정책(최대 컨텐츠 인덱스 동적 계산)
            val maxIndex = AlwaysPrayDbHelper.getOrCreateInstance().countContentByCategory(it.get("category_code") ?: "")
            // Only moving categories get navigation. Example with maxIndex 5: at content_index "1"
            // previous is hidden and next is shown, and at "5" next is hidden. The comparisons are
            // string comparisons, so "05" would not match "5".
            if (category["moving"].equals("1")) {
                if (it.get("content_index").equals("1")) {
                    binding.btnPre.visibility = View.INVISIBLE
                    binding.btnPre.isEnabled = false
                } else {
                    binding.btnPre.visibility = View.VISIBLE
                    binding.btnPre.isEnabled = true
                }

                if (it.get("content_index") != null && it.get("content_index") == "$maxIndex") {
                    binding.btnNext.visibility = View.INVISIBLE
                    binding.btnNext.isEnabled = false
                }else{
                    binding.btnNext.visibility = View.VISIBLE
                    binding.btnNext.isEnabled = true

                }
            } else {
                binding.btnNext.visibility = View.INVISIBLE
                binding.btnNext.isEnabled = false

                binding.btnPre.visibility = View.INVISIBLE
                binding.btnPre.isEnabled = false

            }
            // Whenever the category row has a code, the date label becomes the position text, for
            // example "3 / 5".
            if (category["category_code"] != null) {
                binding.textDate.setText( ( it.get("content_index") + " / $maxIndex"))
            }
            // Reads the table current at click time rather than the one being rendered. It returns
            // quietly if book_id or book_chapter is missing.
            binding.buttonQuizBible.setOnClickListener {
                val table = viewModel.prayContent.value ?: return@setOnClickListener

                //책 제목
                val bookid = table["book_id"] ?: return@setOnClickListener
                val bookTitle = PrimaryBibleDataManager.getBookTitleById(bookid)

                //챕터 정보
                val number = table["book_chapter"] ?: return@setOnClickListener

                CLog.d("GHLEE", "table -> " + table);
                //퀴즈 버튼 클릭
                try{
                    val dialogSelector = DialogSelector();
                    // Hands the fragment and the table to PraySummarySelectListener. A chapter
                    // that is not a number makes parseInt throw, which the catch below absorbs.
                    dialogSelector.setSelectListener(PraySummarySelectListener(this,table));
                    dialogSelector.setBookPosition(bookTitle, Integer.parseInt(number), 1)
                    dialogSelector.show()
                }catch (e :Exception){
                    e.printStackTrace()
                }

            }

            // Each verse section follows the same steps: an optional title through
            // setTextViewcontent, then comma-separated ids resolved one by one through gettypeData
            // into BookItems.
            setTextViewcontent(binding.textPrayVerse1TopTitle, "verse1_top_title", it)
            if (it.containsKey("verse1_top")) {
                binding.recyclerPrayVerse1Top.visibility = View.VISIBLE
                val itemList: MutableList<BookItem> = ArrayList()
                val bottomlist = checkBottomverse(it, "verse1_top")
                bottomlist?.forEach {
                    try {
                        // Ids that do not resolve are skipped, and so is any id whose processing
                        // throws.
                        val item = gettypeData(it) ?: return@forEach

                        itemList.add(item)
                        idList.add(item.id.toInt())
                        // Each verse adds its title, chapter:verse and text to the clipboard copy.
                        this@PraySummaryFragment.copybuffer += "\n " + item.title + " " + item.chapter + ":" + item.verse + " \n " + item.contents + " "
                    } catch (e2: Exception) {
                        return@forEach
                    }
                }

                viewModel.plusVerseCount(itemList.size)


                binding.recyclerPrayVerse1Top.layoutManager = LinearLayoutManager(activity)
                // The third argument is where this list's items begin in the shared idList.
                // Example: three top verses give offset 0. If verse1_bottom then resolves two
                // more, idList holds 5 ids and that adapter gets offset 3.
                binding.recyclerPrayVerse1Top.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)
            } else {
                binding.recyclerPrayVerse1Top.visibility = View.GONE
            }

            setTextViewcontent(binding.textPrayContent1Title, "content1_title",it)
            if (it.containsKey("content1")) {
                // TagsHandler renders the markup for display, while the clipboard copy receives
                // the stripped plain text.
                binding.textPrayContent1.text = TagsHandler.render(it["content1"] ?: "")
                copybuffer += "\n" + TagsHandler.stripTags(it["content1"] ?: "")
                binding.textPrayContent1.visibility = View.VISIBLE
            } else {
                binding.textPrayContent1.visibility = View.GONE
            }

            // The image is loaded by Glide from a remote webp file named by content1_image and
            // bound to the application context.
            if (it.containsKey("content1_image")) {
                binding.content1ImageField.visibility = View.VISIBLE
                activity?.applicationContext?.let { it1 ->
                    Glide.with(it1)
                        .load("https://images.example/bible/datas/" +it.get("content1_image")+".webp")
                        .into(binding.content1ImageField)
                }
            } else {
                binding.content1ImageField.visibility = View.GONE
            }


            // Contents 2 to 5 and their titles share setTextViewcontent, which also appends them
            // to copybuffer in this order.
            setTextViewcontent(binding.textPrayContent2Title, "content2_title",it)

            setTextViewcontent(binding.textPrayContent2, "content2",it)

            setTextViewcontent(binding.textPrayContent3Title, "content3_title",it)

            setTextViewcontent(binding.textPrayContent3, "content3",it)

            setTextViewcontent(binding.textPrayContent4Title, "content4_title",it)

            setTextViewcontent(binding.textPrayContent4, "content4",it)

            setTextViewcontent(binding.textPrayContent5Title, "content5_title",it)

            setTextViewcontent(binding.textPrayContent5, "content5",it)


            // Only this bottom title goes through TagsHandler. Titles 2 to 10 below are shown and
            // copied as raw text.
            if (it.containsKey("verse1_bottom_title")) {
                binding.textPrayVerse1BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse1BottomTitle.text = TagsHandler.render(it["verse1_bottom_title"] ?: "")
                // textPrayVerse1ContentBottomTitle is hidden whether or not the key is present.
                binding.textPrayVerse1ContentBottomTitle.visibility = View.GONE
                copybuffer += "\n " + TagsHandler.stripTags(it["verse1_bottom_title"] ?: "")
            } else {
                binding.textPrayVerse1BottomTitle.visibility = View.GONE
                binding.textPrayVerse1ContentBottomTitle.visibility = View.GONE
            }
            // Same resolution as the top list. Failing ids are dropped without any trace.
            if (it.containsKey("verse1_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse1Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse1_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer +=  "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }
                    }catch (e :Exception){

                    }

                }
                // Offset example continued: with five ids collected before this list and four
                // resolved here, idList grows to 9 and this adapter gets offset 5.
                binding.recyclerPrayVerse1Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)
                viewModel.plusVerseCount(itemList.size)

            } else {
                binding.recyclerPrayVerse1Bottom.visibility = View.GONE
            }
            // The raw title is also appended unstripped to the clipboard copy.
            if (it.containsKey("verse2_bottom_title")) {
                binding.textPrayVerse2BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse2BottomTitle.text = (it["verse2_bottom_title"])
                copybuffer += "\n " + (it["verse2_bottom_title"])
            } else {
                binding.textPrayVerse2BottomTitle.visibility = View.GONE
            }
            // Bottom lists 2 to 10 repeat the verse1_bottom pattern under their own keys and
            // recycler views.
            if (it.containsKey("verse2_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse2Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse2_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer +=  "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }
                    }catch (e :Exception){

                    }
                }
                binding.recyclerPrayVerse2Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)

                // The count is added after the adapter is set. Only ids that resolved count toward
                // verseCount.
                viewModel.plusVerseCount(itemList.size)

            } else {
                binding.recyclerPrayVerse2Bottom.visibility = View.GONE
            }
            if (it.containsKey("verse3_bottom_title")) {
                binding.textPrayVerse3BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse3BottomTitle.text = (it["verse3_bottom_title"])
                copybuffer +=  "\n " + (it["verse3_bottom_title"])
            } else {
                binding.textPrayVerse3BottomTitle.visibility = View.GONE
            }
            if (it.containsKey("verse3_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse3Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse3_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer +=  "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }
                    }catch (e :Exception){

                    }
                }
                binding.recyclerPrayVerse3Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)

                viewModel.plusVerseCount(itemList.size)

            } else {
                binding.recyclerPrayVerse3Bottom.visibility = View.GONE
            }
            if (it.containsKey("verse4_bottom_title")) {
                binding.textPrayVerse4BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse4BottomTitle.text = (it["verse4_bottom_title"])
                copybuffer +=  "\n " + (it["verse4_bottom_title"])
            } else {
                binding.textPrayVerse4BottomTitle.visibility = View.GONE
            }
            if (it.containsKey("verse4_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse4Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse4_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer +=  "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }
                    }catch (e :Exception){

                    }
                }
                binding.recyclerPrayVerse4Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)

                viewModel.plusVerseCount(itemList.size)

            } else {
                binding.recyclerPrayVerse4Bottom.visibility = View.GONE
            }

            if (it.containsKey("verse5_bottom_title")) {
                binding.textPrayVerse5BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse5BottomTitle.text = (it["verse5_bottom_title"])
                copybuffer +=  "\n " + (it["verse5_bottom_title"])
            } else {
                binding.textPrayVerse5BottomTitle.visibility = View.GONE
            }
            // The offset for this list depends on everything resolved in the lists above it, so
            // reordering these blocks changes every later adapter's offset.
            if (it.containsKey("verse5_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse5Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse5_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer +=  "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }
                    }catch (e :Exception){

                    }
                }
                binding.recyclerPrayVerse5Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)

                viewModel.plusVerseCount(itemList.size)

            } else {
                binding.recyclerPrayVerse5Bottom.visibility = View.GONE
            }

            if (it.containsKey("verse6_bottom_title")) {
                binding.textPrayVerse6BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse6BottomTitle.text = (it["verse6_bottom_title"])
                copybuffer +=  "\n " + (it["verse6_bottom_title"])
            } else {
                binding.textPrayVerse6BottomTitle.visibility = View.GONE
            }
            if (it.containsKey("verse6_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse6Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse6_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer +=  "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }
                    }catch (e :Exception){

                    }
                }
                binding.recyclerPrayVerse6Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)

                viewModel.plusVerseCount(itemList.size)

            } else {
                binding.recyclerPrayVerse6Bottom.visibility = View.GONE
            }

            if (it.containsKey("verse7_bottom_title")) {
                binding.textPrayVerse7BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse7BottomTitle.text = (it["verse7_bottom_title"])
                copybuffer +=  "\n " + (it["verse7_bottom_title"])
            } else {
                binding.textPrayVerse7BottomTitle.visibility = View.GONE
            }
            if (it.containsKey("verse7_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse7Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse7_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer += "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }
                    }catch (e :Exception){

                    }
                }
                binding.recyclerPrayVerse7Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)

                viewModel.plusVerseCount(itemList.size)

            } else {
                binding.recyclerPrayVerse7Bottom.visibility = View.GONE
            }

            if (it.containsKey("verse8_bottom_title")) {
                binding.textPrayVerse8BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse8BottomTitle.text = (it["verse8_bottom_title"])
                copybuffer += "\n " + (it["verse8_bottom_title"])
            } else {
                binding.textPrayVerse8BottomTitle.visibility = View.GONE
            }
            // An absent key hides the list, and so does a value whose ids all fail. In the second
            // case the list stays visible but empty.
            if (it.containsKey("verse8_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse8Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse8_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer += "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }
                    }catch (e :Exception){

                    }
                }
                binding.recyclerPrayVerse8Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)
                viewModel.plusVerseCount(itemList.size)
            } else {
                binding.recyclerPrayVerse8Bottom.visibility = View.GONE
            }

            if (it.containsKey("verse9_bottom_title")) {
                binding.textPrayVerse9BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse9BottomTitle.text = (it["verse9_bottom_title"])
                copybuffer += "\n " + (it["verse9_bottom_title"])

            } else {
                binding.textPrayVerse9BottomTitle.visibility = View.GONE
            }
            if (it.containsKey("verse9_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse9Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse9_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer += "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }

                    }catch (e :Exception){

                    }
                }
                binding.recyclerPrayVerse9Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)
                viewModel.plusVerseCount(itemList.size)
            } else {
                binding.recyclerPrayVerse9Bottom.visibility = View.GONE
            }
            if (it.containsKey("verse10_bottom_title")) {
                binding.textPrayVerse10BottomTitle.visibility = View.VISIBLE
                binding.textPrayVerse10BottomTitle.text = (it["verse10_bottom_title"])
                copybuffer += "\n " + (it["verse10_bottom_title"])

            } else {
                binding.textPrayVerse10BottomTitle.visibility = View.GONE
            }
            // This is the last verse list. idList is complete once this block finishes.
            if (it.containsKey("verse10_bottom")) {
                val itemList: MutableList<BookItem> = ArrayList()
                binding.recyclerPrayVerse10Bottom.visibility = View.VISIBLE
                val bottomlist = checkBottomverse(it, "verse10_bottom")
                bottomlist?.forEach {
                    try {
                        val item = gettypeData(it)
                        item?.let { it1 ->
                            itemList.add(it1)
                            idList.add(it1.id.toInt())
                            copybuffer += "\n " + it1.title + " " + it1.chapter + ":" + it1.verse + " \n " + it1.contents + " "
                        }
                    }
                    catch (e :Exception){

                    }
                }
                binding.recyclerPrayVerse10Bottom.adapter = PrayItemAdapter(itemList, idList, idList.size - itemList.size)
                viewModel.plusVerseCount(itemList.size)
            } else {
                binding.recyclerPrayVerse10Bottom.visibility = View.GONE
            }
            // The cast requires the button row's parent to be a LinearLayout. The top margin is 15
            // dp when the popup button shows and 25 dp when it does not.
            val layoutParams = binding.layoutPrayBtnlayout.layoutParams as LinearLayout.LayoutParams

            // Shown only when at least one verse resolved. It opens the search result screen at
            // index 0 with every collected verse id and a fixed search word.
            if (viewModel.verseCount > 0) {
                binding.popupBtn.visibility = View.VISIBLE
                layoutParams.topMargin = UiUtil.dpToPx(15)
                binding.popupBtn.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putInt("idx", 0)
                    bundle.putString("search_word", "배달")
                    // mutableListOf gives a java.util.ArrayList on the JVM, which is what lets
                    // this cast to Serializable succeed.
                    bundle.putSerializable("list", idList as Serializable)
                    AppManager.openPraySearchResult(bundle)

                }

            } else {
                layoutParams.topMargin = UiUtil.dpToPx(25)
                binding.popupBtn.visibility = View.GONE
            }

            //기도 요약입니다
            if ((activity as PrayActivity).isStartOrEnd().equals("start")) {

                binding.textPrayTitle.setText(resources.getString(R.string.setting_summary_text_one))


            } else {

                if ((activity as PrayActivity).isStartOrEnd().equals("end")) {

                    binding.textPrayTitle.setText(resources.getString(R.string.setting_summary_text_two))
                }
            }
        }
    }


    /**
     * If the key is present, renders its markup into the view, appends the stripped text to
     * copybuffer and shows the view. Otherwise hides the view. The order of calls therefore sets
     * the order of the copied text.
     */
    fun setTextViewcontent(text: TextView,data : String,table : Hashtable<String,String>){
        if(table.containsKey(data)){
            text.text = TagsHandler.render(table[data]!!)

            CLog.d("GHLEE", "TagsHandler.removeAllTags(table[data]!!) " + TagsHandler.stripTags(table[data]!!))
            this.copybuffer += "\n" + TagsHandler.stripTags(table[data]!!)
            text.visibility = View.VISIBLE
        }
        else{
            text.visibility = View.GONE
        }
    }

    /**
     * If the extra section is closed, opens it, updates the toggle label on Main, waits 100 ms,
     * then scrolls to the section and returns true. If it is already open, does nothing and
     * returns false.
     */
    fun doNext() : Boolean{
        if(binding.layoutToggle.visibility == View.GONE){
            binding.layoutToggle.visibility = View.VISIBLE
            // Uses the activity's lifecycleScope, so the delayed scroll is tied to the activity
            // and not to this fragment's view.
            activity?.lifecycleScope?.launch(Dispatchers.Default){
                withContext(Dispatchers.Main){
                    doNextStepOne()
                }
                // The pause gives layout one pass to measure the newly visible section before the
                // scroll target is computed.
                delay(100)
                withContext(Dispatchers.Main){
                    doNextStepTwo(this@PraySummaryFragment)
                }
            }
            return true
        }else{
           return false
        }
    }

    // The toggle reads as opened, as if it had been tapped
    private fun doNextStepOne() {
        binding.textToggle.setText(resources.getString(R.string.summary_down))
        binding.imgToggle.setImageResource(R.drawable.page_hide)
        isToggled = true
    }

    // Scrolls to the part just opened
    private fun doNextStepTwo(fragment: PraySummaryFragment) {
        // Scrolls layoutPrayScroll to bring layoutToggle into view.
        Extensions.scrollToView(fragment.binding.layoutPrayScroll, fragment.binding.layoutToggle)

    }

    /**
     * Finds the Bible file whose name has the version as its second underscore-separated part, for
     * example x_v_y matches v. Only the first entry of each map value is checked, the last match
     * wins, and an empty string comes back when nothing matches. A name without an underscore
     * throws IndexOutOfBoundsException.
     */
    fun getbibleversion(version : String) : String {
        var ID : String = ""
        for (korSetEntry in AppManager.bibleSet.getBibleMap().entries) {
            val fileName = korSetEntry.value[0]
            if( fileName.split("_")[1].equals(version)){
                ID = fileName
            }
        }

        CLog.d("GHLEE","resultDbname - ? "+ID)

        return ID
    }
    /**
     * Parses the id, queries baseDbHelper and builds a BookItem from the first row. Any throwable,
     * such as a non-numeric id, an unassigned helper or a database error, yields null instead of
     * an exception.
     */
    fun gettypeData(itemid : String) : BookItem?{
        var data: BookItem? = null
        try {
            val cursor = baseDbHelper.queryVerseById(itemid.toInt())
            if(cursor.count > 0) {
                cursor.moveToFirst()
                data = BookItem.fromCursor(cursor)
            }
            cursor.close()

        } catch(e: Throwable) {

        }

        return data
    }

    /**
     * Handles the bottom buttons and the navigation buttons. Each branch compares the clicked view
     * by identity.
     */
    override fun onClick(v: View?) {
        //기도 요약 내 화면 하단 버튼들
        if(v == binding.btnToggle){
            // Closing sets GONE and the open label and icon. Opening does the reverse. isToggled
            // records which of the two is current.
            if(isToggled){
                binding.textToggle.setText(resources.getString(R.string.summary_open))
                binding.imgToggle.setImageResource(R.drawable.page_open)
                binding.layoutToggle.visibility = View.GONE
                isToggled = false
            }else {
                binding.textToggle.setText(resources.getString(R.string.summary_down))
                binding.imgToggle.setImageResource(R.drawable.page_hide)
                binding.layoutToggle.visibility = View.VISIBLE
                isToggled = true
            }


        } else if (v == binding.btnNext) {
            // Each press adds to the shared move counter. When the counter equals the stored
            // threshold (BibleApplication.switchCount by default), the move ad is shown, reloaded
            // in its callback, and the counter is reset through initBtnCount.
            viewModel.plusBtnCount()
            CLog.d("GHLEE", "plusBtnCount  " + viewModel.nextOrPrevCount);

            viewModel.prayContent.value?.let {
                val prayCode = it.get("category_code") ?: "101"
                EventLogger.sendEventLog("delivery_${prayCode}_btn_next")
                
                // This is an equality test, so the ad fires only when the count hits the threshold
                // exactly. A threshold of 3 shows the ad on the third press after each reset.
                if(viewModel.nextOrPrevCount == SharedPreferenceManager.getInt(BibleApplication.prayMoveCountKey, BibleApplication.switchCount)) {
                    val prayActivity = activity as PrayActivity
                    prayActivity.showNativeAd("delivery_pray_${prayCode}_move",
                            R.raw.delivery_pigeon,
                            callback = {
                                prayActivity.preloadAd("delivery_pray_${prayCode}_move")

                            })
                    viewModel.initBtnCount()
                }
                
                // A missing code or index defaults to 1, and a non-numeric value makes toInt
                // throw. A null result leaves the page unchanged. Otherwise setting the content
                // re-runs the whole render observer.
                val nextContent = AlwaysPrayDbHelper.getOrCreateInstance().getNextContent(it.get("category_code")?.toInt() ?: 1,it.get("content_index")?.toInt() ?: 1)
                if (nextContent != null) {
                    viewModel.setprayContent(nextContent)
                }
            }
        } else if (v == binding.btnPre) {
            // Previous mirrors next: the same counter and ad threshold, a different log event, and
            // getPreviousContent for the lookup.
            viewModel.plusBtnCount()
            CLog.d("GHLEE", "plusBtnCount  " + viewModel.nextOrPrevCount);

            viewModel.prayContent.value?.let {
                val prayCode = it.get("category_code") ?: "101"
                EventLogger.sendEventLog("delivery_${prayCode}_btn_prev")
                
                if(viewModel.nextOrPrevCount == SharedPreferenceManager.getInt(BibleApplication.prayMoveCountKey, BibleApplication.switchCount)) {
                    val prayActivity = activity as PrayActivity
                    prayActivity.showNativeAd("delivery_pray_${prayCode}_move",
                            R.raw.delivery_pigeon,
                            callback = {
                                prayActivity.preloadAd("delivery_pray_${prayCode}_move")

                            })
                    viewModel.initBtnCount()
                }
                
                val preContnet = AlwaysPrayDbHelper.getOrCreateInstance().getPreviousContent(it.get("category_code")?.toInt() ?: 1, it.get("content_index")?.toInt() ?: 1)
                if (preContnet != null) {
                    viewModel.setprayContent(preContnet)
                }
            }
        }
        else if (v == binding.btnPrayDownload) {
            // 이미지 저장
            context?.let { ctx ->
                viewModel.prayContent.value?.let {
                    val categoryCode = it.get("category_code") ?: "101"
                    lib.bible.events.EventLogger.logEvent(ctx, "click_download_$categoryCode")
                }
            }
            // The capture runs in a coroutine on the fragment's lifecycleScope on Main.
            // goneViewForScreen(true) suspends for about a second before returning the bitmap to
            // save.
            lifecycleScope.launch(Dispatchers.Main) {
               goneViewForScreen(true)?.let {
                  imgSaveOnClick(it)
               }

            }

        } else if (v == binding.btnPrayShare) {
            //공유하기
            context?.let { ctx ->
                viewModel.prayContent.value?.let {
                    val categoryCode = it.get("category_code") ?: "101"
                    lib.bible.events.EventLogger.logEvent(ctx, "click_share_$categoryCode")
                }
            }
            // Sharing reuses the same capture path and passes the bitmap to shareBitmap.
            lifecycleScope.launch(Dispatchers.Main) {
                goneViewForScreen(true)?.let {

                            shareBitmap(it)
                        }


            }


        } else if (v == binding.btnPrayCopy) {
            context?.let { ctx ->
                viewModel.prayContent.value?.let {
                    val categoryCode = it.get("category_code") ?: "101"
                    lib.bible.events.EventLogger.logEvent(ctx, "click_copy_$categoryCode")
                }
            }
            // 클립보드에 전체 복사
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is copybuffer followed by a closing line from the core string
            // resources. The toast is shown before the clip is set.
            val clip = ClipData.newPlainText("복사", copybuffer + "\n" + getString(lib.page.core.R.string.clipboard_last_ment))
            Toast.makeText(activity, resources.getString(R.string.complete_copy), Toast.LENGTH_SHORT).show()
            clipboard.setPrimaryClip(clip)
        }

    }

    /**
     * Inflates through DataBindingUtil and makes the fragment the binding's lifecycle owner before
     * initView. initView needs binding in place to register its observers.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding  = DataBindingUtil.inflate(inflater, R.layout.fragment_pray_summary, container, false)
        binding.lifecycleOwner = this
        initView()
        initClickListner()

        return binding.root
    }

    /**
     * Holds the idle banner job. Every scroll cancels it before starting a new idle banner
     * coroutine.
     */
    var nsIdleJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects view model events into PraySummaryEventCollector for as long as the fragment's
        // lifecycleScope is active.
        lifecycleScope.launch {
            viewModel.flowEvent.collect(PraySummaryEventCollector(this@PraySummaryFragment))
        }

        // Each scroll event resets the banner and starts the idle banner again.
        binding.layoutPrayScroll.setOnScrollChangeListener { _, _, _, _, _ ->
            Extensions.resetBanner((activity as PrayActivity).aiBanner)
            // Cancelling first keeps a banner wait from an earlier scroll from running alongside
            // the new one.
            nsIdleJob?.cancel()
            lifecycleScope.launch {
                showIdleBanner()
            }
        }
    }

    /**
     * The string keys and the integer codes are private constants, exposed to other classes
     * through these public vals.
     */
    companion object {
        private const val STARTCHAPTER = "start_chapter_summary"
        private const val ENDCHAPTER = "end_chapter_summary"
        private const val STARTSUMMARY = 1
        private const val ENDSUMMARY = 2

        val startChapterSummary = STARTCHAPTER
        val endChapterSummary = ENDCHAPTER
        val startSummary = STARTSUMMARY
        val endSummary = ENDSUMMARY
    }


}
