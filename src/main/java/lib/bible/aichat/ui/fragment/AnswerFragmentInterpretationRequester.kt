/*
 * Returns requestInterpertation as a two-argument function value bound to this fragment.
 */
package lib.bible.aichat.ui.fragment

fun AnswerFragment.interpretationRequester(): (String, Int) -> Unit = { s, i -> requestInterpertation(s, i) }
