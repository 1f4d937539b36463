package lib.page.core.util

import androidx.fragment.app.DialogFragment

/** Base of the app's dialog fragments. */
open class BaseCoreDialogFragment : DialogFragment()
