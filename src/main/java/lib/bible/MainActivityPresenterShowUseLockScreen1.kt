package lib.bible

private class MainActivityPresenterShowUseLockScreen1 {
    /**
     * Empty body, so invoking this has no effect at all.
     */
    suspend operator fun invoke() {
    }
}
