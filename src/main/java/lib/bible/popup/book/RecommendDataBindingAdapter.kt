/*
 * Declares RecommendDataBindingAdapter as an empty singleton object with no members.
 */
package lib.bible.popup.book

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object RecommendDataBindingAdapter
