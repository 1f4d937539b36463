/*
 * Shows a dialog listing items from an OffAppItemAdapter, and on Done reports the adapter's
 * selected key and title to a listener. Views are looked up once in onCreate. Each time the dialog
 * attaches to a window it sets up the title, buttons and title color, creates a new adapter and
 * refreshes it. Cancel only dismisses, while Done notifies the listener first when both a listener
 * and an adapter exist.
 */
package lib.bible.setting.lockscreen

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager

class DialogOffApp : BaseDialog() {

    interface SelectListener {
        /**
         * The title is nullable, so receivers must handle getSelectedTitle returning null.
         */
        fun onSelected(key: String, title: String?)
    }

    private var adapter: OffAppItemAdapter? = null
    private var selectListener: SelectListener? = null

    private lateinit var layout_title: LinearLayout
    private lateinit var icon_title: ImageView
    private lateinit var text_title: TextView
    private lateinit var list: RecyclerView
    private lateinit var button_cancel: Button
    private lateinit var button_done: Button

    /**
     * This does nothing until setupList has created an adapter during the first attach.
     */
    fun refreshList() {
        adapter?.refreshData()
    }

    fun setSelectListener(listener: SelectListener?) {
        this.selectListener = listener
    }

    private fun applyTitleColor() {
        layout_title.setBackgroundColor( ThemeManager.getAppBarColor() )
    }

    private fun setupList() {
        adapter = OffAppItemAdapter(context)
        list.adapter = adapter
    }

    private fun bindTitle() {
        icon_title.setImageResource(R.drawable.setting_off)
        text_title.setText(R.string.title_off_app)
        setupList()
    }

    private fun bindButtons() {
        button_cancel.setOnClickListener { onCancelClick() }
        button_done.setOnClickListener { onDoneClick() }
    }

    /**
     * This runs after onCreate, so the lateinit views are set. Because bindTitle calls setupList,
     * every attach replaces the adapter instance before refreshList loads its data.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindTitle()
        bindButtons()
        applyTitleColor()
        refreshList()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)
        bindViews()
    }

    private fun bindViews() {
        layout_title = findViewById<LinearLayout>(R.id.layout_title)
        icon_title = findViewById<ImageView>(R.id.icon_title)
        text_title = findViewById<TextView>(R.id.text_title)
        list = findViewById<RecyclerView>(R.id.list)
        button_cancel = findViewById<Button>(R.id.button_cancel)
        button_done = findViewById<Button>(R.id.button_done)
    }

    private fun onCancelClick() {
        dismiss()
    }

    /**
     * The selection is reported only when both a listener and an adapter are set. The local copy
     * of adapter allows a smart cast, and dismiss always follows.
     */
    private fun onDoneClick() {
        if (selectListener != null) {
            val adapter = adapter
            if (adapter != null) {
                val errorKey = adapter.getSelectedKey()
                val errorTitle = adapter.getSelectedTitle()
                selectListener?.onSelected(errorKey, errorTitle)
            }
        }
        dismiss()
    }
}
