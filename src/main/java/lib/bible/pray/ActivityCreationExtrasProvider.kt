/*
 * Supplies ViewModel creation extras for a fragment. The caller's producer is used when one is
 * given; otherwise the hosting activity's default extras are used.
 */
package lib.bible.pray

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
