/*
 * Assigns the given spanned text directly to the TextView.
 */
package lib.bible.aichat.ui.fragment

import android.text.SpannableStringBuilder
import android.widget.TextView

internal fun setTextWithTags(tv: TextView, spanned: SpannableStringBuilder) {
    tv.text = spanned
}
