/*
 * Shows a titled list of sort options backed by SortWordItemAdapter and reports the chosen option
 * to a registered listener. Views are bound in onCreate. onAttachedToWindow sets the icon and
 * title, creates the adapter, wires the buttons, themes the header and finally refreshes the
 * adapter's data. Done passes the adapter's selected key and title to the listener, if one is set,
 * and closes the dialog; Cancel only closes it.
 */
package lib.bible.setting.lockscreen

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager

class DialogSortContent : BaseDialog() {

	lateinit var layoutTitle: LinearLayout

	lateinit var iconTitle: ImageView

	lateinit var textTitle: TextView

	lateinit var recyclerView: RecyclerView

	/**
	 * Created anew on each attach; while null, Done reports a null key and title.
	 */
	private var adapter: SortWordItemAdapter? = null

	lateinit var buttonCancel: Button

	lateinit var buttonDone: Button

	private var selectListener: SelectListener? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_setting)
		layoutTitle = findViewById<View>(R.id.layout_title) as LinearLayout
		iconTitle = findViewById<View>(R.id.icon_title) as ImageView
		textTitle = findViewById<View>(R.id.text_title) as TextView
		recyclerView = findViewById<View>(R.id.list) as RecyclerView
		buttonCancel = findViewById<View>(R.id.button_cancel) as Button
		buttonDone = findViewById<View>(R.id.button_done) as Button
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		setupHeader()
		bindButtons()
		applyTheme()
		// Must follow setupHeader, which creates the adapter; before that, the call does nothing.
		refreshAdapter()
	}

	private fun setupHeader() {
		iconTitle.setImageResource(R.drawable.setting_random)
		textTitle.setText(R.string.title_sort_content)
		setupAdapter()
	}

	private fun setupAdapter() {
		adapter = SortWordItemAdapter(context)
		recyclerView.adapter = adapter
	}

	private fun bindButtons() {
		buttonCancel.setOnClickListener { dismiss() }
		buttonDone.setOnClickListener {
			if (selectListener != null) {
				// Values are read from the adapter at click time.
				val sortKey = if (adapter != null) adapter!!.selectedKey else null
				val sortTitle = if (adapter != null) adapter!!.getSelectedTitle() else null
				selectListener?.onSortSelected(sortKey, sortTitle)
			}
			dismiss()
		}
	}

	private fun applyTheme() {
		layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
	}

	fun refreshAdapter() {
		adapter?.refreshData()
	}

	interface SelectListener {
		fun onSortSelected(sortKey: String?, sortTitle: String?)
	}

	fun setSelectListener(selectListener: SelectListener) {
		this.selectListener = selectListener
	}
}
