/*
 * Shows a list of Bibles and reports the key selected in BibleAdapter through an optional
 * SelectListener when Done is pressed. onCreate finds the views. onAttachedToWindow then sets the
 * title, creates the adapter, wires Done, applies the app bar color and refreshes the list.
 */
package lib.bible.search

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager

class DialogSelectBible : BaseDialog() {
    private lateinit var buttonDone: Button
    private lateinit var layoutTitle: LinearLayout
    private lateinit var list: RecyclerView
    private lateinit var textTitle: TextView

    /**
     * Null until setupTitle runs on attach; refreshBibles and onDoneClick both tolerate the null
     * state.
     */
    private var bibleAdapter: BibleAdapter? = null

    private var listener: SelectListener? = null

    interface SelectListener {
        fun onBibleSelected(bibleName: String?)
    }

    private fun applyTheme() {
        layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
    }

    private fun setupAdapter() {
        bibleAdapter = BibleAdapter(context)
        list.setAdapter(bibleAdapter)
    }

    /**
     * Creating the adapter here means setupTitle must precede refreshBibles in onAttachedToWindow,
     * or the refresh would find no adapter.
     */
    private fun setupTitle() {
        textTitle.setText(R.string.title_bible)
        setupAdapter()
    }

    private fun bindClickListeners() {
        buttonDone.setOnClickListener { view -> this.onDoneClick(view) }
    }

    fun refreshBibles() {
        if (bibleAdapter != null) {
            bibleAdapter!!.refreshData()
        }
    }

    /**
     * Optional; without a listener, Done still closes the dialog.
     */
    fun setListener(listener: SelectListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupTitle()
        bindClickListeners()
        applyTheme()
        refreshBibles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_bible_search)
        layoutTitle = findViewById<LinearLayout>(R.id.layout_title)
        textTitle = findViewById<TextView>(R.id.text_title)
        list = findViewById<RecyclerView>(R.id.list)
        buttonDone = findViewById<Button>(R.id.button_done)
    }

    // View Listeners
    fun onDoneClick(view: View) {
        // Null when the adapter was never created or has no selected key; the value goes to the
        // listener unchanged.
        val selectedBible = bibleAdapter?.selectedKey

        if (listener != null) listener!!.onBibleSelected(selectedBible)

        dismiss()
    }
}
