/*
 * Shows a dialog describing one prayer category from a PrayExplaination. It shows the given title
 * and the explanation text, and loads a background image whose file name comes from the
 * explanation. Up to five benefit lines are shown, each hidden when null, and the title bar takes
 * the app bar color from ThemeManager.
 */
package lib.bible.pray

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.DialogRecommendVerseInfoBinding
import lib.bible.pray.entity.PrayExplaination
import lib.page.core.ui.BaseDialog

class DialogPrayInfo(
    context: Context,
    val explanation: PrayExplaination,
    val title: String
) : BaseDialog(context) {

    lateinit var binding : DialogRecommendVerseInfoBinding
    /**
     * A null text hides the view with GONE. Any non-null text, even an empty one, is set and made
     * visible.
     */
    fun setBenefitText(itemText :String?, textview :TextView ){
        itemText?.let {
            textview.setText(itemText)
            textview.visibility = View.VISIBLE
        } ?: let{
            textview.visibility = View.GONE
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DialogRecommendVerseInfoBinding.inflate(LayoutInflater.from(context),null,false)
        setContentView(binding.root)
        binding.run {
            textCategoryName.setText(title)
            textExplainContent.setText(explanation.explanation)
            textCategoryCount.visibility = View.GONE

            // The image path is built from explanation.imageUrl with a ".webp" suffix. The
            // placeholder drawable shows while Glide loads the image.
            Glide.with(context)
                .load("https://content.example/bible/datas/deliverycategory/" + explanation.imageUrl +".webp")
                .placeholder(R.drawable.pray_overlay_default)
                .into(imgBackground )

            buttonDone.setOnClickListener(::onDoneClick)

            setBenefitText( explanation.benefit_1,textBenefit1)
            setBenefitText( explanation.benefit_2,textBenefit2)
            setBenefitText( explanation.benefit_3,textBenefit3)
            setBenefitText( explanation.benefit_4,textBenefit4)
            setBenefitText( explanation.benefit_5,textBenefit5)
            layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
        }
    }

    private fun onDoneClick(v: View) {
        dismiss()
        return
    }



}
