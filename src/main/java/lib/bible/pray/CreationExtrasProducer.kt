/*
 * Supplies view model creation extras: the given producer's result when one is set, otherwise the
 * host activity's default extras.
 */
package lib.bible.pray

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Used by activityViewModels()
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
