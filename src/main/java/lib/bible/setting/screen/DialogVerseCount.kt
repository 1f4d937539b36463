/*
 * Shows a settings dialog whose list is filled by a VerseCountAdpater, and passes the adapter's
 * selected key and title to a registered SelectListener when the done button is pressed. onCreate
 * inflates the shared dialog_setting layout and caches its views. onAttachedToWindow then fills
 * the title, wires the buttons, colours the title bar and refreshes the list. The adapter is
 * created inside setTitle, so it already exists when refreshAdapter runs.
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

class DialogVerseCount : BaseDialog() {
    
    private lateinit var titleLayout: LinearLayout
    private lateinit var titleIcon: ImageView
    private lateinit var titleText: TextView
    
    private lateinit var verseList: RecyclerView
    /**
     * Stays null until setList runs from onAttachedToWindow, so a refreshAdapter call before the
     * dialog is attached does nothing.
     */
    private var adapter: VerseCountAdpater? = null
    
    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button
    private var listener: SelectListener? = null

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)
        
        
        titleLayout = findViewById(R.id.layout_title) as LinearLayout
        titleIcon = findViewById(R.id.icon_title) as ImageView
        titleText = findViewById(R.id.text_title) as TextView
        
        verseList = findViewById(R.id.list) as RecyclerView
        
        cancelButton = findViewById(R.id.button_cancel) as Button
        doneButton = findViewById(R.id.button_done) as Button
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // setTitle must run before refreshAdapter because it creates the adapter through setList.
        setTitle()
        setButtons()

        setTitleBackground()
        refreshAdapter()
    }
    
    /** 타이틀 배경 설정 */
    private fun setTitleBackground() {
        titleLayout.setBackgroundColor(ThemeManager.getAppBarColor())
    }
    
    /** 타이틀 */
    private fun setTitle() {
        titleIcon.setImageResource(R.drawable.setting_verses)
        titleText.setText(R.string.title_verse_count)
        setList()
    }

    /** 리스트 */
    private fun setList() {
        adapter = VerseCountAdpater(context)

        verseList.adapter = adapter
    }

    /** 취소/확인 버튼 */
    private fun setButtons() {
        cancelButton.setOnClickListener { view ->
            this@DialogVerseCount.dismiss()
        }
        // With no listener the selection is dropped and the dialog still closes; the adapter's key
        // arrives as the size argument of onSelect.
        doneButton.setOnClickListener { view ->
            if (listener != null) {
                val key = adapter?.getSelectedKey()
                val title = adapter?.getSelectedTitle()

                listener?.onSelect(key, title)
            }
            this@DialogVerseCount.dismiss()
        }
    }



    /** 어탭터의 값 새로 고침 */
    fun refreshAdapter() {
        adapter?.refreshData()
    }

    fun setSelectListener(listener: SelectListener) {
        this.listener = listener
    }
    
    interface SelectListener {
        fun onSelect(size: Int?, title: String?)
    }
        
        
}
