/*
 * Shows a dialog with the current reading position and two choices: restart the favorite reading
 * or go to the verse. onCreate inflates the layout and looks up the views. onAttachedToWindow runs
 * after it, fills the position text, binds the clicks and tints the restart button. The position
 * text is built on the IO dispatcher and written back through setProgressInfo on the main thread.
 * Both click handlers work through the MainFragment passed to withFragment, then dismiss the
 * dialog.
 */
package lib.bible.popup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.BaseDialog
import lib.bible.MainFragment
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedDataManager

class DialogNotiFavoriteLastItem : BaseDialog() {
    /**
     * Must be set through withFragment before a button is tapped; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragment: MainFragment

    private lateinit var buttonRestartFavorite: Button
    private lateinit var buttonGoVerse: Button

    private lateinit var textBookProgressInfo: TextView

    private fun styleRestartButton() {
        buttonRestartFavorite.setBackgroundResource(ThemeManager.getPrimaryButtonBackground())
    }

    fun bindClickListeners() {
        buttonRestartFavorite.setOnClickListener { view -> onRestartClick(view) }
        buttonGoVerse.setOnClickListener { view -> onGoVerseClick(view) }
    }

    fun withFragment(fragment: MainFragment): DialogNotiFavoriteLastItem {
        mFragment = fragment
        return this
    }

    // Reads the current reading position off the main thread, then shows it on the main thread
    fun showProgressInfo() {
        // When mActivity is null, no coroutine starts and the text keeps whatever the layout gives
        // it.
        mActivity?.lifecycleScope?.launch(Dispatchers.IO) {
            val chapter = DataManager.getChapter()
            val verse = DataManager.getVerse()
            val name = DataManager.getBookTitle()
            // For a book title Genesis, chapter 3 and verse 16, the text becomes "Genesis 3:16".
            setProgressInfo(name + " " + chapter + ":" + verse)
        }
    }

    suspend fun setProgressInfo(s: String) {
        // Views may only be changed on the main thread, so the IO coroutine hops back here before
        // writing the text.
        withContext(Dispatchers.Main) {
            textBookProgressInfo.text = s
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showProgressInfo()
        bindClickListeners()
        styleRestartButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_noti_favorite_last_item)

        buttonRestartFavorite = findViewById<View>(R.id.button_restart_favorite) as Button
        buttonGoVerse = findViewById<View>(R.id.button_go_verse) as Button

        textBookProgressInfo = findViewById<View>(R.id.text_book_progress_info) as TextView
    }

    private fun onRestartClick(view: View) {
        // Loads page 0 of the edited items and hands them to the favorite controller, which
        // restarts from them.
        val items = EditedDataManager.loadPage(0)
        mFragment.primaryContentSub.getFavoriteController().restartFavorite(items)
        dismiss()
    }

    private fun onGoVerseClick(view: View) {
        mFragment.mActionBar.goVerse()
        dismiss()
    }
}
