/*
 * Receives each real change of state together with the effect that made it.
 */
package lib.bible.overScroll

fun interface IOverScrollStateListener {
    fun onOverScrollStateChanged(
        decor: IOverScrollDecor?,
        oldState: IOverScrollState,
        newState: IOverScrollState
    )
}
