/*
 * Maps each preferences emission to a one-line summary on the IO dispatcher and collects it only
 * while the view lifecycle is at least started. AdditionalInfoCollector then puts each summary on
 * screen.
 */
package lib.bible.aichat.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal suspend fun AnswerFragment.observeUserSettings(viewLifecycleOwner: LifecycleOwner) {
    requireContext().userPreferencesFlow()
        .map { userSettingsSummary(it) }
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .flowOn(Dispatchers.IO)
        .collect(AdditionalInfoCollector(this))
}
