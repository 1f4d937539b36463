/*
 * Builds share text from the fragment, using a link string resource, and passes it to ShareUtil to
 * copy to the clipboard, with CENTER gravity passed along.
 */
package lib.bible

import android.view.Gravity
import android.widget.ScrollView
import lib.bible.utils.ShareUtil

internal class ShareTextAction(
    private val view: ScrollView,
    private val fragment: MainFragment
) : Function0<Unit> {
    override fun invoke() {
        // Any Throwable from building the text or copying it is swallowed, so a failure ends the
        // action without any notice.
        try {
            ShareUtil.copyToClipboard(
                view,
                view.context,
                ShareUtil.buildShareTextFromFragment(
                    fragment,
                    view.context.getString(lib.page.core.R.string.bitly_url_1)
                ),
                Gravity.CENTER
            )
        } catch (e: Throwable) {
            // failures are ignored
        }
    }
}
