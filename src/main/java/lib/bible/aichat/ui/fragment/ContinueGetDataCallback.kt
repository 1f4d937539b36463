/*
 * Adapts a question callback by handing each question straight to the fragment's continueGetData.
 */
package lib.bible.aichat.ui.fragment

internal class ContinueGetDataCallback(
    private val fragment: AnswerFragment,
) : (String) -> Unit {
    override fun invoke(question: String) {
        fragment.continueGetData(question)
    }
}
