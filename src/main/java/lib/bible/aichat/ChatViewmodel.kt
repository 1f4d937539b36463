/*
 * Manages the state of the AI chat screen. Each request method first waits for the previous
 * requestApiJob, then sets the heading and answer mode, then streams a prompt through
 * ChatRepository using a key from getSpareKey. The chunks become the answer text in _chat and the
 * answer part in _contentLevel. For a free question, step one hands its finished answer to step
 * two, which emits Status.END. After an answer, saveStoreData records the turn in
 * continueAssistantList, queues storeMap for GptWorker and inserts the content; the returned id
 * later lets insertAiDeliveryContent link saved applications. The reset methods clear the shared
 * conversation state, but only after the running request has ended.
 */
package lib.bible.aichat

import android.text.SpannableStringBuilder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import lib.bible.AppManager
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.data.ChatRequestModel
import lib.bible.aichat.data.HistoryUserContent
import lib.bible.aichat.data.MessageModel
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.aichat.data.toQuestionContentItem
import lib.bible.aichat.room.AIQuestionRepository
import lib.bible.aichat.room.QuestionContent
import lib.bible.aichat.user.DeliveryQuestionUserContent
import lib.bible.aichat.user.QuestionUserContent
import lib.bible.aichat.user.UserAiQuestionRepository
import lib.bible.aichat.util.BgTagHandler
import lib.bible.aichat.util.Status
import lib.bible.aichat.util.choices
import lib.bible.data.BookItem
import lib.bible.data.user.EditedItems
import lib.bible.utils.TimeUtil
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

/**
 * repository is invoked with a request model and an API key and returns a flow of chunks whose
 * type is "content", "input", "error" or "success"; each stream here branches on that type.
 */
class ChatViewmodel(private val repository: ChatRepository) : ViewModel() {

    /**
     * Every use goes through a safe call, so while this is null the history, insert and delete
     * methods silently do nothing.
     */
    public var userRepository: UserAiQuestionRepository? =
        UserAiQuestionRepository.getInstance()

    /**
     * A single handler is shared by step two and the collectors, which is why it is internal
     * rather than private.
     */
    internal val bgTagHandler = BgTagHandler()

    /**
     * Holds the group of the chosen history item and is set back to null only by
     * resetAllStateFlow.
     */
    private var lastGroupId: Int? = null

    /**
     * Internal so the delivery collector can write the coloured answer text here.
     */
    internal val _chatContent = MutableStateFlow<SpannableStringBuilder>(
        SpannableStringBuilder()
    )
    val chatContent: StateFlow<SpannableStringBuilder> = _chatContent
    private val _mCurrentBookItemList = MutableStateFlow<List<BookItem>>(listOf())
    val mCurrentBookItemList = _mCurrentBookItemList.asStateFlow()



    /**
     * A shared flow without replay, so a Status reaches only screens collecting at the moment it
     * is emitted, and emit waits for those collectors.
     */
    internal val _uiState = MutableSharedFlow<Status>()
    val uiState = _uiState.asSharedFlow()

    sealed class SideEffect {
        // idx is the position the screen passed in, sent back once that item is known to be saved,
        // whether it was inserted now or already existed.
        data class AddDoneAiContent(val idx: Int) : SideEffect()
    }

    private val _sideEvent = MutableSharedFlow<SideEffect>()

    val sideEvent = _sideEvent.asSharedFlow()


    private val _clickHistoryEvent = MutableStateFlow<HistoryUserContent?>(null)
    val clickHistoryEvent = _clickHistoryEvent.asStateFlow()

    private val _clickLocalQuestionEvent = MutableStateFlow<QuestionContent?>(null)
    val clickLocalQuestionEvent = _clickLocalQuestionEvent.asStateFlow()

    /**
     * Holds the text of the part being streamed; emitChatChar grows it one character at a time and
     * an empty string clears it.
     */
    private val _chat = MutableStateFlow("")
    val chat = _chat.asStateFlow()

    /**
     * Tells which part of the answer the text in _chat belongs to: 0 before anything is streamed,
     * then 1 upward as the answer moves on.
     */
    internal val _contentLevel = MutableStateFlow<Int>(0)
    val contentLevel = _contentLevel.asStateFlow()

    internal val _randomQuestion = MutableStateFlow(listOf<QuestionContent>())
    val randomQuestion = _randomQuestion.asStateFlow()

    private val _history = MutableStateFlow<List<QuestionUserContent>>(listOf())
    val history = _history.asStateFlow()
    private val _aiDeliveryHistory = MutableStateFlow<List<DeliveryQuestionUserContent>>(listOf())
    val aiDeliveryHistory = _aiDeliveryHistory.asStateFlow()

    /**
     * The heading shown above the current answer, emptied by both history selections and by
     * resetAllStateFlow.
     */
    internal val _lastRequestQuestion = MutableStateFlow("")
    val lastRequestQuestion = _lastRequestQuestion.asStateFlow()


    private val _aiVerseQuestion = MutableStateFlow<List<QuestionContentItem>>(listOf())
    val aiVerseQuestion = _aiVerseQuestion.asStateFlow()

    /**
     * Each request and reset joins this job before starting, so at most one stream writes to _chat
     * at a time and a reset never clears state under a running answer.
     */
    var requestApiJob: Job? = null


    var lastClickType: String? = null

    /**
     * Key and value pairs gathered during a request, such as "ai_background" and "ai_question_id",
     * which saveStoreData hands to GptWorker as input data.
     */
    val storeMap = HashMap<String, String>()
    /**
     * Set by every request and selection to record what kind of answer is on screen; reset to NONE
     * by resetAllStateFlow.
     */
    var currentAnserMode: AnswerMode = AnswerMode.NONE

    var currentType: Int = EditedItems.Type.getAIDelivery()

    /**
     * Alternating user and assistant turns appended by addAssistantList and sent with each
     * step-two prompt; it is a var because resetAllStateFlow replaces it, while
     * resetConversationState clears it in place.
     */
    internal var continueAssistantList = mutableListOf<MessageModel>()

    var previeousQuestionContent: QuestionContent? = null


    /**
     * Loads the first suggested questions, from category 1, as soon as the screen state is
     * created.
     */
    init {
        getRandomQuestion(listOf(1))
    }

    // Retries use the spare keys; any other count keeps the given key
    private suspend fun getSpareKey(
        isReRequestTime: Int = 0,
        returnKey: String = GptConnection.promptChatApiKey
    ): String {
        // For example, the first request uses returnKey, the first retry uses firstSparekey and
        // the third uses thirdSparekey; the retry loops here stop at a count of 3.
        return when (isReRequestTime) {
            0 -> {
                returnKey
            }

            1 -> {
                GptConnection.spareApiKey.firstSparekey
            }

            2 -> {
                GptConnection.spareApiKey.secondSparekey
            }

            3 -> {
                GptConnection.spareApiKey.thirdSparekey
            }

            else -> {
                returnKey
            }


        }
    }

    /**
     * Uses the prompt chat key by default. The two Ref wrappers around StringBuilder and the two
     * IntRef counters give the collector state that is mutable and lasts across all chunks of this
     * stream.
     */
    internal suspend fun getAiDelivery(
        userChat: ChatRequestModel,
        isReRequestTime: Int = 0
    ) {
        // The level and the text are cleared before the flow starts, so the screen begins from an
        // empty part 0.
        _contentLevel.emit(0)
        _chat.emit("")

        val key: String = getSpareKey(isReRequestTime, GptConnection.promptChatApiKey)
        // The collector reads the "★★" parts and "@" questions into levels and the coloured text
        // into _chatContent; a refused key is retried with the spare keys.
        repository.invoke(userChat, key).collect(
            ChatViewmodelAiDeliveryCollector(
                this, Ref.ObjectRef<StringBuilder>().apply { element = StringBuilder() }, isReRequestTime,
                userChat, Ref.IntRef(), Ref.IntRef(), Ref.ObjectRef<StringBuilder>().apply { element = StringBuilder() }
            )
        )
    }


    /**
     * Step one of a free question. The answer is shown as it arrives and is also gathered in sb,
     * so that on success it can be stored and passed on to step two.
     */
    internal suspend fun getAnswerChatStepOne(
        userChat: ChatRequestModel,
        question: String,
        isReRequestTime: Int = 0
    ) {

        _contentLevel.emit(0)
        _chat.emit("")
        CLog.e("GHLEE" ,"question $question")
        val sb = StringBuilder("")
        val key: String = getSpareKey(isReRequestTime)
        // Chunks are handled in arrival order. Because the retry and step two are awaited inside
        // this collector, the chunks that follow wait until those calls return.
        repository.invoke(userChat, key).collect { chunkValue ->

            when (chunkValue.type) {
                "content" -> {
                    // Only the first choice's delta is read, and a chunk without content is
                    // skipped.
                    chunkValue.choices?.getOrNull(0)?.delta?.content?.let { text ->
                        sb.append(text)
                        text.forEach { emitChatChar(it) }
                        // Paces the answer like the other streams.
                        delay(10)
                    }
                }

                "input" -> {

                    // The answer is shown as the first part (level 1).
                    _contentLevel.emit(1)

                    _chat.emit(chunkValue.input ?: "")

                }

                "error" -> {
                    // On error, the request is retried with the next key. The retry runs inside
                    // this collector, so the failed stream resumes only after the retry finishes,
                    // and the retry clears _chat first. It stops once the spare keys are used.
                    if (isReRequestTime < 3) {
                        getAnswerChatStepOne(userChat, question, isReRequestTime + 1)
                    }
                }

                "success" -> {
                    // When the question is empty, nothing is stored, step two is not sent and no
                    // END status comes from this path.
                    if (question.isNotEmpty()) {
                        // Only the text before the "<2/>" tag is stored with the question under
                        // "ai_background". It must be set before saveStoreData, which runs when
                        // the answer ends (uiState END) and uploads storeMap only while it is
                        // non-empty.
                        val firstSb = StringBuilder(sb.toString().substringBefore("<2/>"))
                        // For example, an answer "abc<2/>def" stores "abc"; an answer without the
                        // tag is stored whole, because substringBefore returns the full text when
                        // the delimiter is missing.
                        setStoreData("ai_background", "$question \n $firstSb")
                        // The verse, the prayer and the follow-up questions come from the second
                        // step, which is sent the answer.
                        getAnswerChatStepTwo(
                            ChatRequestModel.getStepTwoPrompt(question, sb.toString(), continueAssistantList)
                        )
                    }
                }
            }

        }
    }


    /**
     * Step two streams the verse, prayer and follow-up questions. It counts markers through
     * bgTagHandler and maps the two counters to the part shown in _contentLevel.
     */
    private suspend fun getAnswerChatStepTwo(
        userChat: ChatRequestModel,
        isReRequestTime: Int = 0
    ) {

        // Both counters start at 0, which gives level 1, the level step one left, so the first
        // characters do not change the level.
        var firstQuestionIndex = 0
        var secondQuestionIndex = 0
        var question: StringBuilder = StringBuilder("")
        var spannableSb = StringBuilder()
        val key: String = getSpareKey(isReRequestTime)

        repository.invoke(userChat, key).collect { chunkValue ->
            when (chunkValue.type) {
                "content" -> {
                    // One character at a time, so a part is shown whole before a marker in the
                    // same chunk opens the next one.
                    chunkValue.choices?.getOrNull(0)?.delta?.content?.forEach { c ->
                        question.append(c)
                        bgTagHandler.handleAnswerMentResult(
                            text = c.toString(),
                            spannableSb = spannableSb,
                            firstIdxId = firstQuestionIndex,
                            afterRelevantTagId = secondQuestionIndex
                        ).apply {
                            // The handler returns the updated counters as a pair; they must be
                            // carried into the next character's call.
                            firstQuestionIndex = first
                            secondQuestionIndex = second
                        }
                        // Each "##" header (four '#') opens the next part and each "@" the next
                        // question: verse 2, prayer 3, questions header 4, questions 5 to 7.
                        val level = 1 + (firstQuestionIndex + 3) / 4 + secondQuestionIndex
                        // A new level is set on the main thread, after the screen has written
                        // the last text of the part before (that collection was queued there
                        // first).
                        if (level != _contentLevel.value) {
                            withContext(Dispatchers.Main) { _contentLevel.emit(level) }
                        }

                        bgTagHandler.overWriteAiAnswerFormatStateFlow(spannableSb, _chat)
                        // Paces the parts like the other streams.
                        delay(10)
                    }
                }

                "error" -> {
                    // Unlike the other requests, this one does not clear _chat before streaming,
                    // so a retry writes over whatever the failed attempt left. It stops once the
                    // spare keys are used.
                    if (isReRequestTime < 3) {
                        getAnswerChatStepTwo(userChat, isReRequestTime + 1)
                    }
                }

                "success" -> {
                    // The whole answer is shown: the fragment saves it and offers to continue.
                    _uiState.emit(Status.END)
                }
            }
        }


    }

    //explain a verse
    internal suspend fun getAnswerVerse(
        userChat: ChatRequestModel,
        isReRequestTime: Int = 0
    ) {
        // Uses the explanation key by default, and unlike getAiDelivery it also passes the key it
        // chose to the collector.
        _contentLevel.emit(0)
        _chat.emit("")

        val key: String = getSpareKey(isReRequestTime, GptConnection.promptExplainationApiKey)
        // The collector reads the "##" headers and "@" questions into levels and the text into
        // _chat; a refused key is retried with the spare keys.
        repository.invoke(userChat, key).collect(
            AnswerVerseCollector(
                this, Ref.ObjectRef<StringBuilder>().apply { element = StringBuilder() }, isReRequestTime, key,
                userChat, Ref.IntRef(), Ref.IntRef(), Ref.ObjectRef<StringBuilder>().apply { element = StringBuilder() }
            )
        )
    }

    /**
     * Called by both history selections after the running request ends, so the next question
     * starts with no earlier turns, no stored values and no previous question.
     */
    private fun resetConversationState() {
        storeMap.clear()
        continueAssistantList.clear()
        previeousQuestionContent = null
        lastClickType = null
        CLog.d("GHLEE_082", "reset history")
    }

    /**
     * Adds a user turn only when the saved question is non-null, then always one assistant turn
     * made by joining the three content parts and the three relevant questions in that order.
     */
    fun addAssistantList(saveContent: QuestionUserContent) {
        saveContent.question?.let {
            continueAssistantList.add(
                MessageModel(
                    "user",
                    it
                )
            )
        }

        val answer = saveContent.content1 + saveContent.content2 +
            saveContent.content3 + saveContent.relevant_question1 + saveContent.relevant_question2 + saveContent.relevant_question3

        continueAssistantList.add(
            MessageModel(
                "assistant",
                StringBuilder(
                    answer
                ).toString()
            )
        )
    }

    /**
     * Emits AddDoneAiContent only when the repository answers true; a false answer or a missing
     * repository leaves the screen unchanged. The returned Job lets the caller wait for the check.
     */
    fun checkAlreadyInserted(content: String, idx: Int): Job = viewModelScope.launch(Dispatchers.IO) {
        val result = userRepository?.isAlreadyExist(content)
        CLog.w("GHLEE_", "isAlreadyExist $result")
        if (result == true) {
            _sideEvent.emit(SideEffect.AddDoneAiContent(idx))
        }

    }

    /**
     * Finds the saved question whose id equals input.questionUserContentId. When there is none, or
     * no repository, it returns before anything is reset. Otherwise it waits for the running
     * request, clears the screen flows and emits the found question as a history event.
     */
    fun clickAiDeliveryHistoryItem(input: DeliveryQuestionUserContent): Deferred<Unit> =
        viewModelScope.async(Dispatchers.IO) {
            val data = withContext(Dispatchers.IO) {
                userRepository?.selectUserData()?.firstOrNull { it.id == input.questionUserContentId }
            } ?: return@async
            CLog.w("ASFS", "data $data")
            requestApiJob?.join()
            resetConversationState()
            _clickLocalQuestionEvent.emit(null)
            _chat.emit("")
            _contentLevel.emit(0)
            _lastRequestQuestion.emit("")
            currentAnserMode = AnswerMode.AI_DELIVERY_HISTORY
            lastGroupId = data.groupId
            _clickHistoryEvent.emit(HistoryUserContent(data, false, true))
        }

    /**
     * Emits only when a repository exists and returns a list, so otherwise the previous list stays
     * on screen.
     */
    fun getHistoryAiDeliveryContentList(): Job = viewModelScope.launch(Dispatchers.IO) {

        val result = userRepository?.selectDeliveryUserData()
        if (result != null) {
            _aiDeliveryHistory.emit(result)
        }
    }

    fun getHistoryCotentList() {
        viewModelScope.launch(Dispatchers.IO) {

            val result = userRepository?.selectUserData()
            if (result != null) {
                _history.emit(result)
            }
        }
    }

    /**
     * Does nothing until saveStoreData has inserted a question and set currentUserContentId; the
     * application is then saved under that question's id, and the item at idx is reported as done.
     */
    fun insertAiDeliveryContent(content: String, idx: Int, aiPrayContentId: Int) {
        if (currentUserContentId != -1) {
            viewModelScope.launch(Dispatchers.IO) {

                userRepository?.insertDeliveryContentTransaction(
                    DeliveryQuestionUserContent(
                        date = System.currentTimeMillis(),
                        mainShowContent = content,
                        questionUserContentId = currentUserContentId,
                        aiPrayContentId = aiPrayContentId
                    )
                )
                _sideEvent.emit(
                    SideEffect.AddDoneAiContent(idx)
                )
                EventLogger.sendEventLog("click_gpt_btn_delivery_save")
            }
        }

    }

    /**
     * Marks the item disabled instead of removing it and puts the disabled copy back at the same
     * index, so the list keeps its order. saveContent must be in the current _history list,
     * because its position is found by equality.
     */
    fun deleteHistoryContent(saveContent: QuestionUserContent) {
        viewModelScope.launch(Dispatchers.IO) {
            EventLogger.sendEventLog("click_gpt_history_remove")
            val index = _history.value.indexOf(saveContent)

            userRepository?.deleteEnableUserData(saveContent.copy(dataEnable = false))

            val newList = _history.value.toMutableList()
            newList[index] = saveContent.copy(dataEnable = false)
            _history.value = newList
        }
    }

    /**
     * The repository delete runs first; then the first item equal to saveContent is removed from
     * the shown list.
     */
    fun deleteAiDeliveryHistoryContent(saveContent: DeliveryQuestionUserContent) {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository?.deleteDeliveryEnableUserData(saveContent)
            val newList = _aiDeliveryHistory.value.toMutableList()
            newList.remove(saveContent)

            _aiDeliveryHistory.value = newList
        }
    }

    /**
     * Always records the turn for follow-up prompts. When storeMap is empty, nothing is queued or
     * inserted and currentUserContentId keeps its earlier value. storeMap is not cleared here, so
     * its values stay until a reset.
     */
    fun saveStoreData(saveContent: QuestionUserContent) {
        addAssistantList(saveContent)
        if (storeMap.isNotEmpty()) {

            val workData = Data.Builder()

            storeMap.keys.forEach {
                workData.putString(it, storeMap[it])
            }

            val request =
                OneTimeWorkRequestBuilder<GptWorker>().setInputData(workData.build()).build()

            // One GptWorker is queued per save, with every storeMap value copied as a string
            // input.
            WorkManager.getInstance(BaseApplication2.getAppContext())
                .enqueue(request)

            viewModelScope.launch(Dispatchers.IO) {
                userRepository?.insertContentTransaction(saveContent)?.let {
                    // The id of the inserted row becomes the parent for later calls to
                    // insertAiDeliveryContent.
                    currentUserContentId = it.id
                }
            }
        }
    }

    /**
     * Writes the rating into a document under FIRESTORE_COLLECTION_NAME, then today's date, then
     * the subcollection "_". The document id joins the advertising id and a location with "_", for
     * example id X and location 12 give "X_12".
     */
    fun clickEvaluateQuestion(evaluate: Int) {


        viewModelScope.launch(Dispatchers.IO) {
            // The location is the selected history item's id, or else the saved content count;
            // when neither exists, the id ends in "null".
            val location = clickHistoryEvent.value?.data?.id ?: run {
                UserAiQuestionRepository.getInstance()?.getContentCount()
            }
            CLog.d("GHLEE", " cur Idx  = $location")
            val db2 = FirebaseFirestore.getInstance()
            // The advertising id lookup blocks, which is one reason this runs on the IO
            // dispatcher.
            val userInfo = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication2.getAppContext()).id.toString()
            val todayDate = TimeUtil.formatTime("yyyy-MM-dd", System.currentTimeMillis())
            // update changes only fields of a document that already exists; on failure only the
            // error message is logged.
            db2.collection(FIRESTORE_COLLECTION_NAME)
                .document(todayDate)
                .collection("_")
                .document("${userInfo}_$location")
                .update("rating", evaluate)
                .addOnSuccessListener {
                    CLog.d("SLSDS", "addOnSuccessListener")
                }
                .addOnFailureListener { e ->
                    CLog.d("SLSDS", "e ${e.message}")
                }

        }


    }

    /**
     * Follows the same document path as the rating overload but writes the "opinion" field, and
     * its success and failure results are ignored.
     */
    fun clickEvaluateQuestion(opinion: String) {


        viewModelScope.launch(Dispatchers.IO) {
            val location = clickHistoryEvent.value?.data?.id ?: run {
                UserAiQuestionRepository.getInstance()?.getContentCount()
            }
            val db2 = FirebaseFirestore.getInstance()
            val userInfo = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication2.getAppContext()).id.toString()
            val todayDate = TimeUtil.formatTime("yyyy-MM-dd", System.currentTimeMillis())
            db2.collection(FIRESTORE_COLLECTION_NAME)
                .document(todayDate)
                .collection("_")
                .document("${userInfo}_$location")
                .update("opinion", opinion)
                .addOnSuccessListener {
                }
                .addOnFailureListener { e ->
                }

        }


    }

    /**
     * The outer coroutine waits for the running request and sets the heading before it launches
     * the new request on IO and stores it as requestApiJob.
     */
    fun requestChatPrompt(input: String) {
        viewModelScope.launch() {
            requestApiJob?.join()
            _lastRequestQuestion.emit(input)
            requestApiJob = launch(Dispatchers.IO) {
                // The step-one prompt carries the earlier turns from addAssistantList, then the
                // new question. History selection and reset clear these turns.
                runChatPrompt(this, input)
            }
        }
    }


    /**
     * The returned deferred completes only after the request has ended, the conversation state is
     * cleared and the history event is emitted, so a caller can await a settled screen.
     */
    fun clickHistoryItem(data: HistoryUserContent): CompletableDeferred<Unit> {
        val completableDeferred = CompletableDeferred<Unit>()

        viewModelScope.launch() {
            requestApiJob?.join()
            resetConversationState()
            CLog.d("GHLEE_082", "reset history")
            _clickLocalQuestionEvent.emit(null)
            _chat.emit("")
            _contentLevel.emit(0)
            _lastRequestQuestion.emit("")
            currentAnserMode = AnswerMode.HISTORY

            _clickHistoryEvent.emit(data)
            lastGroupId = data.data.groupId

            completableDeferred.complete(Unit)
        }

        return completableDeferred
    }

    /**
     * Unlike the history selections, this neither waits for the running request nor resets the
     * conversation; it only sets the mode and emits the item.
     */
    fun clickLocalQuestionItem(data: QuestionContent) {
        viewModelScope.launch() {
            currentAnserMode = AnswerMode.LOCAL
            _clickLocalQuestionEvent.emit(data)
        }
    }

    /**
     * Builds a verse reference from the current verse list and formats it into formatString, which
     * takes type first and the reference second. Verses 3, 4 and 5 of book B, chapter 1 give "B
     * 1:3-5"; verses 3 and 5 give "B 1:3, 5"; a single verse gives "B 1:3". Only verse numbers are
     * compared, not chapters.
     */
    fun getLastQuestionMent(type: String, formatString: String): String {


        val book = mCurrentBookItemList.value.firstOrNull()?.title
        val chapter = mCurrentBookItemList.value.firstOrNull()?.chapter
        val verse = mCurrentBookItemList.value.firstOrNull()?.verse


        val currentString = "$book $chapter:$verse"
        val stringBuilder = StringBuilder(currentString)
        var latestIdx: Int = mCurrentBookItemList.value.firstOrNull()?.verse ?: 0


        // Stays true only while every verse follows the previous one
        var isRange = true
        for ((idx, bookItem) in mCurrentBookItemList.value.withIndex()) {
            if (idx >= 1) {
                if (latestIdx + 1 != bookItem.verse) {
                    isRange = false
                }

                latestIdx = bookItem.verse

                stringBuilder.append(", " + bookItem.verse)

            }
        }

        // The size check keeps a single verse as "B 1:3" instead of "B 1:3-3". An empty list also
        // passes and yields a reference made of "null" parts.
        if (isRange == true && mCurrentBookItemList.value.size != 1) {
            stringBuilder.clear()

            val last = mCurrentBookItemList.value.lastOrNull()

            stringBuilder.append("$currentString-${last?.verse}")
        }

        var question = String.format(formatString, type, stringBuilder.toString())

        return question
    }

    /**
     * Each character is appended by emitting a new string built from the current value; a null
     * character clears the text instead.
     */
    suspend fun emitChatChar(character: Char?) {
        character?.let {
            _chat.emit(_chat.value + character.toString())

        } ?: run {
            _chat.emit("")

        }
    }

    companion object {
        /**
         * Takes the third dot-separated part of the package name, e.g. "ai_chat_cck". If there are
         * fewer parts, the name ends in "null".
         */
        val FIRESTORE_COLLECTION_NAME: String =
            "ai_chat_" + AppManager.packageName?.split(".")?.getOrNull(2)
    }

    /**
     * A repeated key replaces the earlier value.
     */
    fun setStoreData(key: String, value: String) {
        CLog.d("GHLEE", "setStoreData key $key value $value ")
        storeMap[key] = value
    }

    /**
     * Stays at -1 until the first save inserts a question, and neither reset method sets it back.
     */
    private var currentUserContentId: Int = -1
    /**
     * Runs on the Default dispatcher. It uses inputQuestion when one is given; otherwise it builds
     * the question from the current verses, so setCurrentBookItemList must have been called first.
     */
    fun requestVersePrompt(
        type: String = "Explanation",
        formatString: String,
        inputQuestion: String? = null,
        isRecommend: Boolean = false
    ) {
        viewModelScope.launch() {
            requestApiJob?.join()
            requestApiJob = viewModelScope.launch(Dispatchers.Default) {
                val question = inputQuestion ?: getLastQuestionMent(type, formatString)
                currentAnserMode = if (isRecommend) AnswerMode.RECOMMEND else AnswerMode.VERSE
                _lastRequestQuestion.emit(question)
                getAnswerVerse(ChatRequestModel.getVersePrompt(question))
            }
        }

    }

    /**
     * The heading puts a fixed symbol before the category name and a fixed phrase after it.
     */
    fun requestDeliveryPrompt(categoryName: String, content: String): Job = viewModelScope.launch() {
        requestApiJob?.join()
        _lastRequestQuestion.emit("\uD83D\uDD4A\uFE0F$categoryName" + ": 내 삶에 작용하기")
        currentAnserMode = AnswerMode.AI_DELIVERY
        requestApiJob = launch(Dispatchers.IO) {
            // The application prompt goes with the category and content, which are also kept
            // for the upload.
            runDeliveryPrompt(this, categoryName, content)
        }

    }


    /**
     * The heading falls back to the verse reference when the item title is blank. For example,
     * bookItem B 1:3 with a blank title gives "B 1:3" followed by the question on a new line.
     */
    fun requestVerseQuestionPrompt(item: QuestionContentItem, bookItem: BookItem): Job =
        viewModelScope.launch() {
            requestApiJob?.join()

            val title = if (item.title.isBlank()) {
                "${bookItem.title} ${bookItem.chapter}:${bookItem.verse}"
            } else {
                item.title
            }
            _lastRequestQuestion.emit("$title\n${item.question}")
            currentAnserMode = AnswerMode.VERSE_QUESTION

            // The question id is stored before the request starts, so the save that follows this
            // answer uploads it.
            setStoreData("ai_question_id", item.id.toString())
            requestApiJob = launch(Dispatchers.IO) {
                val verseTitle = "${bookItem.title} ${bookItem.chapter}:${bookItem.verse}"
                // The prompt always uses the verse reference from bookItem, even when the item has
                // its own title.
                getAnswerVerse(ChatRequestModel.getVerseQuestionPrompt("$verseTitle\n${item.question}"))
            }

        }


    /**
     * Runs on IO; init calls it once with category 1.
     */
    fun getRandomQuestion(categoryCodeList: List<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Up to five questions of the given categories from the question catalogue.
            loadRandomQuestion(categoryCodeList)
        }
    }

    /**
     * Only logs the clicked question; no state changes.
     */
    fun clickRecommendQuestion(clickedQuestion: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            CLog.d("GHLEE", "clickRecommendQuestion $clickedQuestion")
        }
    }

    /**
     * Only logs the continue question; no state changes.
     */
    fun clickContinueQuestion(continueQuestion: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            CLog.d("GHLEE", "clickContinueQuestion $continueQuestion")
        }
    }


    fun setCurrentBookItemList(list: List<BookItem>) {
        // The list is set at once, before the questions are loaded, so a prompt requested right
        // after reads the new verses.
        _mCurrentBookItemList.value = list
        viewModelScope.launch(Dispatchers.IO) {
            AIQuestionRepository.getInstance()?.getVerseQuestion(list)?.let {

                val collections = mutableListOf<QuestionContentItem>()
                it.forEach { content ->
                    val title = "${list.firstOrNull()?.title} ${content.chapter}:${content.verse}"
                    collections.add(content.toQuestionContentItem(false, title))
                }

                // When there is no repository or no result, the earlier verse questions stay on
                // screen.
                _aiVerseQuestion.emit(collections)
            }

        }
    }

    /**
     * Waits for the running request, then clears the conversation and the screen flows. The turn
     * list is replaced with a new list rather than cleared. Only "ai_question_id" is removed from
     * storeMap, so any "ai_background" value is kept for the next save.
     */
    fun resetAllStateFlow() {
        viewModelScope.launch() {
            requestApiJob?.join()
            continueAssistantList = mutableListOf()
            lastGroupId = null
            previeousQuestionContent = null
            lastClickType = null
            storeMap.remove("ai_question_id")

            currentAnserMode = AnswerMode.NONE
            CLog.d("GHLEE_082", "reset history")

            _clickHistoryEvent.emit(null)
            _clickLocalQuestionEvent.emit(null)
            _chat.emit("")
            _contentLevel.emit(0)
            _lastRequestQuestion.emit("")
        }
    }


}
