/*
 * Declares an empty presenter class whose nested View interface has no members.
 */
package lib.bible.search

class SearchActivityPresenter {
    interface View
}
