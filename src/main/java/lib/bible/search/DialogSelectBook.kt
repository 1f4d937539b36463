/*
 * Shows a book list, marking the title given through setCurrentBookTitle, and reports the
 * adapter's book to an optional SelectListener when Done is pressed. Callers chain
 * setCurrentBookTitle and setListener before the dialog is attached. onCreate finds the views.
 * onAttachedToWindow sets the title, creates the adapter, wires Done, applies the theme and
 * refreshes the list with that title.
 */
package lib.bible.search

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.Book

class DialogSelectBook : BaseDialog() {
    private lateinit var bookList: RecyclerView
    private lateinit var buttonDone: Button
    private lateinit var layoutTitle: ConstraintLayout
    private lateinit var fieldViewType: LinearLayout

    private lateinit var textTitle: TextView


    private var bookAdapter: BookAdapter? = null

    private var listener: SelectListener? = null

    /**
     * Must be set with setCurrentBookTitle before the dialog is attached, because refreshBooks
     * reads it in onAttachedToWindow; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentBookTitle: String


    private fun applyTheme() {
        layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())

        // The view-type field of the shared layout is always hidden in this dialog, whatever the
        // theme.
        fieldViewType.visibility = View.GONE
    }

    private fun setupAdapter() {
        bookAdapter = BookAdapter(context)
        bookList.setAdapter(bookAdapter)
    }

    private fun setupTitle() {
        textTitle.setText(R.string.title_book)
        setupAdapter()
    }

    private fun bindClickListeners() {
        buttonDone.setOnClickListener { view -> this.onDoneClick(view) }
    }

    fun refreshBooks() {
        // Does nothing before the adapter exists; afterwards it passes the current title so the
        // adapter can rebuild around it.
        bookAdapter?.refreshData(currentBookTitle)
    }

    fun setCurrentBookTitle(title: String) : DialogSelectBook{
        this.currentBookTitle = title
        return this
    }

    fun setListener(listener: SelectListener) : DialogSelectBook{
        this.listener = listener
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupTitle()
        bindClickListeners()
        applyTheme()
        refreshBooks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_book)
        layoutTitle = findViewById<ConstraintLayout>(R.id.layout_title)
        textTitle = findViewById<TextView>(R.id.text_title)

        bookList = findViewById<RecyclerView>(R.id.list)
        buttonDone = findViewById<Button>(R.id.button_done)

        fieldViewType = findViewById<LinearLayout>(R.id.field_view_type)
    }

    // View Listeners
    fun onDoneClick(view: View) {
        // The listener hears a choice only when both adapter and listener exist, and the book it
        // gets may be null; the dialog closes in every case.
        if (bookAdapter != null && listener != null) {
            listener!!.onBookSelected(bookAdapter!!.book)
        }
        dismiss()
    }

    interface SelectListener {
        fun onBookSelected(book: Book?)
    }
}
