/*
 * A RecyclerView adapter that lists Bible books as rows, each with a testament icon, an optional
 * section header, a reading progress bar and buttons that open PrayActivity when
 * AlwaysPrayDbHelper has content for the book. Data enters through the suspend
 * refreshData(currentItem, allBook): it fixes the first selected key, copies progress from
 * DataManager and swaps the list on the main thread. Each bind stores the holder in mHolder, and
 * every private set* helper writes through it, so they only work inside onBindViewHolder after
 * that assignment. Tapping a row calls refreshData(order, book), which keeps the old key in
 * mLastSelectedKey and rebinds all rows.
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

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.Book
import lib.bible.data.BookItem
import lib.bible.data.BookPos
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.databinding.LayoutBookSelectItemTextBinding
import lib.bible.pray.PrayActivity
import lib.bible.utils.FontUtil
import lib.bible.utils.UiUtil
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class BookAdapterText(context: Context, listener: BookAdapterListener, bListener: BubbleLocationListener, val showProgress: Boolean = true, var isFirst: Boolean = true) : RecyclerView.Adapter<BookAdapterText.ViewHolder>() {
    /**
     * Order of the selected book. 0 means nothing is selected yet, which is the only case where
     * the suspend refreshData sets it from the current item.
     */
    private var mSelectedKey = 0
    var isSelect = false
    /**
     * Points at the holder of the row being bound. Reading it before the first bind throws, since
     * it is lateinit.
     */
    lateinit var mHolder: ViewHolder
    val selectedKey get() = mSelectedKey
    var mList: MutableList<Book> = ArrayList()

    internal var mSelectedBook: Book? = null
    internal var mSelectedBookPos: BookPos? = null

    /**
     * Reading positions keyed by book order, filled by the suspend refreshData and read by
     * setProgress and when a selection changes.
     */
    var mProgressMap: MutableMap<Int, BookPos> = HashMap()
    /**
     * Order of the row that was selected before the last tap. setCheck fades out the check on the
     * row whose order equals it.
     */
    var mLastSelectedKey = 10000

    var mContext: Context
    var mListener: BookAdapterListener
    var mBubleListener: BubbleLocationListener

    init {
        mContext = context
        mListener = listener
        mBubleListener = bListener
        CLog.d("GHLEETT", "isFrist $isFirst")
    }

    /**
     * Caches the row's views from the binding. field_item and layout_item point to the same view.
     */
    inner class ViewHolder(binding: LayoutBookSelectItemTextBinding) : RecyclerView.ViewHolder(binding.root) {
        internal var field_item: ConstraintLayout = binding.fieldItem
        internal var text_item_header: TextView = binding.textItemHeader
        internal var layout_item: ConstraintLayout = binding.fieldItem
        internal var text_testament: TextView = binding.textTestament
        internal var text_book: TextView = binding.textBook
        internal var layout_progress: ProgressBar = binding.layoutProgress
        internal var text_progress: TextView = binding.textProgress
        internal var text_progress_percent: TextView = binding.textProgressPercent

        //버튼 및 프로그레스 바
        internal var btn_content: ImageButton = binding.btnContent
        //쉬운이해
        internal var btn_easy: ImageButton = binding.btnEasy
        internal var field_progress: ConstraintLayout = binding.fieldProgress
        //체크
        internal var img_check: ImageView = binding.imgCheck
        internal var img_background: View = binding.imgBackground
        internal var img_stroke: View = binding.imgStroke

        internal fun applyTheme() {
            // ColorStateList returns the color of the first spec the view's state matches, so the
            // order of these entries decides which color a button shows.
            val states = arrayOf<IntArray>(
                intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_pressed)
            )
            val colors = intArrayOf(ThemeManager.getAppBarColor(), ThemeManager.getAppBarColor(), ThemeManager.getAppBarColor(), ThemeManager.getAppBarSelColor())
            val myList = ColorStateList(states, colors)
            btn_easy.background.setTintList(myList)
            btn_content.background.setTintList(myList)
        }
    }

    /**
     * Each button is shown and clickable only when the database has content for the book id,
     * passed as a string. The content button goes GONE and the easy button INVISIBLE, so only the
     * easy button keeps its space when hidden.
     */
    private fun setBibleBtn(book: Book) {
        if (AlwaysPrayDbHelper.getInstance().hasBook153Content(book.id.toString())) {
            mHolder.btn_content.setOnClickListener {
                EventLogger.sendEventLog("click_book_select_153_text")
                // While the counter that setCheck raises is below 5, a click first reports the
                // bubble with true and offset 0.
                if(SharedPreferenceManager.getInt("COUNT_BOOK_ADAPTER_BUBBLE",0)<5)
                {
                    mBubleListener.onBubbleLocationChanged(true,0)
                }
                val intent = Intent(mContext, PrayActivity::class.java)
                intent.putExtra("category_code", "153")
                // This button passes the id under "content_book_id", while the easy button uses
                // "book_id".
                intent.putExtra("content_book_id", book.id)
                intent.putExtra("is_click_bible", true)
                intent.putExtra("is_select_153_text", true)
                mContext.startActivity(intent)
            }
            mHolder.btn_content.visibility = View.VISIBLE
            mHolder.btn_content.isEnabled = true
        } else {
            mHolder.btn_content.visibility = View.GONE
            mHolder.btn_content.isEnabled = false
        }

        if (AlwaysPrayDbHelper.getInstance().hasBook151Content(book.id.toString())) {
            mHolder.btn_easy.setOnClickListener {
                EventLogger.sendEventLog("click_book_select_151_text")
                if(SharedPreferenceManager.getInt("COUNT_BOOK_ADAPTER_BUBBLE",0)<5)
                {
                    mBubleListener.onBubbleLocationChanged(true,0)
                }
                val intent = Intent(mContext, PrayActivity::class.java)
                intent.putExtra("category_code", "151")
                intent.putExtra("book_id", book.id)
                intent.putExtra("is_select_151_text", true)
                mContext.startActivity(intent)
            }
            mHolder.btn_easy.visibility = View.VISIBLE
            mHolder.btn_easy.isEnabled = true
        } else {
            mHolder.btn_easy.visibility = View.INVISIBLE
            mHolder.btn_easy.isEnabled = false
        }


    }

    /**
     * Picks one of three looks: the selected row (order equals mSelectedKey), the row selected
     * before it (order equals mLastSelectedKey) or any other row. The selected case wins when both
     * keys match, so tapping the already selected row plays no fade.
     */
    private fun setCheck(c: Book) {
        if (mSelectedKey == c.order) {
            if ("new".contentEquals(c.category)) {
                mHolder.text_testament.setBackgroundResource(ThemeManager.getOldIconBackground())
            } else {
                mHolder.text_testament.setBackgroundResource(ThemeManager.getOldIconBackground())
            }
            mHolder.img_stroke.visibility = View.VISIBLE
            mHolder.img_check.visibility = View.VISIBLE

            FontUtil.setFontWithStyle(mHolder.text_book, "sans-serif", FontUtil.Type.BOLD)
            // These animators run in sequence. The check fades in while held at 1.3 scale for 80
            // ms, shrinks to 0.8 over 100 ms, then grows to 1 over 60 ms, 240 ms in all.
            val animAlpha = ObjectAnimator.ofFloat(mHolder.img_check, View.ALPHA, 0f, 1f).setDuration(80)
            val animScaleXWrap1 = ObjectAnimator.ofFloat(mHolder.img_check, View.SCALE_X, 1.3f, 1.3f).setDuration(80)
            val animScaleYWrap1 = ObjectAnimator.ofFloat(mHolder.img_check, View.SCALE_Y, 1.3f, 1.3f).setDuration(80)
            val animScaleXWrap2 = ObjectAnimator.ofFloat(mHolder.img_check, View.SCALE_X, 0.8f, 1f).setDuration(60)
            val animScaleYWrap2 = ObjectAnimator.ofFloat(mHolder.img_check, View.SCALE_Y, 0.8f, 1f).setDuration(60)
            val animScaleXWrap3 = ObjectAnimator.ofFloat(mHolder.img_check, View.SCALE_X, 1.3f, 0.8f).setDuration(100)
            val animScaleYWrap3 = ObjectAnimator.ofFloat(mHolder.img_check, View.SCALE_Y, 1.3f, 0.8f).setDuration(100)

            // isSelect is only set by a row tap. Binds before the first tap show the check without
            // animating and do not notify the listener.
            if (isSelect) {
                animScaleYWrap2.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 잠시 기다린 뒤 메인 스레드에서 선택된 책을 알린다
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(180)
                            withContext(Dispatchers.Main) {
                                mListener.let {
                                    val item1 = mSelectedBook
                                    val item2 = mSelectedBookPos
                                    if (item1 != null) {
                                        it.onBookSelected(item1, item2)
                                    }
                                }
                            }
                        }
                    }
                })
                // The three play calls chain the groups with after(), giving the fade, shrink and
                // grow order described above. animSet only wraps this set.
                val setAlpha = AnimatorSet()
                setAlpha.play(animAlpha).with(animScaleXWrap1).with(animScaleYWrap1)
                setAlpha.play(animScaleXWrap3).with(animScaleYWrap3).after(animAlpha)
                setAlpha.play(animScaleXWrap2).with(animScaleYWrap2).after(animScaleXWrap3)
                val animSet = AnimatorSet()
                animSet.play(setAlpha)
                animSet.start()

            }

            //레이아웃이 끝난 뒤 한 번만 말풍선 위치를 알린다.
            if (isFirst) {

                // Counts each time the selected row is bound while isFirst is still true. Both
                // setBibleBtn and the layout callback compare this count with 5.
                SharedPreferenceManager.setInt("COUNT_BOOK_ADAPTER_BUBBLE",SharedPreferenceManager.getInt("COUNT_BOOK_ADAPTER_BUBBLE",0)+1)
                // measuredHeight is only valid after layout, so the bubble offset is reported from
                // a global layout callback. The callback removes itself on its first call so it
                // runs once.
                mHolder.field_item.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        mHolder.field_item.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // Checked again because several callbacks may be registered before any
                        // layout happens. The first one to run clears the flag, and the rest do
                        // nothing.
                        if (isFirst) {
                            isFirst = false;
                            val i = BookPos.keyOf(c.title)
                            var lp = 0;
                            // Genesis and Matthew rows show a header, so 26 dp is added. For
                            // example, with a height of 120 px, dpToPx(26) = 52 and dpToPx(8) =
                            // 16, the offset is 120 + 52 - 16 = 156.
                            if (i != null&&(i.contentEquals("Genesis")||i.contentEquals("Matthew"))) {
                                lp = UiUtil.dpToPx(26);
                            }

                            //5번까지 출력
                            val bool=SharedPreferenceManager.getInt("COUNT_BOOK_ADAPTER_BUBBLE",0)>=5;
                            CLog.d("GHLEETT", "onGlobalLayout " + mHolder.field_item.measuredHeight )
                            mBubleListener.onBubbleLocationChanged(bool,mHolder.field_item.measuredHeight+lp - UiUtil.dpToPx(8))
                        }
                    }
                })
            }
        }else if (mLastSelectedKey == c.order) {
                mHolder.img_stroke.visibility = View.GONE
                val fadingCheck = mHolder.img_check
                val va = ObjectAnimator.ofFloat(fadingCheck, View.ALPHA, 1f, 0f)
                va.duration = 200
                va.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The view ends INVISIBLE rather than GONE, so the row keeps its layout
                        // during the fade.
                        fadingCheck.visibility = View.INVISIBLE
                        va.removeAllListeners()
                    }
                })
                va.start()
            } else {
                mHolder.img_stroke.visibility = View.GONE
                if ("new".contentEquals(c.category)) {
                    mHolder.text_testament.setBackgroundResource(R.drawable.bg_ic_old_nor)
                } else {
                    mHolder.text_testament.setBackgroundResource(R.drawable.bg_ic_old_nor)
                }
                mHolder.img_background.background =  AppCompatResources.getDrawable(mContext,R.drawable.bg_select_bible_nor_text)
                mHolder.img_check.visibility = View.GONE
                FontUtil.setFont(mHolder.text_book, "sans-serif")
            }
        }


        /**
         * Uses the key BookPos.keyOf gives for the title. Genesis shows the old-testament header,
         * Matthew the new-testament header with 8 dp more top space, and any other or null key
         * hides the header.
         */
        private fun setHeader(pos: Int, name: String) {
            val s = BookPos.keyOf(name)
            if (s != null) {
                if (s.contentEquals("Genesis")) {
                    mHolder.text_item_header.setText(R.string.old_bible)
                    mHolder.text_item_header.setVisibility(View.VISIBLE)
                    setProgeressMargin(true)
                    CLog.d("GHLEERE", "pos $pos")
                } else if (s.contentEquals("Matthew"))
                {
                    mHolder.text_item_header.setText(R.string.new_bible)
                    mHolder.text_item_header.setVisibility(View.VISIBLE)
                    setProgeressMargin(true, 8)
                    CLog.d("GHLEERE", " Matthew pos $pos")
                    // Only Matthew rows set this header margin. The params object is edited in
                    // place.
                    val marg = mHolder.text_item_header.layoutParams as ConstraintLayout.LayoutParams
                    marg.setMargins(0, UiUtil.dpToPx(8), 0, 0)
                } else {
                    mHolder.text_item_header.setVisibility(View.GONE)
                    setProgeressMargin(false)
                }
            } else {
                setProgeressMargin(false)
                mHolder.text_item_header.setVisibility(View.GONE)
            }
        }

        /**
         * Titles whose abb is shorter than 2 characters show it whole at 14sp. Longer ones show
         * the first two characters at 12sp, so "Gen" becomes "Ge". An empty abb shows as empty
         * text.
         */
        private fun setIcon(book: Book) {
            if (book.abb.length < 2) {
                mHolder.text_testament.setText(book.abb)
                mHolder.text_testament.setTextSize(14f)
            } else {
                mHolder.text_testament.setText(book.abb.substring(0, 2))
                mHolder.text_testament.setTextSize(12f)
            }
        }

        /**
         * Sets the progress block's top margin to height + 31 dp with a header, or 5 dp without
         * one. The right margin is always 24 dp. For Matthew, height is 8, giving 39 dp.
         */
        fun setProgeressMargin(hasHaeder: Boolean, height: Int = 0) {
            if (hasHaeder) {
                val mProgeressMargin = mHolder.field_progress.layoutParams as ConstraintLayout.LayoutParams
                mProgeressMargin.setMargins(0, UiUtil.dpToPx(height + 31), UiUtil.dpToPx(24), 0)
            } else {
                val mProgeressMargin = mHolder.field_progress.layoutParams as ConstraintLayout.LayoutParams
                mProgeressMargin.setMargins(0, UiUtil.dpToPx(5), UiUtil.dpToPx(24), 0)
            }
        }

        private fun setProgress(book: Book) {

            // Rows with no entry in mProgressMap take the else branch and hide the progress block.
            val bookPos = mProgressMap[book.order]
            if (bookPos != null) {
                val category = book.category
                val contentId = bookPos.contentId
                val progress2 = bookPos.progress
                Log.d("test", "order: $book, $category, contentid: $contentId, progress: $progress2")
                mHolder.text_progress.setText("${bookPos.chapter}:${bookPos.verse}")
                // For example, progress 24 and chapterCount 50 give 25 / 50 * 100 = 50%. The
                // division is float, so a chapterCount of 0 gives Infinity, and toInt turns that
                // into Int.MAX_VALUE.
                val percent = (bookPos.progress + 1).toFloat() / book.chapterCount * 100
                mHolder.text_progress_percent.setText("" + percent.toInt() + "%")
                mHolder.field_progress.setVisibility(View.VISIBLE)
                mHolder.layout_progress.setProgress(percent.toInt())
                // At exactly 100% the existing drawable's second layer is tinted with the app bar
                // color. Otherwise the layer resource is loaded again, so a tint from an earlier
                // bind of this recycled holder does not carry over.
                if(percent.toInt()==100)
                {
                    val progressDrawable = mHolder.layout_progress.progressDrawable as LayerDrawable
                    progressDrawable.getDrawable(1).colorFilter = (PorterDuffColorFilter(ThemeManager.getAppBarColor(), PorterDuff.Mode.SRC_IN))
                }
                else{
                    mHolder.layout_progress.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_layer_book_select_text))
                }
            } else {
                mHolder.layout_progress.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_layer_book_select_text))
                mHolder.text_progress_percent.setText("" + 0 + "%")
                mHolder.layout_progress.setProgress(0)
                mHolder.field_progress.setVisibility(View.GONE)
            }
        }

        override fun getItemCount(): Int {    //데이터(list)길이만큼 동적 생성
            return mList.size
        }

        /**
         * Returns the selected order minus one. Order 3 gives 2, and with no current item and no
         * key it returns -1.
         */
        suspend fun refreshData(currentItem: BookItem?, allBook: List<Book>): Int {

            // Runs only while no key is set. Later calls keep the user's tapped selection and only
            // refresh progress and the list.
            if (mSelectedKey == 0 && currentItem != null) {
                try {
                    // When currentItem has no book, the book position for its title is used as the
                    // key.
                    mSelectedKey = currentItem.book?.order ?: PrimaryBibleDataManager.getInstance().getBookPos(currentItem.bookTitle)
                    mSelectedBook = currentItem.book
                }catch (e: Exception){
                    // Any failure above is recorded. Then the key comes from the title, and the
                    // book from findFirstItem or, failing that, from allBook.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    mSelectedKey = PrimaryBibleDataManager.getInstance().getBookPos(currentItem.bookTitle)
                    val item = PrimaryBibleDataManager.getInstance().findFirstItem(
                        currentItem.chapter,
                        currentItem.verse,
                        currentItem.bookTitle
                    )
                    // Used when findFirstItem returns null: the book whose order is the key,
                    // taken from allBook.
                    mSelectedBook = item?.book ?: allBook.firstOrNull { it.order == mSelectedKey }
                }
            }

            // putAll copies the entries into this adapter's own map, so later changes to
            // DataManager's map show only after the next refresh.
            mProgressMap.clear()
            mProgressMap.putAll(DataManager.getInstance().bookProgressMap)
            // Null when the selected book has no saved progress. The listener then receives a null
            // position.
            mSelectedBookPos = mProgressMap[mSelectedKey]
            // refreshData is suspend and may run off the main thread, but the list change and
            // notifyDataSetChanged must run on it.
            withContext(Dispatchers.Main) {
                mList.clear()
                mList.addAll(allBook)
                notifyDataSetChanged()
            }
            return mSelectedKey - 1
        }


        /**
         * mHolder must be assigned before any set* helper runs, because they all write through it.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            mHolder = holder
            mHolder.applyTheme()
            val book = mList[position]
            mHolder.text_book.text = book.title
            setHeader(position, book.title)
            setIcon(book)
            setCheck(book)
            setBibleBtn(book)

            if (showProgress) {
                setProgress(book)
            }

            // Sets isSelect before refreshing, so the rebind of the tapped row animates the check
            // and then notifies the listener.
            mHolder.layout_item.setOnClickListener(View.OnClickListener {
                isSelect = true
                refreshData(book.order, book)
                EventLogger.sendEventLog("click_book_select_text")
            })

            // Only the last row gets 16 dp of bottom padding. Other rows reset it to 0 because
            // holders are recycled.
            if (position == mList.size - 1) {
                mHolder.field_item.setPadding(0, 0, 0, UiUtil.dpToPx(16))
            } else {
                mHolder.field_item.setPadding(0, 0, 0, 0)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutBookSelectItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(v)
        }

         /**
          * Reloads the list from PrimaryBibleDataManager rather than the allBook passed earlier.
          * It shifts the current key into mLastSelectedKey before storing the new one, so the
          * rebind fades the old check and animates the new one.
          */
         fun refreshData(bookOrder: Int, book: Book) {
            mList.clear()
            mList.addAll(PrimaryBibleDataManager.getInstance().books)
            mLastSelectedKey = mSelectedKey
            mSelectedKey = bookOrder
            mSelectedBook = book
            mSelectedBookPos = mProgressMap[bookOrder]
            notifyDataSetChanged()
        }

         /**
          * Reloads the books and rebinds without changing the selection or progress data.
          */
         fun refreshData() {
            mList.clear()
            mList.addAll(PrimaryBibleDataManager.getInstance().books)
            notifyDataSetChanged()
        }
    }
