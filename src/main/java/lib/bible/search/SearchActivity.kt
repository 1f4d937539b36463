/*
 * Runs a Bible search screen: the user types a word and picks a Bible and a book scope, or jumps
 * to a book, chapter and verse, and the matching verses fill a list. onCreate reads the required
 * "bible" extra, sets the all-books scope, and then wires the listeners, theme and adapter. Each
 * search launches a coroutine on the IO dispatcher, queries PrimaryBibleDataManager, and passes
 * the list to updateResultCountUi, which switches to the main thread to refresh the adapter and
 * the count label. The fields mBibleName, mBookTitle and bSearchAll are set by onCreate and the
 * selection dialogs and read by search(), and changing either selection reruns the search when
 * text is present.
 */
package lib.bible.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.AppManager
import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.aichat.AiChatActivity
import lib.bible.data.Book
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.databinding.ActivitySearchBinding
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick

@StabilityInferred(parameters = 0)
class SearchActivity : LockScreenActivity2(), SearchActivityPresenter.View {
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use shares
     * that same view tree.
     */
    val binding by lazy { ActivitySearchBinding.inflate(layoutInflater) }
    /**
     * When true, search() calls searchAllBooks and ignores mBookTitle; onCreate sets it true and
     * each book pick recomputes it.
     */
    var bSearchAll = false;
    /**
     * Assigned in onCreate before any listener can fire; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBibleName :String;
    lateinit var mBookTitle : String;
    /**
     * Stays null until initRecyclerView runs, and updateResultCountUi does nothing while it is
     * null.
     */
    private var mAdapter: SearchResultAdapter? = null
    private fun applyTheme() {
        binding.root.setBackgroundResource(ThemeManager.getStatusBarColorRes())
        binding.layoutSearchHeader.setBackgroundColor(ThemeManager.getAppBarColor())

        binding.buttonSearchVerse.setBackgroundResource(ThemeManager.getSearchByCvButton())
    }

    private fun initRecyclerView() {
        mAdapter = SearchResultAdapter(this)
        binding.listSearchResult.adapter = mAdapter
    }

    /**
     * Reruns the search only when the trimmed text is non-empty, so changing the Bible or book
     * before typing shows no empty-word toast; for example "   " trims to "" and nothing happens.
     */
    fun retryToSearch(){
        val text = binding.editSearch.text.toString().trim()
        if( text.isNotEmpty()) {
            search()
        }
    }
    private fun setSearchListener() {
        // Makes the keyboard show a search action, which the editor listener below checks for.
        binding.editSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                CLog.d("binding.editSearch fterTextChanged: ${binding.editSearch.text.toString().trim()}")
            }
        })
        binding.editSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning true consumes every editor action, including ones other than search.
            true
        }
    }


    internal fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.buttonSearch.windowToken, 0)
    }

    internal fun showKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles the keyboard, so tapping the field while the keyboard is already shown can
        // hide it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    fun initListener() {
        onClickButtonBack()
        onClickEditSearch()
        onClickButtonSearch()
        onClickButtonSearchVerse()
        onClickButtonSearchVerse()
        onClickButtonBook()
        onClickButtonBible()
        // The AI button is shown only when both preferences are true; "is_show_gpt" defaults to
        // AiChatActivity.DEFAULT_SHOW_GPT and the other defaults to true.
        binding.buttonAi.visibility = if (
            SharedPreferenceManager.getBoolean("is_show_gpt", AiChatActivity.DEFAULT_SHOW_GPT) &&
            SharedPreferenceManager.getBoolean(AiChatActivity.IS_SHOW_AI_BTN_ALL, true)
        ) View.VISIBLE else View.GONE
        binding.buttonAi.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_btn_search")
            val intent = Intent(this, AiChatActivity::class.java)
            // CLEAR_TOP reuses an AiChatActivity already in the task and clears the activities
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("isHisotry",false)
            startActivity(intent)
        }
    }
    override fun onBackPressed() {
        CLog.d("OPENAD JDOE", "SETTING ONBACKPRESSED")
        // finish runs from the ad callback, so closing waits on the ad flow; the back button and
        // system back both take this path.
        showNativeAd("close_search_field", R.raw.basic_start, R.raw.basic_repeat) {
            finish()
        }
    }

    fun onClickButtonBack() {
        binding.buttonBack.onThrottleClick {
           onBackPressed()
        }
    }
    fun onClickButtonBible() {
        binding.buttonBible.onThrottleClick {
            val bible =  DialogSelectBible().apply {
                setListener(object : DialogSelectBible.SelectListener {
                    override fun onBibleSelected(bibleName: String?) {
                        // A null selection leaves the Bible name and the current results
                        // unchanged.
                        if( bibleName != null ){
                            mBibleName = bibleName
                            binding.buttonTextBible.text = mBibleName;
                            retryToSearch()
                        }
                    }
                })
            }
            bible.show()
        }
    }
    fun onClickButtonBook() {
        binding.buttonBook.onThrottleClick {
            val book =  DialogSelectBook().setCurrentBookTitle(mBookTitle).apply {
                setListener(object : DialogSelectBook.SelectListener {
                    override fun onBookSelected(book: Book?) {
                        if( book != null ){
                            // The scope comes from the book's category: if it equals allBooksKey,
                            // search() uses searchAllBooks; otherwise it uses searchBooks with
                            // this title.
                            bSearchAll = book.category.contentEquals(PrimaryBibleDataManager.getInstance().allBooksKey )
                            mBookTitle = book.title;
                            binding.buttonTextBook.text = book.title;
                            retryToSearch()
                        }
                    }
                })
            }
            book.show()
        }
    }
    fun onClickButtonSearch() {
        binding.buttonSearch.onThrottleClick {
            search()
        }
    }

    fun onClickButtonSearchVerse() {
        binding.buttonSearchVerse.onThrottleClick {
            val book =  DialogSearchTitleChapterVerse().apply {
                setListener(object : DialogSearchTitleChapterVerse.SelectListener {
                    override fun onVerseSelected(book: Book?, chapter: Int, verse: Int) {
                        CLog.d( "book :  " + book?.title+ ", chapter: " + chapter +", verse: " + verse )
                        // The verse search ignores the text field and bSearchAll, and its results
                        // are shown with the default empty keyword.
                        search(book, chapter, verse )
                    }
                })
            }
            book.show()
        }
    }

    fun onClickEditSearch() {
        binding.editSearch.onThrottleClick {
            showKeyboard()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ThemeManager.applyAppBarTheme(this)
        // The default scope label matches bSearchAll being set true just below.
        mBookTitle = getString(R.string.all_books)
        bSearchAll = true;
        // The !! throws NullPointerException if the activity is started without a "bible" extra.
        mBibleName = intent.getStringExtra("bible")!!;
        initListener()
        applyTheme()
        setSearchListener()
        initRecyclerView()
        binding.buttonTextBook.text = mBookTitle;
        binding.buttonTextBible.text = mBibleName;

        // The count label stays hidden until the first result arrives.
        binding.textResultCount.visibility = View.GONE;
        updateBannerBottom(binding.root, binding.adLayout.root.id, binding.fieldContent.id)
        // Preloads the ad under the same key that onBackPressed shows.
        preloadAd("close_search_field", R.raw.basic_repeat)
    }

    fun initView(){
    }

    override fun onResume() {
        super.onResume()
        // Registers the activity again on every resume, not only on the first.
        AppManager.registerActivity( this@SearchActivity )
    }

    fun search(){
        lifecycleScope.launch(Dispatchers.IO) {
            // The text is read inside the IO coroutine, at launch time and not at tap time.
            val text = binding.editSearch.text.toString().trim()

            if (TextUtils.isEmpty(text)) {
              showToastEmptyWord();
            } else {
                val result : List<BookItem> = if( bSearchAll ) {
                    PrimaryBibleDataManager.getInstance().searchAllBooks( mBibleName, text)
                }
                else {
                    PrimaryBibleDataManager.getInstance().searchBooks( mBibleName, mBookTitle, text)
                }
                hideKeyboard()
                // updateResultCountUi switches to Main before touching any views.
                updateResultCountUi( result, text)
            }
        }
    }
    fun search(book :Book?,chapter :Int, verse : Int ){
        lifecycleScope.launch(Dispatchers.IO) {
            // A null book from the dialog runs no query and leaves the list as it was.
            if( book != null ) {
                val result =
                    PrimaryBibleDataManager.getInstance()
                        .findItemsInChapter( chapter, verse,book.title )
                hideKeyboard()
                updateResultCountUi( result)
            }
        }
    }

    suspend fun showToastEmptyWord() {
        withContext(Dispatchers.Main) {
            ToastUtil2.messageTop(R.string.err_input_text_for_search, 0)
        }
    }
    suspend fun updateResultCountUi( items : List<BookItem>  , keyword: String = "") {
        withContext(Dispatchers.Main) {
            // itemCount is read after refreshData, so the label shows the new list's size; for
            // example, 12 items fill the search_result format with 12.
            mAdapter?.let { itlet ->
                mAdapter?.refreshData(items, keyword)
                binding.textResultCount.text = String.format(
                    getString(R.string.search_result),
                    itlet.itemCount )
                binding.textResultCount.visibility = View.VISIBLE
                // Jumps to the top so the new results start from the first row instead of the old
                // scroll position.
                binding.listSearchResult.scrollToPosition(0)
            }
        }
    }
}
