/*
 * Gives out the host activity's default view model factory; requireActivity() throws when the
 * fragment is detached.
 */
package lib.bible.pray

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Used by activityViewModels()
class ViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
