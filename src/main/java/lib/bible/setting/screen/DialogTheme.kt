/*
 * Theme picker built on the same dialog layout as the size dialog, with ThemeItemAdapter owning
 * both the list and the current selection. onCreate finds the views. Each attach makes a new
 * adapter, asks it for the saved theme's position so the list can scroll there, and wires the
 * buttons. Done forwards whatever key the adapter holds, then dismisses.
 */
package lib.bible.setting.screen

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager

/**
 * Dialog listing the themes; Done hands the adapter's selected theme key to the SelectListener,
 * Cancel only dismisses.
 */
class DialogTheme : BaseDialog() {

    private lateinit var titleLayout: LinearLayout
    private lateinit var titleIcon: ImageView
    private lateinit var titleText: TextView

    private lateinit var themeList: RecyclerView
    /**
     * Null until the first attach; each attach replaces it with a new adapter, dropping any
     * earlier selection.
     */
    private var adapter: ThemeItemAdapter? = null

    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button
    private var listener: SelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)

        titleLayout = findViewById(R.id.layout_title)
        titleIcon = findViewById(R.id.icon_title)
        titleText = findViewById(R.id.text_title)
        themeList = findViewById(R.id.list)
        cancelButton = findViewById(R.id.button_cancel)
        doneButton = findViewById(R.id.button_done)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        titleLayout.setBackgroundColor(ThemeManager.getAppBarColor())
        titleIcon.setImageResource(R.drawable.setting_theme)
        titleText.setText(R.string.title_theme)

        adapter = ThemeItemAdapter(context)
        // The adapter is set on the list before refreshData is called, so the scroll below runs
        // against a list that already has it.
        themeList.adapter = adapter
        // Scrolls to the saved theme; -1 (not listed) leaves the list at the top.
        val selected = adapter!!.refreshData()
        if (selected >= 0) {
            themeList.scrollToPosition(selected)
        }

        cancelButton.setOnClickListener { dismiss() }
        doneButton.setOnClickListener {
            // The key is passed on as the adapter gives it, null included.
            listener?.onSelect(adapter?.getSelectedKey())
            dismiss()
        }
    }

    fun setSelectListener(listener: SelectListener) {
        this.listener = listener
    }

    interface SelectListener {
        /** key is one of the theme keys of ThemeItemAdapter, e.g. "night". */
        fun onSelect(key: String?)
    }
}
