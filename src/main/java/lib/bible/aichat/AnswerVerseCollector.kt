package lib.bible.aichat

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

/**
 * Counters and buffers are Refs so that marker state survives across emit calls, since a marker
 * can be split over chunks. tmp keeps every raw character, tmpResult only the shown ones.
 */
class AnswerVerseCollector(private val viewmodel: ChatViewmodel,
                           private val tmp: Ref.ObjectRef<StringBuilder>,
                           private val isReRequestTime: Int,
                           private val key: String,
                           private val userChat: ChatRequestModel,
                           private val coverCount: Ref.IntRef,
                           private val removeCount: Ref.IntRef,
                            private val tmpResult: Ref.ObjectRef<StringBuilder>) : FlowCollector<ResponseFormat<ChatGPTResponse>> {
    override suspend fun emit(value: ResponseFormat<ChatGPTResponse>) {

        when (value.status) {
            Status.SUCCESS -> {

                // A chunk with no first choice or no content is skipped, and the delay is not
                // applied.
                val newValue = value.data?.choices?.getOrNull(0)?.delta?.content?: return
                for (c in newValue.toCharArray()) {
                    tmp.element.append(c)

                    if(c == '#'){

                        coverCount.element += 1
                        // Only the first '#' of a run raises the level: by 3 from level 1,
                        // otherwise by 1. Other characters seen while coverCount is 1 to 3 are not
                        // shown.
                        if(coverCount.element == 1){
                            val plusNumber = if(viewmodel._contentLevel.value == 1) 3 else 1

                            // A new level is set on the main thread, after the screen has
                            // written the last text of the part before (that collection was
                            // queued there first).
                            withContext(Dispatchers.Main) {
                                viewmodel._contentLevel.emit(viewmodel._contentLevel.value + plusNumber) // plus number
                            }
                            removeCount.element += 1 // plus number
                        }else if(coverCount.element == 4){
                            coverCount.element = 0
                        }
                        viewmodel.emitChatChar(null)

                    }else if(c == '\n' && coverCount.element == 2){

                        // 시작과 끝을 감싸는 ## 이기 때문에 뒤에 오는 \n 값을 제거해 줄 카운터를 빼주어 제거된 것 처럼 행동하게 만든다.
                        removeCount.element -= 1 // contentLevel 이 3 일때 ### 로 총 3개를 더 해주었기 때문에 친거를 1씩 까주면서 위치애 영향이 생겼던 것들을 제거
                        coverCount.element = 0

                    }else if(coverCount.element == 0){

                        // Each pending removeCount drops one following newline instead of showing
                        // it.
                        if(c == '\n' && removeCount.element != 0){
                            removeCount.element -= 1
                        }else{

                            // '@' is not shown. It raises the level by 1 and queues one newline
                            // drop.
                            if(c == '@'){
                                withContext(Dispatchers.Main) {
                                    viewmodel._contentLevel.emit(viewmodel._contentLevel.value + 1) // plus number
                                }
                                removeCount.element += 1 // plus number
                                viewmodel.emitChatChar(null)
                            }else{
                                tmpResult.element.append(c)
                                viewmodel.emitChatChar(c)
                            }
                        }
                    }
                    // Waits 10 ms after each character.
                    delay(10)
                }
            }

            Status.END -> {
                viewmodel._uiState.emit(value.status)
                CLog.d("GHLEE", "end " + tmp.element)

            }

            Status.UNAUTHORIZED -> {
                CLog.d("GHLEE_STAR","requestTime $isReRequestTime" )
                // Retries only while the count is below 3. After that, no state is emitted.
                if(isReRequestTime < 3) {
                    viewmodel.getAnswerVerse(userChat, isReRequestTime + 1)
                }
            }
            else -> {
                viewmodel._uiState.emit(value.status)
            }
        }


    }
}
