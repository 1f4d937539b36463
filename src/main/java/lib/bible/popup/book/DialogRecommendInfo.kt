/*
 * Shows a dialog describing one recommended category: its name, explanation, content count, a
 * background image and up to five benefit lines. All content comes from the CategoryUser passed in
 * and is bound once in onCreate, and the done button only dismisses the dialog.
 */
package lib.bible.popup.book

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callalin.libbiblecommon.recommend.database.model.CategoryUser
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.DialogRecommendVerseInfoBinding
import lib.page.core.ui.BaseDialog

class DialogRecommendInfo (context: Context, private val category: CategoryUser): BaseDialog(context) {


    lateinit var binding: DialogRecommendVerseInfoBinding

    private fun onDoneClick(view: View?) {
        dismiss()
    }

    /**
     * A null text collapses the view with GONE so it takes no space; an empty string is still
     * shown.
     */
    fun setTextOrHide(text: String?, view: TextView) {
        if(text != null) {
            view.text = text
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogRecommendVerseInfoBinding.inflate(LayoutInflater.from(context), null, false)

        setContentView(binding.root)

        binding.textCategoryName.text = category.category.categoryName

        binding.textExplainContent.text = category.category.explanation
        // The content count comes from the CategoryUser itself, not from its category record.
        binding.textCategoryCount.text = context.getString(R.string.txt_recommend_info_verse_count,category.contentCount)

        // Glide shows the placeholder drawable while the image loads; the category's image name
        // becomes the file name, with a webp extension.
        Glide.with(context).load("https://cdn.example/bible/datas/recommendedverse/${category.category.imageName}.webp")
            .placeholder(R.drawable.pray_overlay_default).into(binding.imgBackground)
        binding.buttonDone.setOnClickListener {
            onDoneClick(it)
        }

        // Each benefit is checked separately, so any missing ones collapse while the rest stay in
        // order.
        setTextOrHide(category.category.benefit1, binding.textBenefit1)
        setTextOrHide(category.category.benefit2, binding.textBenefit2)
        setTextOrHide(category.category.benefit3, binding.textBenefit3)
        setTextOrHide(category.category.benefit4, binding.textBenefit4)
        setTextOrHide(category.category.benefit5, binding.textBenefit5)

        // The title colour is read from ThemeManager when the dialog is created.
        binding.layoutTitle.setBackgroundColor(ThemeManager.appBarColor)

    }
}
