/*
 * An extension on the summary fragment whose empty body has no effect when called.
 */
package lib.bible.pray

fun PraySummaryFragment.doNextIdle() {
}
