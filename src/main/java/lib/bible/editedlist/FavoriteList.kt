/*
 * Holds one shared mutable list of any objects, marked deprecated.
 */
package lib.bible.editedlist

@Deprecated("")
object FavoriteList {

    @JvmField
    val items: MutableList<Any> = ArrayList()

}
