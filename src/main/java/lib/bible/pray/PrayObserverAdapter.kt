/*
 * Wraps a plain lambda as a lifecycle Observer, passing each new value through.
 */
package lib.bible.pray

import androidx.lifecycle.Observer

private class PrayObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
