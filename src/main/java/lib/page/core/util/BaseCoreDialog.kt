package lib.page.core.util

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/** Base of the app's plain dialogs, shown in the given theme. */
open class BaseCoreDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /** The activity the dialog was opened from; null when opened from another context. */
    val mActivity: AppCompatActivity? = context as? AppCompatActivity
}
