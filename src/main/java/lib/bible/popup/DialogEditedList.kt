/*
 * A dialog that lists entries for a book item, with a title showing a position and a count.
 * onCreate inflates the layout and finds the views, and onAttachedToWindow then builds the
 * adapter, wires the done button, colors the title bar and starts loading. Loading runs on a
 * background coroutine in the activity's lifecycle scope and asks the adapter to refresh from the
 * book item. It then switches to the main thread to set the title and scroll to the index the
 * refresh returned. setBookItem must be called before the dialog is attached, because loading
 * reads the item only then.
 */
package lib.bible.popup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.BookItem

class DialogEditedList: BaseDialog() {
	private var bookItem: BookItem? = null
	private var selectListener: SelectListener? = null
	private lateinit var layout_title: LinearLayout
	private lateinit var text_title: TextView
	private lateinit var list: RecyclerView
	private lateinit var mAdapter: EditedAdapter
	private lateinit var button_done: Button
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_edited_list)
		findViews()
	}
	
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		setupList()
		setupDoneButton()
		applyTitleColor()
		// loadData runs last because it uses mAdapter, which setupList creates; a lateinit field
		// read earlier would throw.
		loadData()
	}
	
	private fun findViews() {
		layout_title = findViewById(R.id.layout_title)
		text_title = findViewById(R.id.text_title)
		list = findViewById(R.id.list)
		button_done = findViewById(R.id.button_done)
	}
	
	private fun applyTitleColor() {
		layout_title.setBackgroundColor(ThemeManager.appBarColor)
	}
	
	private fun setupList() {
		setupAdapter()
	}
	
	private fun setupDoneButton() {
		button_done.setOnClickListener { v: View -> onDoneClick(v) }
	}
	
	private fun onDoneClick(v: View?) {
		dismiss()
	}
	
	fun interface SelectListener {
		fun onListItemSelected(listIndex: Int)
	}
	
	fun setupAdapter() {
		mAdapter = EditedAdapter(context, this)
		list.adapter = mAdapter
	}
	
	fun loadData() {
		mActivity?.lifecycleScope?.launch(Dispatchers.Default) {
			// If no book item was set, nothing loads and the title keeps its layout text.
			val item = bookItem ?: return@launch
			val index = mAdapter.refreshData(item)
			updateUi(index)
		}
	}
	
	fun updateUi(index: Int) {
		mActivity?.lifecycleScope?.launch(Dispatchers.Main) {
			// The index is zero-based, so index 4 with 10 items passes 5 and 10 to the format
			// string.
			text_title.text = String.format(context.getString(R.string.dialog_favorite_title), index + 1, mAdapter.itemCount)
			list.scrollToPosition(index)
		}
	}
	
	fun setBookItem(book: BookItem?) : DialogEditedList {
		bookItem = book
		return this
	}
	
	fun getBookItem() : BookItem? {
		return bookItem
	}
	
	fun setSelectListener(listener: SelectListener) : DialogEditedList {
		this.selectListener = listener
		return this
	}
	
	fun getSelectListener() : SelectListener? {
		return selectListener
	}
}
