/*
 * One cycle step: the full list, current element and the element after it.
 */
package lib.bible.widget

data class CycleItem<T>(
    val list : List<T>,
    val current : T?,
    val next : T?
)
