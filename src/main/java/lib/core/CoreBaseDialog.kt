package lib.core

import android.app.Activity
import android.app.Dialog
import android.content.Context

/** A dialog that keeps the activity it was opened from, for requests that need an activity. */
open class CoreBaseDialog(context: Context) : Dialog(context) {
    /** The opening activity; null when opened from another context. */
    val mActivity: Activity? = context as? Activity
}
