/*
 * Wraps the fragment's continueGetData as a one-argument function object, so a caller passing a
 * string has it forwarded to that method on the fragment.
 */
package lib.bible.aichat.ui.fragment

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ContinueGetDataFunction(fragment: AnswerFragment) :
    FunctionReferenceImpl(
        1,
        fragment,
        AnswerFragment::class.java,
        "continueGetData",
        "continueGetData(Ljava/lang/String;)V",
        0
    ), Function1<String, Any?> {

    override fun invoke(p1: String) {
        (receiver as AnswerFragment).continueGetData(p1)
    }
}
