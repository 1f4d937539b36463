/*
 * Lets the reader pick the verse text size from five fixed sp values. Each row is drawn in its own
 * size, with a check mark on the chosen one. onCreate finds the views, then onAttachedToWindow
 * loads the titles and the stored size and builds the list, so it relies on onCreate having run
 * first. selectedSize is the state that row taps and Done share. The dialog itself saves nothing;
 * it only reports the choice to its listener.
 */
package lib.bible.setting.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.SettingDataManager

/**
 * Dialog listing the text sizes of the verses; Done hands the selected size (sp) and its title to
 * the SelectListener, Cancel only dismisses.
 */
class DialogContentSize : BaseDialog() {

    /**
     * Assigned in onCreate and first read in onAttachedToWindow; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var titleLayout: LinearLayout
    private lateinit var titleIcon: ImageView
    private lateinit var titleText: TextView
    private lateinit var sizeList: RecyclerView
    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button
    /**
     * With no listener set, Done just dismisses.
     */
    private var listener: SelectListener? = null

    // Sizes in sp; titles come from items_content_size at the same index.
    private val sizes = intArrayOf(20, 24, 28, 32, 36)
    private lateinit var titles: Array<String>
    /**
     * It is 0 until attach reads the stored size; row taps overwrite it, and Done reports it.
     */
    private var selectedSize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)

        titleLayout = findViewById(R.id.layout_title)
        titleIcon = findViewById(R.id.icon_title)
        titleText = findViewById(R.id.text_title)
        sizeList = findViewById(R.id.list)
        cancelButton = findViewById(R.id.button_cancel)
        doneButton = findViewById(R.id.button_done)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        titleLayout.setBackgroundColor(ThemeManager.getAppBarColor())
        titleIcon.setImageResource(R.drawable.setting_font)
        titleText.setText(R.string.title_content_size)

        // Reloaded on each attach, before the adapter that indexes it is set.
        titles = context.resources.getStringArray(R.array.items_content_size)
        selectedSize = SettingDataManager.getContentSize()
        sizeList.adapter = SizeAdapter()

        cancelButton.setOnClickListener { dismiss() }
        doneButton.setOnClickListener {
            // A stored size that is not in the list, left unchanged, gives no title.
            listener?.onSelect(selectedSize, titles.getOrNull(sizes.indexOf(selectedSize)))
            dismiss()
        }
    }

    fun setSelectListener(listener: SelectListener) {
        this.listener = listener
    }

    interface SelectListener {
        fun onSelect(size: Int?, title: String?)
    }

    /** One row a size, shown in its own size; a tap moves the check mark. */
    private inner class SizeAdapter : RecyclerView.Adapter<SizeAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val layoutItem: LinearLayout = view.findViewById(R.id.layout_item)
            val textContent: TextView = view.findViewById(R.id.text_content)
            val imgCheck: ImageView = view.findViewById(R.id.img_check)
        }

        /**
         * Taking the smaller count keeps both arrays in range; for example, five sizes and four
         * titles give four rows.
         */
        override fun getItemCount() = minOf(sizes.size, titles.size)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.textContent.text = titles[position]
            // The float setter takes sp, so 24 draws the row at 24sp.
            holder.textContent.textSize = sizes[position].toFloat()
            holder.imgCheck.setColorFilter(ThemeManager.getAppBarColor())
            // Only the row equal to selectedSize shows the check; a stored size missing from the
            // list shows none.
            holder.imgCheck.visibility = if (sizes[position] == selectedSize) View.VISIBLE else View.GONE
            holder.layoutItem.setOnClickListener {
                selectedSize = sizes[position]
                // Rebinds every row so the old check hides; position is the one captured at bind,
                // which stays valid because the sizes never change.
                notifyDataSetChanged()
            }
        }
    }
}
