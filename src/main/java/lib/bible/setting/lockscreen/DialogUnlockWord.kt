/*
 * Lets the user pick the word that unlocks the lock screen, either from a list or as typed text,
 * and hands the choice to a listener. Views are looked up in onCreate. Once the dialog is
 * attached, the title and list adapter are set up, the buttons and text watcher are wired, the
 * title is tinted, and the adapter reloads its data in the background. Done reads the adapter's
 * selected key and title, swaps in the typed text when the key is "edit", calls the SelectListener
 * and closes the dialog. Cancel only hides the keyboard and closes.
 */
package lib.bible.setting.lockscreen

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.page.core.util.CLog
import lib.page.core.util.ToastUtil2

@StabilityInferred(parameters = 0)
class DialogUnlockWord : BaseDialog() {

    private lateinit var titleLayout: LinearLayout
    private lateinit var iconTitle: ImageView
    private lateinit var textTitle: TextView

    private lateinit var list: RecyclerView
    /**
     * Created in initAdapter only when the dialog has an activity. Done reads the current
     * selection from it.
     */
    private lateinit var adapter: UnlockWordAdapter

    lateinit var unlockEditLayout: LinearLayout
    lateinit var editUserInput: EditText

    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button

    /**
     * Set through setSelectListener before the dialog is shown; while it is null, Done does
     * nothing.
     */
    private var selectListener: SelectListener? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // initTitle also builds the adapter, so it must run before refreshAdapterData, which reads
        // the lateinit adapter.
        this.initTitle()
        this.bindButtons()
        this.addTextWatcher()
        this.applyTitleBackground()
        this.refreshAdapterData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_setting_unlock)
        this.titleLayout = this.findViewById(R.id.layout_title)
        this.iconTitle = this.findViewById(R.id.icon_title)
        this.textTitle = this.findViewById(R.id.text_title)

        this.list = this.findViewById(R.id.list)
        this.unlockEditLayout = this.findViewById(R.id.layout_unlock_eidt)
        this.editUserInput = this.findViewById(R.id.edit_user_input)
        this.cancelButton = this.findViewById(R.id.button_cancel)
        this.doneButton = this.findViewById(R.id.button_done)
    }

    private fun applyTitleBackground() {
        val appBarColor = ThemeManager.getAppBarColor()
        this.titleLayout.setBackgroundColor(appBarColor)
    }

    private fun initAdapter() {
        val activity = this.mActivity ?: return
        val context = this.getContext()
        this.adapter = UnlockWordAdapter(this, context, activity)
        this.list.adapter = this.adapter
    }

    private fun initTitle() {
        this.iconTitle.setImageResource(R.drawable.setting_unlock_word)
        this.textTitle.setText(R.string.title_unlock_word)
        this.initAdapter()
    }

    private fun bindButtons() {
        this.cancelButton.setOnClickListener {
            this.onCancelClick(it)
        }
        this.doneButton.setOnClickListener {
            this.onDoneClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        this.hideKeyboard()
        this.dismiss()
    }

    /**
     * Nothing happens, and the dialog stays open, when no listener is set or the adapter has no
     * selected key. For the "edit" key the trimmed input replaces the title: typing "  Grace "
     * sends ("edit", "Grace"), while blank input shows a toast at the top and keeps the dialog
     * open. Any other key sends the adapter's title unchanged.
     */
    private fun onDoneClick(view: View) {
        if (this.selectListener != null) {
            val key = this.adapter.selectedKey
            val title = this.adapter.selectedTitle
            if (key != null) {
                val edit = this.editUserInput.text.toString().trim()
                if (key.contentEquals("edit")) {
                    if (TextUtils.isEmpty(edit)) {
                        ToastUtil2.messageTop(R.string.err_no_text_in_unlock_edit, 0)
                    } else {
                        this.selectListener?.onSelect(key, edit)
                        this.hideKeyboard()
                        this.dismiss()
                    }
                } else {
                    this.selectListener?.onSelect(key, title)
                    this.hideKeyboard()
                    this.dismiss()
                }
            }
        }
    }

    fun setSelectListener(listener: SelectListener) {
        this.selectListener = listener
    }

    fun hideKeyboard() {
        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token only has to come from a view in this dialog's window, and the title layout is
        // bound in onCreate.
        imm.hideSoftInputFromWindow(this.titleLayout.windowToken, 0)
    }

    fun showKeyboard() {
        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard's state rather than only opening it, so calling this
        // while the keyboard is showing can hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * 어댑터 데이터를 새로고침합니다.
     */
    fun refreshAdapterData() {
        // Without an activity there is no lifecycle scope, so nothing is reloaded. refreshData
        // runs on the IO dispatcher inside the activity's scope.
        val activity = this.mActivity ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            this@DialogUnlockWord.adapter.refreshData()
        }
    }

    fun scrollListTo(t: Int) {
        val activity = this.mActivity ?: return
        // The scroll to position t is posted to the list with a 300 ms delay. With no activity,
        // the call is ignored.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            this@DialogUnlockWord.list.postDelayed({ this@DialogUnlockWord.list.scrollToPosition(t) }, 300)
        }
    }


    /**
     * 에디트텍스트 입력 변화[beforeTextChanged], [onTextChanged], [afterTextChanged]를 감지 합니다.
     */
    fun addTextWatcher() {
        this.editUserInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only logs the trimmed text. Done reads the field directly, so this watcher
                // changes no state.
                CLog.d("edit_user_input afterTextChanged: " + this@DialogUnlockWord.editUserInput.text.toString().trim())
            }
        })
    }

    // =====================================================================
    //  Callback
    // =====================================================================

    interface SelectListener {
        /**
         * key is the adapter's selected key. title is the trimmed typed text when key is "edit",
         * and otherwise the adapter's selected title as passed.
         */
        fun onSelect(key: String?, title: String?)
    }
}
