package lib.page.core.spotlight

/**
 * Same two callbacks as OnTargetListener, but the two types are unrelated and cannot stand in for
 * each other.
 */
interface OnSpotlightListener {
    /**
     * 타겟을 표시하기 시작할 때
     */
    fun onStarted()

    /**
     * 타겟을 종료 했을 떼
     */
    fun onEnded()
}
