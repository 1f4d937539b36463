/*
 * Shows one search hit at a time in a popup, taking the starting index, the search word and the
 * ordered verse ids from its intent. updateContent looks up the current id through the primary or
 * side data manager, chosen by isSide. It fills in the reference and the text, highlighting the
 * first match of the word, and then refreshes the title and the previous/next buttons. The
 * captions for the neighbouring hits are fetched on the IO dispatcher and written on the main
 * dispatcher.
 */
package lib.bible.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.SideBibleDataManager
import lib.bible.editedlist.ContentPopupActivity
import java.util.Locale

class SearchResultPopupActivity : ContentPopupActivity() {

    //검색한 단어
    private var mSearchWord: String? = null

    private fun initialize() {
        //Parsing data from intent
        parsingData()
    }

    private fun parsingData() {
        val intent = intent
        // These keys match the ones SearchResultAdapter puts in its bundle. A missing index falls
        // back to 0.
        mIndex = intent.getIntExtra("idx", 0)
        mSearchWord = intent.getStringExtra("search_word")

        // The list is cleared first, so a repeated parse replaces the ids instead of appending to
        // them.
        mContentList.clear()
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra("list") as MutableList<Int>
        mContentList.addAll( list )
    }

    private fun setSnippetKeyWord(item: BookItem) {
        // When there is no search word, the main text view is left as it was.
        mSearchWord?.let { searchWord ->
            val text = item.contents
            val lowerStr = text!!.lowercase(Locale.ROOT)
            val lowerWord = searchWord.lowercase(Locale.ROOT)
            // Case is ignored by lowercasing both strings with Locale.ROOT, and only the first
            // match is colored. For example, the word "lord" in "The LORD is" gives start 4 and
            // end 8.
            val start = lowerStr.indexOf(lowerWord, 0, ignoreCase = false)
            if(start >= 0) {
                val end = start + searchWord.length
                val span = SpannableString(text)
                span.setSpan(
                    ForegroundColorSpan(ThemeManager.getPrimaryColor()),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.textMainContent.text = span
            } else {
                binding.textMainContent.text = item.contents
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateContent() {
        val idx = mIndex
        val id = mContentList[ idx ]
        // When isSide is true the id is looked up in the side data set, otherwise in the primary
        // one.
        mCurrentItem = if(!isSide) {
            PrimaryBibleDataManager.findBookItemById(id)
        } else {
            SideBibleDataManager.findBookItemById(id)
        }

        val bookItem = mCurrentItem

        //예외처리
        if(bookItem == null) {
            return
        }

        val text = "${bookItem.title} ${bookItem.chapter}:${bookItem.verse}"
        binding.textBookInfo.text = text
        setSnippetKeyWord(bookItem)//내용에 검색한 단어 하이라이트

        updateTitle()

        updateVisiblePreNextButton()
        setVerseIndex()
    }

    fun updatePreNextButtonInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            val count = mContentList.size

            //아이템이 하나만 선택된 경우, 아무처리도 하지 않함.
            if(count <= 1) {
                return@launch
            }

            var item1: BookItem? = null
            var item2: BookItem? = null

            // item1 is the next hit (index+1) and item2 the previous one (index-1). At the first
            // index only the next hit is looked up, and at the last only the previous. For
            // example, 3 hits at index 1 look up the ids at positions 0 and 2.
            if(mIndex == 0) {
                item1 = if(!isSide) {
                    PrimaryBibleDataManager.findBookItemById(mContentList[ mIndex + 1 ])
                } else {
                    SideBibleDataManager.findBookItemById(mContentList[ mIndex + 1 ])
                }
            }
            else if(mIndex == count - 1) {
                item2 = if(!isSide) {
                    PrimaryBibleDataManager.findBookItemById(mContentList[ mIndex - 1 ])
                } else {
                    SideBibleDataManager.findBookItemById(mContentList[ mIndex - 1 ])
                }
            }
            else {
                item1 = if(!isSide) {
                    PrimaryBibleDataManager.findBookItemById(mContentList[ mIndex + 1 ])
                } else {
                    SideBibleDataManager.findBookItemById(mContentList[ mIndex + 1 ])
                }
                item2 = if(!isSide) {
                    PrimaryBibleDataManager.findBookItemById(mContentList[ mIndex - 1 ])
                } else {
                    SideBibleDataManager.findBookItemById(mContentList[ mIndex - 1 ])
                }
            }

            item2?.let {
                updateUiForPreNextButtonInfo( binding.buttonPrev, it )
            }
            item1?.let {
                updateUiForPreNextButtonInfo( binding.buttonNext, it )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initialize()
    }

    override fun updateTitle() {
        // The position is shown one-based, so index 0 of 5 hits gives the arguments 1 and 5.
        binding.textTitle.text = String.format( getString(R.string.title_search_result), mIndex+1, mContentList.size )
    }

    override fun updateVisiblePreNextButton() {
        super.updateVisiblePreNextButton()

        // The caption lookup runs after the base class's own handling of the buttons.
        updatePreNextButtonInfo()
    }

    suspend fun updateUiForPreNextButtonInfo( button: Button, item: BookItem ) {
        // This is called from the IO coroutine, so the view update switches to the main
        // dispatcher. The caption uses the book's name rather than item.title.
        withContext( Dispatchers.Main ) {
            val text = "${item.book.name} ${item.chapter}:${item.verse}"
            button.text = text
        }
    }
}
