/*
 * Applies an asset font to a TextView. createFromAsset throws a RuntimeException for an unreadable
 * font; the error is logged and the old typeface is kept.
 */
package lib.page.core.util

import android.graphics.Typeface
import android.widget.TextView

object TextUtil {
    /** Sets the font file [path] of the app's assets on [textView]; a missing font keeps the old one. */
    @JvmStatic
    fun applyFontFromAsset(textView: TextView, path: String) {
        try {
            textView.typeface = Typeface.createFromAsset(textView.context.assets, path)
        } catch (e: RuntimeException) {
            CLog.e("TextUtil", "font not found : $path")
        }
    }
}
