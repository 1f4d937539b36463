/*
 * Builds a dialog that lists the user's checked prayer items, grouped under subject headers, and
 * hands the tapped item back through a callback. onViewCreated reads the check list from
 * UserDBHelper and collects the distinct subject codes in the order they first appear. It then
 * looks each code up in AlwaysPrayDbHelper to make one header block per subject. A fixed settings
 * row of type TIME_PRAY is added first, and every item row is then appended under the header whose
 * tag equals its subjectCode. Each row built by createLinearLayout invokes onDismiss with its data
 * and then dismisses the dialog.
 */
package lib.bible.pray

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Hashtable
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.user.UserDBHelper
import lib.bible.databinding.DialogSelectPrayBinding
import lib.bible.pray.entity.PrayCheckData
import lib.bible.utils.UiUtil
import lib.page.core.util.BaseCoreDialogFragment

class DialogSelectPray : BaseCoreDialogFragment() {

    lateinit var binding: DialogSelectPrayBinding
    /**
     * Receives the tapped row's data just before the dialog closes; while it is null, tapping a
     * row only dismisses.
     */
    var onDismiss: ((PrayCheckData) -> Unit)? = null

    fun addDismissListener(onDismiss: (PrayCheckData) -> Unit) {
        this.onDismiss = onDismiss
    }

    /**
     * Returns a vertical block whose first child is the subject title; onViewCreated adds item
     * rows into it later, matched through the Int tag. A missing subject_code leaves the tag null
     * so no row matches, and a non-numeric code makes parseInt throw NumberFormatException.
     */
    fun getheaderLayout(subject: Hashtable<String, String>): LinearLayout {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val llHeader = LinearLayout(requireContext())
        llHeader.layoutParams = layoutParams

        // The header's tag holds the subject code so category rows can be matched to it
        val tag = subject["subject_code"]?.let { Integer.parseInt(it) }
        llHeader.tag = tag
        llHeader.orientation = LinearLayout.VERTICAL

        val header = TextView(requireContext())
        header.text = subject["subject_name"]
        header.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            UiUtil.dpToPx(26))
        header.setBackgroundColor(resources.getColor(R.color.bg_underline, null))
        header.setGravity(Gravity.CENTER_VERTICAL)
        header.setTextSize(12f)
        header.setTextColor(resources.getColor(R.color.text_item_list, null))
        header.setPadding(UiUtil.dpToPx(14), 0, 0, 0)
        llHeader.addView(header)
        return llHeader
    }

    /**
     * Chooses the row icon: TIME_PRAY rows get the fixed settings drawable, while other rows look
     * up their category's icon name and resolve it to a drawable id in this app's package. A null
     * or empty name leaves the image unset, and any exception from the lookup is caught and
     * ignored.
     */
    fun createImageview(data: PrayCheckData): ImageView {
        val imageView = ImageView(requireContext())
        val packName = activity?.packageName ?: ""

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        imageView.layoutParams = layoutParams
        (imageView.layoutParams as LinearLayout.LayoutParams).rightMargin = UiUtil.dpToPx(12)
        (imageView.layoutParams as LinearLayout.LayoutParams).topMargin = UiUtil.dpToPx(2)

        if (data.type == PrayActivity.TIME_PRAY) {
            imageView.setImageResource(R.drawable.pray_cate_setting)
        } else {
            val hashTable = AlwaysPrayDbHelper.getInstance().getCategory(data.categoryCode)
            val icon = hashTable["icon"]
            if (icon != null && icon.isNotEmpty()) {
                try {
                    val iconID = imageView.resources.getIdentifier(icon, "drawable", packName)
                    imageView.setImageResource(iconID)
                } catch (e: Exception) {}
            }
        }
        return imageView
    }

    fun createTextview(data: PrayCheckData): TextView {
        val textView = TextView(requireContext())
        textView.text = data.categoryName
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView.setTypeface(null, Typeface.NORMAL)
        textView.setTextColor(textView.context.getColor(R.color.text_dialo_item))
        return textView
    }

    /**
     * Builds one tappable row, at least 55dp tall, holding the icon followed by the category name;
     * its click listener captures this row's data for onDismiss.
     */
    fun createLinearLayout(data: PrayCheckData): LinearLayout {
        val lnHeaderLayout = LinearLayout(requireContext())
        val lpLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        lnHeaderLayout.setLayoutParams(lpLayout)
        lnHeaderLayout.setMinimumHeight(UiUtil.dpToPx(55))
        lnHeaderLayout.setOnClickListener {
            onDismiss?.invoke(data)
            dismiss()
        }
        lnHeaderLayout.setOrientation(LinearLayout.HORIZONTAL)
        lnHeaderLayout.setBackgroundResource(R.drawable.item_setting_bg_light)
        lnHeaderLayout.setPadding(UiUtil.dpToPx(20), 0, 0, 0)
        lnHeaderLayout.setGravity(Gravity.CENTER_VERTICAL)
        lnHeaderLayout.addView(createImageview(data))
        lnHeaderLayout.addView(createTextview(data))
        return lnHeaderLayout
    }

    fun Createline(): View {
        val lineView = View(requireContext())
        lineView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(1))
        lineView.setBackgroundColor(lineView.resources.getColor(R.color.bg_underline, null))
        return lineView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSelectPrayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnClose.setOnClickListener {
                this@DialogSelectPray.dismiss()
            }

            layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
        }

        // data
        val data = UserDBHelper.getInstance().getPrayCheckList()
        // The LinkedHashSet drops repeated subject codes but keeps first-seen order, so item codes
        // 3, 1, 3 yield headers for 3 and then 1.
        val listSubjectCode = LinkedHashSet<Int>()
        for (item in data) {
            listSubjectCode.add(item.subjectCode)
        }
        val listSubject = ArrayList<Hashtable<String, String>>()
        for (item in listSubjectCode) {
            // getSubject takes the code as a String; getheaderLayout reads subject_code and
            // subject_name from the table it returns.
            listSubject.add(AlwaysPrayDbHelper.getInstance().getSubject(item.toString()))
        }

        val childLayout = ArrayList<LinearLayout>()
        // This first row is made from a synthetic PrayCheckData labelled with the setting string
        // and typed TIME_PRAY. It therefore gets the settings icon, and tapping it passes that
        // TIME_PRAY item to onDismiss.
        binding.containerSelection.addView(createLinearLayout(PrayCheckData("", resources.getString(R.string.setting), -1, 1,
            "", 1, "", -1, -1, PrayActivity.TIME_PRAY, "")
        ))
        for (itemSubject in listSubject) {
            val view = getheaderLayout(itemSubject)
            binding.containerSelection.addView(view)
            childLayout.add(view)
        }

        // Each item is compared against every header. The tag is a boxed Int, so == compares its
        // value with subjectCode, and with distinct codes each item lands under exactly one
        // header.
        for (item in data) {
            for (it in childLayout) {
                if (it.tag == item.subjectCode) {
                    it.addView(createLinearLayout(item))
                }
            }
        }
    }
}
