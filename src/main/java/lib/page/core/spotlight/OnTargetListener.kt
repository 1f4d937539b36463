package lib.page.core.spotlight

/**
 * Given to a Target through Builder.setListener. The builder leaves it null otherwise.
 */
interface OnTargetListener {
    /**
     * 타겟을 표시하기 시작할 때
     */
    fun onStarted()

    /**
     * 타겟을 종료 했을 떼
     */
    fun onEnded()
}
