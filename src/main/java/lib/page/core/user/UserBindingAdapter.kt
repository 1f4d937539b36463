/*
 * Binds the memo bubble by looking up its three children by id; the ?. calls skip any child the
 * layout lacks.
 */
package lib.page.core.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import lib.page.core.R

object UserBindingAdapter {

    /**
     * Fills the memo bubble with the user's memo: its type title and text, or the memo button
     * prompt when there is none. The bubble is hidden when the memo bubble setting is off.
     */
    @JvmStatic
    fun bindMyMemo(view: View, show: Boolean, content: UserContent?) {
        // Returns right after hiding, so the children keep whatever they showed before.
        if (!show) {
            view.visibility = View.GONE
            return
        }
        val context = view.context
        view.findViewById<TextView>(R.id.txt_my_memo_type)?.text =
            content?.getTitle(context) ?: context.getString(R.string.my_delivery_main_mylist_title)
        view.findViewById<TextView>(R.id.txt_my_memo)?.text =
            content?.text ?: context.getString(R.string.txt_memo_button)
        view.findViewById<ImageView>(R.id.img_my_memo_type)?.setImageResource(
            when (content?.type) {
                "note" -> lib.bible.R.drawable.ic_delivbox_mynote
                "todo" -> lib.bible.R.drawable.ic_delivbox_todo_list
                "wish" -> lib.bible.R.drawable.ic_delivbox_wish_list
                else -> lib.bible.R.drawable.ic_delivbox_prayer_request
            }
        )
    }
}
