/*
 * Lets outside code watch the state changes of an over-scroll effect.
 */
package lib.bible.overScroll

/** An over-scroll effect attached to one view. */
interface IOverScrollDecor {
    fun setOverScrollStateListener(listener: IOverScrollStateListener?)
}
