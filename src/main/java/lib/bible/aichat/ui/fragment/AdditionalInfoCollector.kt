/*
 * Writes each emitted string into the additional info text and counts emissions, so only the first
 * one keeps the new-info view hidden.
 */
package lib.bible.aichat.ui.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class AdditionalInfoCollector(
    private val fragment: AnswerFragment,
) : FlowCollector<String> {
    private var index = 0

    override suspend fun emit(value: String) {
        val emissionIndex = index++
        if (emissionIndex < 0) throw ArithmeticException("Index overflow has happened")
        // Emission 0 gives GONE, and emission 1 onward gives VISIBLE.
        fragment.binding.newAdditionalInfo.visibility = if (emissionIndex == 0) View.GONE else View.VISIBLE
        fragment.binding.additionalInfo.text = value
    }
}
