/*
 * Shows a dialog listing the recommended verses of one category, with a spinner for switching to
 * another category. onCreate binds the layout and gets the repository, then starts loadContents
 * for the given category. In a background coroutine it also builds the spinner list, marks where
 * the subject changes and finds the position of the current category. loadContents groups the
 * category's content by unit name off the main thread and keeps only entries whose verse resolves
 * in the primary Bible data. It hands that list to an adapter on the main thread, creating the
 * adapter on first use. A click either opens a search result popup over the listed verses or, when
 * a dismiss listener is set, moves the user's bookmark and dismisses with true.
 */
package lib.bible.popup.book

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.callalin.libbiblecommon.recommend.database.model.CategoryUser
import com.callalin.libbiblecommon.recommend.database.model.ContentUnitNameItem
import com.callalin.libbiblecommon.recommend.database.model.RecommendItem
import com.callalin.libbiblecommon.recommend.database.model.RecommendState
import com.callalin.libbiblecommon.recommend.repository.RecommendRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.databinding.DialogRecommendVerseListBinding
import lib.page.core.ui.BaseDialog
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class DialogRecommendCatalogue(context: Context, val category: CategoryUser, val isMain: Boolean = false) : BaseDialog(context) {

    lateinit var binding: DialogRecommendVerseListBinding
    lateinit var mRecommendAdapter: RecommendAdapterCatalog
    lateinit var repository: RecommendRepository
    /**
     * When non-null, this switches item clicks from opening search results to jumping the
     * bookmark; it can only be set through setOnDismissResultListener because the setter is
     * private.
     */
    public var dismissListener: ((Boolean) -> Unit)? = null
        private set

    fun setOnDismissResultListener(dismissListener: (Boolean) -> Unit) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRecommendVerseListBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)

        // Must be assigned before loadContents runs, since both coroutines below read it.
        repository = RecommendRepository.getOrCreateInstance(AppManager.constants.recommendDbName)

        binding.buttonDone.setOnClickListener { dismiss() }
        loadContents(category)
        CLog.d("CATALOGUE_LOG","category_name " + category.category.categoryName)
        binding.layoutTitle.setBackgroundColor(ThemeManager.appBarColor)


        val spinner = binding.spinnerCategory
        CoroutineScope(Dispatchers.Default).launch {
            val allData: List<RecommendItem> = repository.getRecommendItems()
            // On the main screen only enabled categories are offered
            val filterList: List<RecommendItem> = allData.filter { isMain && it.categories.recommendUser.isSelected ?: false || !isMain }
            // currentSubject stays null unless isMain, so headers are only marked on the main
            // screen; subjects A, A, B give HEADER, unchanged, HEADER.
            var currentSubject: String? = null
            var index = 0

            if(isMain){
                currentSubject = filterList.getOrNull(0)?.subject?.subjectName
                filterList.getOrNull(0)?.state = RecommendState.HEADER
            }

            // index ends at the last position whose category code matches the dialog's category,
            // or stays 0 when none match.
            filterList.forEachIndexed { itemCount, item ->
                if (currentSubject != null && currentSubject != item.subject.subjectName) {
                    currentSubject = item.subject.subjectName
                    item.state = RecommendState.HEADER
                }
                if (item.categories.category.categoryCode == category.category.categoryCode) {
                    index = itemCount
                }
            }
            withContext(Dispatchers.Main){
                val adapterSpinner = SpinnerCatalogue(spinner.context, filterList, index)
                binding.spinnerCategory.adapter = adapterSpinner
                binding.spinnerCategory.setSelection(index)
                // The listener is attached only after the next layout, so the setSelection call
                // above does not reach it and reload the category already being loaded.
                binding.spinnerCategory.doOnNextLayout {
                    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            sortData: Int,
                            id: Long
                        ) {
                            EventLogger.sendEventLog("select_recommend_category_spinner")
                            CLog.d("CATALOGUE_LOG"," sortData " + sortData)
                            adapterSpinner.setSelect(sortData)
                            index = sortData
                            // sortData indexes filterList, the same list the spinner adapter was
                            // built from.
                            loadContents(filterList[sortData].categories)
                        }
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
            }
            }
    }

    fun loadContents(categoryData: CategoryUser) {
        // The shimmer placeholder stays visible until the main-thread block at the end of the
        // coroutine hides it.
        binding.fieldLoading.visibility = View.VISIBLE
        binding.fieldLoading.startShimmer()

        CoroutineScope(Dispatchers.Default).launch {
            CLog.d("CATALOGUE_LOG","category_code " + categoryData.category.categoryCode)
            // An entry is flagged as impressed when its category code equals the user's category
            // code and its content index equals this bookmark.
            val contentIndex = categoryData.recommendUser.bookMark
            val groupList = repository.groupByUnitName(categoryData.category.categoryCode)
            var data = mutableListOf<ContentUnitNameItem>()
            // In each group the first entry becomes HEADER and the rest NORMAL, so groups of sizes
            // 3 and 2 give HEADER, NORMAL, NORMAL, HEADER, NORMAL.
            groupList.keys.forEach { key ->
                groupList[key]?.forEachIndexed { index, it ->
                    val setImpressed = categoryData.recommendUser.categoryCode == it.categoryCode && it.contentIndex == contentIndex
                    val bookTitle = PrimaryBibleDataManager.instance.getBookTitleById(it.bookId.toString())
                    val dbItem = PrimaryBibleDataManager.instance.findBookItem(
                        it.chapter,
                        it.verse,
                        bookTitle
                    )
                    if (dbItem != null) {
                        data.add(
                            ContentUnitNameItem(
                                if(index == 0) RecommendState.HEADER else RecommendState.NORMAL,
                                it,
                                setImpressed
                            )
                        )
                    } else {
                        // An entry whose verse is not found in the current Bible is left out, and
                        // the hint naming AppManager.bibleSet is shown instead, once for each such
                        // entry.
                        withContext(Dispatchers.Main){
                            binding.textHint.visibility = View.VISIBLE
                            binding.textHint.text =
                                binding.root.context.getString(
                                    R.string.txt_recommend_list_hint,
                                    AppManager.bibleSet.name
                                )
                        }
                    }
                }
            }
            withContext(Dispatchers.Main){
                binding.fieldLoading.stopShimmer()
                binding.fieldLoading.visibility = View.GONE
                // The first load creates the adapter and wires clicks; later loads from the
                // spinner reuse it through submitList.
                if(::mRecommendAdapter.isInitialized)
                    mRecommendAdapter.submitList(data)
                else {
                    mRecommendAdapter = RecommendAdapterCatalog(data, context)
                    mRecommendAdapter.addOnItemClickListener {
                        onCategoryItemClick(it)
                    }
                    binding.recyclerSelect.adapter = mRecommendAdapter
                }
                if(isMain){
                    // indexOfFirst gives -1 when no entry matches the bookmark, and
                    // coerceAtLeast(0) turns that into the top of the list.
                    val scrollTo = data.indexOfFirst{ it.content.contentIndex == categoryData.recommendUser.bookMark }.coerceAtLeast(0)
                    // The cast requires the recycler to have a LinearLayoutManager; the offset of
                    // 50 is in pixels from the top.
                    val layoutManager = (binding.recyclerSelect.layoutManager as LinearLayoutManager)
                    layoutManager.scrollToPositionWithOffset(scrollTo, 50)
                }
            }
        }
    }

    private fun DialogRecommendCatalogue.onCategoryItemClick(position: Int) {
        if(dismissListener == null){
            val pList = PrimaryBibleDataManager.instance
            // Each listed entry is resolved again to a book item, and the resulting ids go to the
            // popup with the clicked position as idx and an empty search word.
            val list: List<BookItem?> = mRecommendAdapter.list.map {
                pList.findBookItem(it.content.chapter, it.content.verse,  pList.getBookTitleById( it.content.bookId.toString() ))
            }
            val bookList = ArrayList(list.filterNotNull().map { it.id })
            val bundle = Bundle().apply {
                putInt("idx", position)
                putString("search_word", "")
                putSerializable("list", bookList)
            }
            AppManager.openSearchResultPopup( bundle )
        } else {
            EventLogger.sendEventLog("click_recommend_category_list_item")
            // The repository update runs on a background thread. Only after it finishes are the
            // listener called with true and the dialog dismissed, on the main thread.
            CoroutineScope(Dispatchers.Default).launch {
                val item = mRecommendAdapter.list[position]
                val repository = RecommendRepository.getOrCreateInstance(AppManager.constants.recommendDbName)
                // Sets the user's bookmark for the item's category to the clicked item's content
                // index, which is the value loadContents later compares against.
                repository.jumpRecommendUserIndex(categoryCode = item.content.categoryCode, bookMark = item.content.contentIndex)
                withContext(Dispatchers.Main){
                    dismissListener?.invoke(true)
                    dismiss()
                }
            }
        }


    }
}
