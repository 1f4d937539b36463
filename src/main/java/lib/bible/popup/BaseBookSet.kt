package lib.bible.popup

abstract class BaseBookSet {
    // Every name a book may be written as, keyed by the book's number
    val bookLists = mutableMapOf<Int, List<String>>()

    protected abstract fun populateBooks()

    /**
     * 현재 입력된 데이터(키)를 담고 있는 bookList(값) 찾기.
     *
     * @param bookTitle : 찾을 책 이름.
     * @return 해당 이름을 담고 있는 첫 bookList, 없으면 null
     */
    fun findSetContaining(bookTitle: String): List<String>? {
        // Lists are checked in insertion order, so the earliest added list wins.
        return bookLists.values.find { it.contains(bookTitle) }
    }
}
