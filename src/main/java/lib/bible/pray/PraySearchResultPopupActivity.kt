/*
 * Shows search-result verses one at a time in the pray content popup, with the search word
 * highlighted in the verse text. The verse ids, the starting position and the search word come
 * from intent extras, which are parsed after the parent's onCreate. Each updateContent call looks
 * up the verse at mIndex, fills the reference text, highlights the first match and sets a position
 * title. It then labels the previous and next buttons with the neighbouring verses, which are
 * loaded on the IO dispatcher.
 */
package lib.bible.pray

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Button

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.BookItem

class PraySearchResultPopupActivity: PrayContentPopupActivity() {

    /**
     * Null when the intent has no search_word; setSnippetKeyWord then returns before setting the
     * main text.
     */
    private var mSearchWord: String? = null
    private fun initialize() {
        parsingData()
    }
    private fun parsingData() {
        intent.run {
            mIndex = getIntExtra("idx", 0)
            mSearchWord = getStringExtra("search_word")
            mContentList.clear()
            // The list extra must be a serialized list of Int verse ids, and each id is resolved
            // through mBibleDataManager only when it is shown.
            mContentList.addAll(getSerializableExtra("list") as MutableList<Int>)
        }
    }

    /**
     * 스니펫 키워드 처리
     * */
    private fun setSnippetKeyWord(item: BookItem) {
        val contents = item.contents
        val searchWord = mSearchWord ?: return
        // The match ignores case, and only the first occurrence is coloured. For example, contents
        // "In the beginning God" and word "god" give searchPos 17 and a span from 17 to 20.
        val searchPos: Int = contents!!.lowercase().indexOf(searchWord.lowercase())
        if (searchPos >= 0) {
            val searchLength = searchWord.length
            val originalText = SpannableString(contents)
            val highlightColor = ThemeManager.primaryColor
            originalText.setSpan(
                ForegroundColorSpan(highlightColor),
                searchPos,
                searchPos + searchLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.textMainContent.text = originalText
        } else {
            binding.textMainContent.text = item.contents
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun updateContent() {
        val idx = mContentList[mIndex]
        // The id at mIndex, not mIndex itself, is passed to getBookItem.
        mBibleDataManager.getBookItem(idx).let {
            mCurrentItem = it
        }
        mCurrentItem?.run {
            binding.textBookInfo.text = "${this.title} ${this.chapter}:${this.verse}"
            setSnippetKeyWord(this)
            updateTitle()
            updateVisiblePreNextButton()
            setVerseIndex()
        }
    }

    /**
     * mIndex is zero-based, so the first of five results passes 1 and 5 to the format string.
     */
    override fun updateTitle() {
        binding.textTitle.text = String.format(
            this@PraySearchResultPopupActivity.getString(R.string.title_search_result),
            (mIndex + 1),
            mContentList.size
        )
    }


    /**
     * Lookups happen on IO, so the label is set only after switching back to the main thread.
     */
    suspend fun updateUiForPreNextButtonInfo(btn: Button, item: BookItem) {
        withContext(Dispatchers.Main) {
            btn.text = "${item.book.name} ${item.chapter}:${item.verse}"
        }
    }
    fun updatePreNextButtonInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            val listSize = mContentList.size
            // A single result has no neighbours, so neither button label is changed.
            if (listSize <= 1) return@launch
            // At index 0 only the next item is read, at the last index only the previous one, and
            // in between both. A button without a neighbour keeps its earlier label.
            val nextItem: BookItem? = if (mIndex == 0) {
                //가장 처음 위치
                mBibleDataManager.getBookItem(mContentList[mIndex + 1])
            } else if (mIndex == listSize - 1) {
                //가장 마지막 위치
                null
            } else {
                mBibleDataManager.getBookItem(mContentList[mIndex + 1])
            }
            val preItem: BookItem? = if (mIndex == 0) {
                //가장 처음 위치
                null
            } else if (mIndex == listSize - 1) {
                //가장 마지막 위치
                mBibleDataManager.getBookItem(mContentList[mIndex - 1])
            } else {
                mBibleDataManager.getBookItem(mContentList[mIndex - 1])
            }
            preItem?.run {
                updateUiForPreNextButtonInfo(binding.buttonPrev, this)
            }
            nextItem?.run {
                updateUiForPreNextButtonInfo(binding.buttonNext, this)
            }

        }
    }
    /**
     * The parent decides visibility first, and the labels then follow asynchronously.
     */
    override fun updateVisiblePreNextButton() {
        super.updateVisiblePreNextButton()
        updatePreNextButtonInfo()
    }


}
