/*
 * Holds four mutable Boolean flags, each of which can be set on its own.
 */
package lib.bible.pray.entity

data class prayHintCheck(
    var one : Boolean,
    var two : Boolean,
    var three : Boolean,
    var four : Boolean
)
