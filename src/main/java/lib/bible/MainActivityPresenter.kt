package lib.bible

class MainActivityPresenter {
    /**
     * Marker interface with no members; view must be assigned before first read.
     */
    interface View
    lateinit var view: View
}
