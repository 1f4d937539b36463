/*
 * Replays a streamed chat-completion response into the viewmodel one character at a time. For each
 * success chunk it takes the first choice's delta content and appends every character to the
 * shared tmp buffer. It also updates the coverCount and removeCount counters, which are shared
 * with the caller through Ref holders, to decide what the screen shows. Visible characters go
 * through bgTagHandler into _chatContent, and their raw form is kept in tmpResult. '★' and '@'
 * markers raise the content level and emit a hidden-line placeholder. END and other statuses are
 * passed on to _uiState, and UNAUTHORIZED starts a new request up to a limit.
 */
package lib.bible.aichat

import android.text.SpannableStringBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import lib.bible.aichat.data.ChatGPTResponse
import lib.bible.aichat.data.ChatRequestModel
import lib.bible.aichat.util.ResponseFormat
import lib.bible.aichat.util.Status
import lib.page.core.util.CLog

class ChatViewmodelAiDeliveryCollector(
    private val viewmodel: ChatViewmodel,
    private val tmp: Ref.ObjectRef<StringBuilder>,
    private val isReRequestTime: Int,
    private val userChat: ChatRequestModel,
    private val coverCount: Ref.IntRef,
    private val removeCount: Ref.IntRef,
    private val tmpResult: Ref.ObjectRef<StringBuilder>,
) : FlowCollector<ResponseFormat<ChatGPTResponse>> {
    override suspend fun emit(value: ResponseFormat<ChatGPTResponse>) {
        when (value.status) {
            Status.SUCCESS -> {
                // If any link from data to delta content is null, the whole chunk is dropped with
                // no output.
                val data = value.data ?: return
                val choices = data.choices ?: return
                val choice = choices.getOrNull(0) ?: return
                val delta = choice.delta ?: return
                val content = delta.content ?: return
                for (c in content) {
                    tmp.element.append(c)

                    // Text between markers is hidden: for "★abc★\n", the first star raises the
                    // level, "abc" reaches no branch, the second star sets coverCount to 2, and
                    // the newline resets it to 0.
                    if (c == '★') {
                        coverCount.element++
                        if (coverCount.element == 1) {
                            viewmodel.bgTagHandler.finalize()
                            // From level 1 the jump is 3 (1 → 4); from any other level it is 1 (2
                            // → 3).
                            val adjust = if (viewmodel._contentLevel.value == 1) 3 else 1
                            // A new level is set on the main thread, after the screen has
                            // written the last text of the step before (that collection was
                            // queued there first).
                            withContext(Dispatchers.Main) {
                                viewmodel._contentLevel.emit(viewmodel._contentLevel.value + adjust)
                            }
                            // Each level change owes one newline to swallow, which is paid back
                            // where removeCount is decremented.
                            removeCount.element++

                        } else if (coverCount.element == 4) {
                            coverCount.element = 0
                        }

                        viewmodel.emitChatChar(null) // 숨김줄

                    } else if (c == '\n' && coverCount.element == 2) {
                        removeCount.element--
                        coverCount.element = 0
                    } else if (coverCount.element == 0) {

                        // While a newline is still owed, it is dropped instead of shown.
                        if (c == '\n' && removeCount.element != 0) {
                            removeCount.element--
                        } else if (c == ('@')) {
                            viewmodel.bgTagHandler.finalize()
                            withContext(Dispatchers.Main) {
                                viewmodel._contentLevel.emit(viewmodel._contentLevel.value + 1)
                            }
                            removeCount.element++
                            viewmodel.emitChatChar(null) // 숨김줄

                        } else {
                            // bgTagHandler is finalized before every level change, so each level's
                            // tags are closed before the next one starts.
                            val changedChar = viewmodel.bgTagHandler.processChar(c)
                            val tmpChat = SpannableStringBuilder(changedChar)

                            viewmodel._chatContent.emit(tmpChat)

                            tmpResult.element.append(c)
                        }
                    }

                    // Paces output by 10 ms per character.
                    delay(10)
                }
            }

            Status.END -> {
                viewmodel._uiState.emit(value.status)

                CLog.d("DEVTAG", "end ${tmp.element}")
            }

            Status.UNAUTHORIZED -> {
                // The counter grows by one per retry, so a call starting at 0 can retry with
                // values 1, 2 and 3 before giving up.
                if (isReRequestTime < 3) {
                    viewmodel.getAiDelivery(userChat, isReRequestTime + 1)
                }
            }

            else -> {
                // Statuses other than SUCCESS, END and UNAUTHORIZED are passed to the UI
                // unchanged.
                viewmodel._uiState.emit(value.status)
            }
        }
    }
}
