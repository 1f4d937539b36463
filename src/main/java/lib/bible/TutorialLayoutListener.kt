/*
 * Places a tutorial tip and caption around a box image over two global layout passes. The first
 * pass sets margins from measured heights, either below the box when BoxConfig.isLocationTop() is
 * true or above the screen y in location[1]. The second pass comes after the new params take
 * effect; it reveals both texts and unregisters the listener. globalCount is the caller's IntRef,
 * so the caller sees the same pass count.
 */
package lib.bible

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref
import lib.bible.utils.UiUtil
import lib.page.core.config.BoxConfig
import lib.page.core.util.CLog

class TutorialLayoutListener(
    private val tipView: TextView,
    private val globalCount: Ref.IntRef,
    private val captionView: TextView,
    private val tipParams: FrameLayout.LayoutParams,
    private val captionParams: FrameLayout.LayoutParams,
    private val baseParams: FrameLayout.LayoutParams,
    private val boxImage: ImageView,
    private val location: IntArray,
) : ViewTreeObserver.OnGlobalLayoutListener{

    override fun onGlobalLayout() {
        CLog.d("JDOETEXT", "onGlobalLayout ${tipView.measuredHeight}")
        globalCount.element += 1
        CLog.d("JDOETEXT", "globalCount ${globalCount.element}")

        // The texts are shown only on the second pass, once they are already at their new
        // positions.
        if (globalCount.element == 2) {
            tipView.visibility = View.VISIBLE
            captionView.visibility = View.VISIBLE
            tipView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else if (globalCount.element == 1) {

            //topOption
            if (BoxConfig.isLocationTop()) {
                tipParams.topMargin = baseParams.topMargin  + boxImage.measuredHeight + captionView.measuredHeight +  UiUtil.dp(34)
            } else {
                // Example: with location[1]=1000, a tip height of 200 and dp(34) equal to 102 px,
                // topMargin is 1000-120-200-102=578, so the tip ends above that point.
                tipParams.topMargin = location[1] - 120 - tipView.measuredHeight - UiUtil.dp(34)
            }

            tipParams.leftMargin = UiUtil.dp(20)
            tipParams.rightMargin = UiUtil.dp(20)

            //topOption
            if (BoxConfig.isLocationTop()) {
                captionParams.topMargin = baseParams.topMargin + boxImage.measuredHeight
            } else {
                // The caption sits dp(102) above the point used for the tip, so it lies over the
                // tip.
                captionParams.topMargin  = location[1] - 120 - UiUtil.dp(102) - tipView.measuredHeight
            }

            captionParams.leftMargin = UiUtil.dp(20)
            captionParams.rightMargin = UiUtil.dp(20)

            tipView.layoutParams = tipParams
            tipView.requestLayout()
            captionView.requestLayout()
        }
    }
}
