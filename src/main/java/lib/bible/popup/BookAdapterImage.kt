/*
 * Binds Bible books into a RecyclerView. Each row shows a title, an abbreviation badge, a remote
 * cover image, an optional reading-progress bar, and two buttons that open PrayActivity when the
 * local database has matching content for that book. The selection is held as a book order in
 * mSelectedKey. A row tap goes through refreshData(order, book), which moves the old key into
 * mLastSelectedKey and rebinds every row, so setCheck animates the check onto the new row and
 * fades it off the old one. When the animation ends, the selected book is reported through
 * BookAdapterListener. While isFirst is set, the selected row is measured once and its offset goes
 * to BubbleLocationListener, and a shared-preference counter caps how often the bubble is shown.
 */
package lib.bible.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.AppManager
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.Book
import lib.bible.data.BookItem
import lib.bible.data.BookPos
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.databinding.LayoutBookSelectItemBinding
import lib.bible.pray.PrayActivity
import lib.bible.utils.UiUtil
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

/**
 * showProgress turns the per-row progress bar on or off. isFirst turns on the one-time bubble
 * positioning that setCheck does for the selected row.
 */
class BookAdapterImage(
    context: Context,
    listener: BookAdapterListener,
    bListener: BubbleLocationListener,
    showProgress: Boolean = true,
    isFirst: Boolean = true
) :
    RecyclerView.Adapter<BookAdapterImage.ViewHolder?>() {

    /**
     * Holder currently being bound. It is assigned first thing in onBindViewHolder, and every
     * private set* helper and setProgeressMargin writes into it, so they are only valid during a
     * bind.
     */
    lateinit var mHolder: ViewHolder
    /**
     * Rows in display order. Every refreshData clears it and refills it completely, so the list is
     * never merged.
     */
    var mList: MutableList<Book> = ArrayList<Book>()
    /**
     * Book handed to onBookSelected once the check animation ends. It is read when the delayed
     * callback fires, not when the animation starts.
     */
    internal var mSelectedBook: Book? = null
    /**
     * Progress entry for the selected book, looked up in mProgressMap by the selected order. It is
     * null when that book has no progress.
     */
    internal var mSelectedBookPos: BookPos? = null
    /**
     * Order of the selected book, compared with book.order in setCheck. A value of 0 means nothing
     * has been chosen yet, and only then does the suspend refreshData work out a selection.
     */
    private var mSelectedKey: Int = 0

    /**
     * Reading progress keyed by book order. Only the suspend refreshData reloads it from
     * DataManager. The tap path only looks values up in it.
     */
    var mProgressMap: MutableMap<Int?, BookPos> = HashMap()
    /**
     * Set by a row tap. setCheck runs the check animation and the selection callback only while
     * this is true.
     */
    var isSelect: Boolean = false

    /**
     * Read-only access, because the setter is private.
     */
    fun getSelectedKey(): Int {
        return mSelectedKey
    }

    /**
     * 최근 선택 표시
     */
    var mLastSelectedKey: Int = 10000

    var mContext: Context
    var mListener: BookAdapterListener
    var mBubleListener: BubbleLocationListener
    /**
     * Cleared inside the global-layout callback in setCheck, so the bubble offset is reported for
     * the first measured layout only.
     */
    var isFirst: Boolean // 첫화면뜰때

    /**
     * When false, onBindViewHolder skips setProgress, so the progress views keep their layout
     * defaults.
     */
    val showProgress: Boolean

    init {
        this.mContext = context
        this.mListener = listener
        this.mBubleListener = bListener
        this.showProgress = showProgress
        this.isFirst = isFirst
        CLog.d("DEVLOGTT", "isFrist " + this.isFirst)
    }

    /**
     * Picks one of two cover image sets depending on whether the bible name contains "bible", and
     * fills in book.id. Glide shows the placeholder while loading, then center-crops and rounds
     * the corners by 8dp. A null bible name fails at the !! assertion.
     */
    private fun setBG(book: Book) {
        val bibleName: String? = AppManager.getBibleName()

        var url = "https://images.example/bible/datas/booklist_1_bbq/booklist_1_bbq_${book.id}.webp"

        if (!bibleName!!.contains("bible")) {
            url = "https://images.example/bible/datas/booklist_2_cck/booklist_2_cck_${book.id}.webp"
        }
        Glide.with(mContext).load(url).placeholder(R.drawable.booklist_blank)
            .transform(CenterCrop(), RoundedCorners(UiUtil.dp(8)))
            .into(mHolder.img_view)
    }

    /**
     * Shows each action button only when AlwaysPrayDbHelper reports content for the book id,
     * passed as a string. A click first asks for the bubble at offset 0 while the shared counter
     * is under 5, logs an event, then starts PrayActivity with the category code and the book id.
     */
    private fun setBibleBtn(book: Book) {
        // book 153 content 있는 경우에 Bubble 표시
        val bookItem = AlwaysPrayDbHelper.getInstance().hasBook153Content(Integer.toString(book.id))
        if (bookItem) {
            mHolder.btn_content.setOnClickListener { v: View? ->

                val count = SharedPreferenceManager.getInt("COUNT_BOOK_ADAPTER_BUBBLE", 0)
                // The counter is the one setCheck increments: a count of 4 still shows the bubble,
                // and a count of 5 or more skips it.
                val hasBubble = if (count >= 5) false else true
                if (hasBubble) {
                    mBubleListener.onBubbleLocationChanged(true, 0)
                }

                EventLogger.sendEventLog("click_book_select_153_image")
                // The 153 intent carries the id under content_book_id and adds is_click_bible. The
                // 151 intent below uses book_id instead.
                val intent = Intent(mContext, PrayActivity::class.java)
                intent.putExtra("category_code", "153")
                intent.putExtra("content_book_id", book.id)
                intent.putExtra("is_click_bible", true)
                intent.putExtra("is_select_153_image", true)
                mContext.startActivity(intent)
            }
            mHolder.btn_content.visibility = View.VISIBLE
            mHolder.btn_content.isEnabled = true
        } else {
            // GONE here removes the button from the layout, while the 151 button further down uses
            // INVISIBLE and keeps its space.
            mHolder.btn_content.visibility = View.GONE
            mHolder.btn_content.isEnabled = false
        }

        // book 151 content 있는 경우에 Bubble 표시
        val has151content = AlwaysPrayDbHelper.getInstance().hasBook151Content(Integer.toString(book.id))
        if (has151content) {
            mHolder.btn_easy.setOnClickListener { v: View? ->

                val count = SharedPreferenceManager.getInt("COUNT_BOOK_ADAPTER_BUBBLE", 0)
                val hasBubble = if (count >= 5) false else true
                if (hasBubble) {
                    mBubleListener.onBubbleLocationChanged(true, 0)
                }


                EventLogger.sendEventLog("click_book_select_151_image")
                val intent = Intent(mContext, PrayActivity::class.java)
                intent.putExtra("category_code", "151")
                intent.putExtra("book_id", book.id)
                intent.putExtra("is_select_151_image", true)
                mContext.startActivity(intent)
            }
            mHolder.btn_easy.visibility = View.VISIBLE
            mHolder.btn_easy.isEnabled = true
        } else {
            // INVISIBLE keeps the easy button's slot, so the row layout does not shift between
            // books with and without 151 content.
            mHolder.btn_easy.visibility = View.INVISIBLE
            mHolder.btn_easy.isEnabled = false
        }
    }

    /**
     * Handles three cases. The selected row shows its stroke and check. The previously selected
     * row fades its check out. Every other row gets the normal background and a hidden check.
     */
    private fun setCheck(book: Book) {
        if (mSelectedKey == book.order) {
            mHolder.img_check.visibility = View.VISIBLE

            // properties
            val object_from_0_to_1 = ObjectAnimator.ofFloat<View?>(mHolder.img_check, View.ALPHA, 0f, 1f).setDuration(80)
            val object_from_0_5_to_1 = ObjectAnimator.ofFloat<View?>(mHolder.img_check, View.SCALE_X, 0.5f, 1f).setDuration(60)
            val animator_from_0_5_to_1 = ObjectAnimator.ofFloat<View?>(mHolder.img_check, View.SCALE_Y, 0.5f, 1f).setDuration(60)

            val object_from_1_to_0_5 = ObjectAnimator.ofFloat<View?>(mHolder.img_check, View.SCALE_X, 1f, 0.5f).setDuration(100)
            val animator_from_1_to_0_5 = ObjectAnimator.ofFloat<View?>(mHolder.img_check, View.SCALE_Y, 1f, 0.5f).setDuration(100)

            mHolder.img_stroke.visibility = View.VISIBLE

            if (isSelect) {
                // The listener sits on the X scale-up, which is the last step of the chain, so the
                // callback waits for the whole animation.
                object_from_0_5_to_1.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Waits 180ms off the main thread, then switches to Main before calling
                        // the listener. The selection is reported about 420ms after the animation
                        // starts.
                        CoroutineScope(Dispatchers.Default).launch {
                            delay(180)
                            withContext(Dispatchers.Main) {
                                val selectedBook = mSelectedBook
                                val bookPos = mSelectedBookPos
                                // Reads the fields at callback time, so a newer tap within that
                                // window reports the newer book.
                                if (selectedBook != null) {
                                    mListener.onBookSelected(selectedBook, bookPos)
                                }
                            }
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                    }
                })


                // Chains the steps with after(): fade-in, then shrink in X and Y together, then
                // grow in X and Y together. The chain is wrapped in a second set that is started.
                val animatorSet = AnimatorSet()
                animatorSet.play(object_from_0_to_1)
                animatorSet.play(object_from_1_to_0_5).with(animator_from_1_to_0_5).after(object_from_0_to_1)
                animatorSet.play(object_from_0_5_to_1).with(animator_from_0_5_to_1).after(object_from_1_to_0_5)

                val animatorSet2 = AnimatorSet()
                animatorSet2.play(animatorSet)
                animatorSet2.start()
            }


            CLog.d("DEVLOGTT", "isFirst " + isFirst)
            // Each bind of the selected row while isFirst is true adds one to the shared counter.
            // Once the counter reaches 5, the bubble calls in setBibleBtn stop.
            if (isFirst) {
                SharedPreferenceManager.putInt(
                    "COUNT_BOOK_ADAPTER_BUBBLE",
                    SharedPreferenceManager.getInt("COUNT_BOOK_ADAPTER_BUBBLE", 0) + 1
                )


                // Waits for a layout pass so field_item has a measured height before the bubble
                // offset is computed.
                mHolder.field_item.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        //  Remove observer
                        mHolder.field_item.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        if (isFirst) {
                            isFirst = false
                            val engName = BookPos.toEnglishName(book.title)

                            // items with a testament header are taller
                            val extraTopMargin =
                                if (engName == null || !(engName.contentEquals("Genesis") || engName.contentEquals("Matthew"))) 0 else UiUtil.dp(
                                    26
                                )

                            // True once the counter has reached 5, which is passed to the bubble
                            // listener as its first argument.
                            val hasX =
                                SharedPreferenceManager.getInt(
                                    "COUNT_BOOK_ADAPTER_BUBBLE",
                                    0
                                ) >= 5
                            CLog.d("DEVLOGTT", "onGlobalLayout " + mHolder.field_item.getMeasuredHeight())

                            mBubleListener.onBubbleLocationChanged(
                                hasX,
                                mHolder.field_item.getMeasuredHeight() + extraTopMargin - UiUtil.dp(8)
                            )
                        }
                    }
                })
            }

        } else if (mLastSelectedKey == book.order) // 최근 선택 표시
        {
            // The previously selected row drops its stroke and fades its check from 1 to 0 over
            // 200ms, then sets the check INVISIBLE.
            mHolder.img_stroke.visibility = View.GONE

            // Captured in a local so the end callback hides this row's view even after mHolder has
            // moved on to another holder.
            val fadingCheck = mHolder.img_check
            val object_from_1_to_0 = ObjectAnimator.ofFloat<View?>(fadingCheck, View.ALPHA, 1f, 0f)
            object_from_1_to_0.setDuration(200)
            object_from_1_to_0.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    fadingCheck.visibility = View.INVISIBLE
                    // Listeners are removed so the animator keeps no reference to the view once
                    // the fade is done.
                    object_from_1_to_0.removeAllListeners()
                }
            })
            object_from_1_to_0.start()

        } else {
            // Resets a recycled row to the normal state: background selector restored, stroke
            // gone, check hidden.
            mHolder.img_stroke.visibility = View.GONE
            val category = book.category
            if (category.contentEquals("new")) {
                //신규
            } else {
                //일반
            }
            mHolder.img_background.background = AppCompatResources.getDrawable(
                mContext,
                R.drawable.bg_select_bible_nor_image_selector
            )
            mHolder.img_check.visibility = View.INVISIBLE
        }
    }

    /**
     * Genesis gets the old-testament header and Matthew gets the new-testament header with an
     * extra 16dp top margin. Every other name, or a name BookPos cannot map, hides the header and
     * uses the plain progress margin.
     */
    private fun setHeader(pos: Int, name: String) {
        val engName = BookPos.toEnglishName(name)

        if (engName != null) {
            if (engName.contentEquals("Genesis")) {
                mHolder.text_item_header.setText(R.string.old_bible)
                mHolder.text_item_header.visibility = View.VISIBLE
                setProgeressMargin(true)
            } else if (engName.contentEquals("Matthew")) {
                mHolder.text_item_header.setText(R.string.new_bible)
                mHolder.text_item_header.visibility = View.VISIBLE
                setProgeressMargin(true, 16)
                val layoutParams = mHolder.text_item_header.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.setMargins(0, UiUtil.dp(16), 0, 0)
            } else {
                mHolder.text_item_header.visibility = View.GONE
                setProgeressMargin(false)
            }
        } else {
            mHolder.text_item_header.visibility = View.GONE
            setProgeressMargin(false)
        }
    }

    private fun setIcon(book: Book) {
        // Abbreviations of two or more characters are cut to two at 12sp, so "Gen" shows as "Ge".
        // Shorter ones are shown whole at 16sp.
        if (book.abb.length >= 2) {
            mHolder.text_testament.text = book.abb.substring(0, 2)
            mHolder.text_testament.textSize = 12f
        } else {
            mHolder.text_testament.text = book.abb
            mHolder.text_testament.textSize = 16f
        }
    }

    /**
     * Shows chapter:verse and a percentage from the progress map entry for book.order.
     */
    private fun setProgress(book: Book) {
        val bookProgress = mProgressMap.get(book.order)
        if (bookProgress != null) {
            val name = bookProgress.bookName
            val contentId = bookProgress.contentId
            val progress = bookProgress.progress

            Log.d("test", ("order: " + book + ", " + name + ", contentid: " + contentId + ", progress: " + progress))
            mHolder.text_progress.text =
                bookProgress.chapter.toString() + ":" + bookProgress.verse

            mHolder.field_progress.visibility = View.VISIBLE
            // Example: progress 4 with chapterCount 50 gives (5 / 50) * 100 = 10%.
            val percentage = ((bookProgress.progress + 1).toFloat() / book.chapterCount) * 100

            mHolder.text_progress_percent.text = (percentage).toInt().toString() + "%"
            mHolder.layout_progress.setProgress((percentage).toInt())
            // At 100%, the bar's second layer is tinted with the app bar color.
            if ((percentage).toInt() == 100) {
                val progressDrawable = mHolder.layout_progress.progressDrawable as LayerDrawable
                val layer2 = progressDrawable.getDrawable(1)
                layer2.colorFilter = PorterDuffColorFilter(ThemeManager.appBarColor, PorterDuff.Mode.SRC_IN)
            } else {
                // Below 100%, a fresh drawable is installed so a tint left over from an earlier
                // bind of this recycled holder does not carry over.
                mHolder.layout_progress.setProgressDrawable(
                    mContext.getDrawable(R.drawable.progressbar_layer_book_select)
                )
            }
        } else {
            // Without a progress entry, the percent text, drawable and value are all reset before
            // the block is hidden, so a recycled row shows nothing stale.
            mHolder.text_progress_percent.text = "0%"
            mHolder.layout_progress.setProgressDrawable(
                mContext.getDrawable(R.drawable.progressbar_layer_book_select)
            )
            mHolder.layout_progress.progress = 0
            mHolder.field_progress.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Works out the selection only while mSelectedKey is 0. It prefers the current item's book
     * order, then a lookup by book title. If either throws, it falls back to findFirstItem, then
     * to the book in allBook with the same order.
     */
    suspend fun refreshData(currrentItem: BookItem?, allBook: List<Book>): Int {
        if (mSelectedKey == 0) {
            if (currrentItem != null) {
                try {
                    if (currrentItem?.book != null) {
                        mSelectedKey = currrentItem.book?.order!!
                    } else {
                        mSelectedKey =
                            PrimaryBibleDataManager.instance.getBookPos(currrentItem.bookTitle)
                    }

                    mSelectedBook = currrentItem.book
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    mSelectedKey = PrimaryBibleDataManager.instance.getBookPos(currrentItem.bookTitle)

                    val item = PrimaryBibleDataManager.instance
                        .findFirstItem(currrentItem.chapter, currrentItem.verse, currrentItem.bookTitle)
                    var book: Book? = null
                    if (item != null) {
                        book = item.book
                    }
                    if (book == null) {
                        // Looked up by order, the same key setCheck compares against book.order.
                        book = allBook.firstOrNull { it.order == mSelectedKey }
                    }
                    mSelectedBook = book
                }
            }
        }

        // The progress map is reloaded on every call, whether or not the selection changed.
        mProgressMap.clear()
        mProgressMap.putAll(DataManager.getBookProgressMap())

        mSelectedBookPos = mProgressMap.get(mSelectedKey)

        // The list is changed and the adapter notified on Main, whatever the caller's dispatcher.
        withContext(Dispatchers.Main) {
            mList.clear()
            mList.addAll(allBook)
            notifyDataSetChanged()
        }
        return mSelectedKey - 1
    }

    /**
     * Tap path. The old key moves to mLastSelectedKey so setCheck can fade the old row, and the
     * new key's progress entry is looked up in the existing map. The notify is posted through a
     * Main coroutine.
     */
    fun refreshData(bookOrder: Int, book: Book) {
        mList.clear()
        mList.addAll(PrimaryBibleDataManager.instance.getBooks())
        mLastSelectedKey = mSelectedKey
        mSelectedKey = bookOrder
        mSelectedBook = book
        mSelectedBookPos = mProgressMap.get(bookOrder)
        CoroutineScope(Dispatchers.Main).launch {
            notifyDataSetChanged()
        }
    }

    /**
     * Reloads the book list without touching the selection or the progress map.
     */
    fun refreshData() {
        mList.clear()
        mList.addAll(PrimaryBibleDataManager.instance.getBooks())
        this.notifyDataSetChanged()
    }

    /**
     * Top margin of the progress block: 28dp for Genesis, 44dp for Matthew (height 16), and 6dp
     * for rows without a header. The right margin is always 24dp.
     */
    fun setProgeressMargin(hasHaeder: Boolean, height: Int= 0) {
        if (hasHaeder) {
            val layoutParams = mHolder.field_progress.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, UiUtil.dp(height + 28), UiUtil.dp(24), 0)
        } else {
            val layoutParams = mHolder.field_progress.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, UiUtil.dp(6), UiUtil.dp(24), 0)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Must come first, because every helper below writes into mHolder.
        this.mHolder = holder

        mHolder.applyTheme()

        val item: Book = mList.get(position)
        mHolder.text_book.setText(item.title)


        setHeader(position, item.title)

        setIcon(item)

        setCheck(item)

        setBibleBtn(item)


        if (showProgress) {
            setProgress(item)
        }

        setBG(item)

        // A tap marks the adapter as selecting and rebinds through refreshData. setCheck then
        // plays the animation and reports the book.
        mHolder.layout_item.setOnClickListener {
            CLog.d("DEVLOGSELEC", " 1111111")

            isSelect = true
            refreshData(item.order, item)
            EventLogger.sendEventLog("click_book_select_image")
        }

        // extra bottom padding on the last item
        if (position == (mList.size - 1)) {
            // Padding is set in both branches so a recycled last row does not keep the extra 16dp.
            mHolder.field_item.setPadding(0, 0, 0, UiUtil.dp(16))
        } else {
            mHolder.field_item.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = LayoutBookSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Caches the binding's views. layout_item and field_item are the same fieldItem view, so the
     * tap listener covers the whole row.
     */
    inner class ViewHolder(binding: LayoutBookSelectItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        internal var text_item_header: TextView
        internal var field_item: ConstraintLayout
        internal var img_background: View
        internal var img_stroke: View
        internal var layout_item: ConstraintLayout
        internal var text_testament: TextView
        internal var text_book: TextView
        internal var img_check: ImageView
        internal var layout_progress: ProgressBar
        internal var text_progress: TextView
        internal var text_progress_percent: TextView

        internal var btn_content: ImageButton
        internal var btn_easy: ImageButton

        internal var field_progress: ConstraintLayout

        internal var img_view: ImageView

        init {
            text_item_header = binding.textItemHeader
            field_item = binding.fieldItem
            img_background = binding.imgBackground
            img_stroke = binding.imgStroke
            layout_item = binding.fieldItem
            text_testament = binding.textTestament
            text_book = binding.textBook
            img_check = binding.imgCheck
            layout_progress = binding.layoutProgress
            text_progress = binding.textProgress
            text_progress_percent = binding.textProgressPercent

            btn_content = binding.btnContent
            btn_easy = binding.btnEasy

            field_progress = binding.fieldProgress
            img_view = binding.imgView
        }

        /**
         * Runs on every bind, so a theme change reaches recycled rows. The color at each index
         * belongs to the state set at the same index in states.
         */
        internal fun applyTheme() {
            val states = arrayOf<IntArray?>(
                intArrayOf(
                    android.R.attr.state_enabled
                ),
                intArrayOf(
                    -android.R.attr.state_enabled
                ),
                intArrayOf(
                    -android.R.attr.state_checked
                ),
                intArrayOf(
                    (android.R.attr.state_pressed)
                )
            )
            val colors = intArrayOf(
                ThemeManager.appBarColor,
                ThemeManager.appBarColor,
                ThemeManager.appBarColor,
                ThemeManager.appBarSelColor
            )

            val myList = ColorStateList(states, colors)
            btn_easy.getBackground().setTintList(myList)
            btn_content.getBackground().setTintList(myList)
        }
    }
}
