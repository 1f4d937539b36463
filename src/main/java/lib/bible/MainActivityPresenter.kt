package lib.bible

class MainActivityPresenter {
    /**
     * The screen the presenter works for; view must be assigned before first read.
     */
    interface View {
        fun initView()
    }
    lateinit var view: View
}
