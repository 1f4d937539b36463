// Stand-in for the Cubid SDK's debug print, whose file is not in the tree.
package com.belnerex.sdk.cubid

import android.util.Log

/** Writes an SDK debug line to the log. */
internal fun c_print(message: String) {
    Log.d("Cubid", message)
}
