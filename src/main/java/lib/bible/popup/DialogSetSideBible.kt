/*
 * Shows a dialog for picking which Bible is displayed alongside the main text, and reports the
 * choice through SelectListener. onCreate inflates the layout and binds the views, and each attach
 * to the window then styles the title, builds a new ShowTogetherAdpater, wires the buttons and
 * refreshes the list. When Done is pressed, the adapter's selectedKey goes to the listener before
 * the dialog dismisses itself.
 */
package lib.bible.popup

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

class DialogSetSideBible : BaseDialog() {

    private var selectListener: SelectListener? = null

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    fun setSelectListener(listener: SelectListener): DialogSetSideBible {
        this.selectListener = listener
        return this
    }

    interface SelectListener {
        fun onBibleSelected(bibleIndex: Int)
    }

    /**
     * The order matters: setupTitle creates the adapter through setupList, so refreshList must
     * come after it. The lateinit views must already have been bound by onCreate.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupTitle()
        setupButtons()
        setTitleBackground()
        refreshList()
    }

    private fun setTitleBackground() {
        titleLayout.setBackgroundColor(ThemeManager.appBarColor)
    }

    lateinit var titleLayout: LinearLayout
    lateinit var iconTitle: ImageView
    lateinit var titleText: TextView
    lateinit var recyclerView: RecyclerView
    /**
     * Nullable because it is only assigned when the dialog is attached, so Done and refreshList
     * treat a missing adapter as a no-op.
     */
    var adapter: ShowTogetherAdpater? = null
    lateinit var cancelButton: Button
    lateinit var doneButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)

        titleLayout = findViewById<View>(R.id.layout_title) as LinearLayout
        iconTitle = findViewById<View>(R.id.icon_title) as ImageView
        titleText = findViewById<View>(R.id.text_title) as TextView
        recyclerView = findViewById<View>(R.id.list) as RecyclerView
        cancelButton = findViewById<View>(R.id.button_cancel) as Button
        doneButton = findViewById<View>(R.id.button_done) as Button
    }

    private fun setupTitle() {
        iconTitle.setImageResource(R.drawable.setting_together)
        titleText.setText(R.string.title_show_together)

        setupList()
    }

    /**
     * Each call replaces the adapter, so a dialog attached again starts from a fresh adapter.
     */
    private fun setupList() {
        adapter = ShowTogetherAdpater(context)
        recyclerView.adapter = adapter
    }

    private fun setupButtons() {
        // Cancel dismisses without notifying the listener.
        cancelButton.setOnClickListener {
            this.dismiss()
        }

        doneButton.setOnClickListener {
            // The listener is only notified when both it and the adapter exist
            if (selectListener != null) {
                adapter?.let {
                    selectListener?.onBibleSelected(it.selectedKey)
                }
            }
            dismiss()
        }
    }

    /**
     * Public, so callers can reload the list after the dialog is shown.
     */
    fun refreshList() {
        adapter?.refreshData()
    }
}
