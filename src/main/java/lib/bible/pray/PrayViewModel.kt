/*
 * Holds the state of a prayer and quiz screen: the current content row and quiz item as string
 * maps, plus step, date and emotion values, all exposed as LiveData, along with a stream of Event
 * values. Content is loaded from AlwaysPrayDbHelper by content id, by chapter and book, or by a
 * PrayCheckData record. It can also come from a queue of DailyPray entries that loadPray consumes
 * one at a time. The quiz flow runs loadQuiz, then requestNextQuiz until the list runs out, then
 * finishQuiz. Completion is written through UserDBHelper and announced through sendEvent.
 * changePrayGroup builds the daily queue and rotates it to resume at the last delivered category.
 */
package lib.bible.pray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DailyPray
import lib.bible.data.user.DataManager
import lib.bible.data.user.PrayGroup
import lib.bible.data.user.UserDBHelper
import lib.bible.pray.entity.PrayCheckData
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class PrayViewModel: ViewModel() {

    /**
     * Current content row; methods here read its "category_code", "id" and "content_index" keys,
     * and several loaders may publish null into it.
     */
    private val _prayContent = MutableLiveData<Hashtable<String, String>>()
    /**
     * Set by requestNextQuiz; finishQuiz reads "category_code" from it for its FinishEvent.
     */
    private val _prayQuiz = MutableLiveData<Hashtable<String, String>?>()

    val prayContent: LiveData<Hashtable<String, String>>
        get() = _prayContent

    val prayQuiz: LiveData<Hashtable<String, String>?>
        get() = _prayQuiz

    var _datestr = MutableLiveData<String>()
    val datestr: LiveData<String>
        get() = _datestr

    var _quizstep = MutableLiveData<Int>()
    val quizstep: LiveData<Int>
        get() = _quizstep

    var _emotionstep = MutableLiveData<Int>()
    val emotionstep: LiveData<Int>
        get() = _emotionstep

    var _userSelectEmotion = MutableLiveData<String>()
    val userSelectEmotion: LiveData<String>
        get() = _userSelectEmotion

    /**
     * These setters assign through value, which LiveData only allows on the main thread.
     */
    fun setDateStr(date: String) {
        _datestr.value = date
    }

    fun setEmotionStep(step: Int) {
        _emotionstep.value = step
    }

    fun setQuizStep(step: Int) {
        _quizstep.value = step
    }

    fun setuserSelectEmotion(unitCode:String) {
        _userSelectEmotion.value = unitCode
    }

    /**
     * Added to by plusVerseCount and zeroed whenever content or a quiz list is loaded; finishQuiz
     * records the running total.
     */
    var verseCount = 0
    /**
     * Index of the next quiz to show, not the one on screen, because requestNextQuiz
     * post-increments it.
     */
    var quizIndex = 0
    var quizList : List<Hashtable<String, String>>? = null

    /**
     * fetchAndActivate runs asynchronously, and addOnCompleteListener fires on success or failure.
     * The remote value "0" is the only one acted on: it turns the stored rotation flag off, and no
     * path here turns it back on. changePrayGroup reads this flag with a default of true.
     */
    init {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val task = mFirebaseRemoteConfig.fetchAndActivate()
        task.addOnCompleteListener {
            val rotationValue = mFirebaseRemoteConfig.getString("delivery_rotation")
            CLog.i("fetchIn App : $rotationValue")

            if (rotationValue == "0") {
                SharedPreferenceManager.putBoolean("delivery_rotation", false)
            }
        }

        CLog.d("GHLEE", "_preyContent.value ${_prayContent.value} ")

    }

    fun setprayContent(content: Hashtable<String, String>) {
        CLog.d("GHLEE", "content : ${content}")
        _prayContent.value = content
    }

    /**
     * Publishes a single content row by its id and restarts verse counting for it.
     */
    fun jumpPrayContent(contentid: String) {
        val content =  AlwaysPrayDbHelper.getOrCreateInstance().getCategory152Content(contentid)
        this.setprayContent(content)
        verseCount = 0
    }

    /**
     * Same as the id overload, but looks the row up by chapter, book and category code.
     */
    fun jumpPrayContent(categoryCode: String, quizChapter: Int, bookId: Int) {
        val content =  AlwaysPrayDbHelper.getOrCreateInstance().getContentRow(quizChapter, bookId, categoryCode)
        this.setprayContent(content)
        verseCount = 0
    }

    /**
     * Starts the chapter's quiz list from its first item; quizFromAuto is left as it was.
     */
    fun loadQuiz(quizChapter: Int, bookId: Int) {
        quizList = AlwaysPrayDbHelper.getOrCreateInstance().getQuizzesByChapter(quizChapter, bookId);
        verseCount = 0
        quizIndex = 0
    }

    /**
     * getQuizPosition gives a start index and a list. When it returns null, quizIndex and quizList
     * keep their previous values, but verseCount is still zeroed. Setting quizFromAuto makes
     * storeQuiz and finishQuiz work on the stored quiz id.
     */
    fun loadQuiz(itemId: Int) {
        verseCount = 0
        val pair = AlwaysPrayDbHelper.getOrCreateInstance().getQuizPosition(itemId)

        pair?.let {
            quizFromAuto = true
            quizIndex = it.first
            quizList = it.second
        }
    }

    var quizFromAuto = false

    /**
     * Takes the head of prayList. If there is one, it is removed and its contentMap is published.
     * Its category code is saved as the last delivered one, and a DateEvent with its date is
     * emitted. When prayList is null or empty, finishWidthAd runs instead.
     */
    fun loadPray(fromDone: Boolean = false) {
        CLog.d("111111")

        val pray = prayList?.getOrNull(0)

        pray?.let {
            if (prayList.isNullOrEmpty()) {
                CLog.d("44444")
                val categoryCode = prayContent.value?.get("category_code")
                val categoryType = categoryCode?.let {
                    AlwaysPrayDbHelper.getOrCreateInstance().getCategory(it)["type"] as String
                }
                CLog.d("GHLEE", "empty data - > ")
                sendEvent(
                    Event.FinishEvent(
                        false,
                        prayContent.value?.get("category_code"),
                        categoryType ?: "1"
                    )
                )
            } else {
                if(fromDone) {
                    val categoryCode = this.prayContent.value?.get("category_code")
                    if (categoryCode != null) {
                        val categoryType = AlwaysPrayDbHelper.getOrCreateInstance().getCategory(categoryCode)["type"] as String
                        sendEvent(Event.AdEvent(categoryCode, categoryType))
                    }
                }
                CLog.d("22222")
                // The head is removed, so each call consumes exactly one queued entry.
                prayList?.remove(pray)
                _prayContent.value = it.contentMap

                val contentCode = it.contentMap["category_code"]
                SharedPreferenceManager.putString("delivery_rotation_last_code", contentCode)
                CLog.w("DailyPray :: " + contentCode)
                EventLogger.sendEventLog("delivery_${contentCode}_by_auto")
                sendEvent(Event.DateEvent(it.date))

                // A numeric code such as "152" gives 152; a null or non-numeric code gives 0.
                this.lastCategoryCode = contentCode?.toIntOrNull() ?: 0;
            }
        } ?: finishWidthAd()
    }

    /**
     * Sends a FinishEvent with finishWithAd false. Its type is null when no content has been
     * loaded. The non-null cast requires getCategory to return a "type" string for any code it is
     * given.
     */
    private fun finishWidthAd() {
        val categoryCode = this.prayContent.value?.get("category_code")
        val categoryType = categoryCode?.let {
            AlwaysPrayDbHelper.getOrCreateInstance().getCategory(it)["type"] as String
        }
        sendEvent(
            Event.FinishEvent(
                false,
                this.prayContent.value?.get("category_code"),
                categoryType
            )
        )
    }

    /**
     * The done time is keyed by the row's "id" and needs both a category code and an id; logging
     * only needs the category code. When there is no category code, nothing is written and an
     * ErrorEvent is sent in place of an ad or finish event.
     */
    fun donePray(isNoneAd: Boolean = false) {
        val categoryCode = prayContent.value?.get("category_code")
        val contentId = prayContent.value?.get("id")

        if (categoryCode != null) {
            if(contentId != null) {
                UserDBHelper.getInstance().updateDoneTime(categoryCode, contentId, System.currentTimeMillis())
            }
            EventLogger.sendEventLog("delivery_done")
            EventLogger.sendEventLog("delivery_${categoryCode}_done")
        }

        prayContent.value?.get("category_code")?.let { codeStr ->
            val categoryType = AlwaysPrayDbHelper.getOrCreateInstance().getCategory(codeStr)["type"] as String

            if (isNoneAd) {
                sendEvent(Event.NoneAdFinishEvent)
            } else {
                sendEvent(Event.AdEvent(prayContent.value?.get("category_code"), categoryType))
            }
        } ?: kotlin.run {
            sendEvent(Event.ErrorEvent())
        }
    }

    /**
     * Mirrors donePray, but keys the emotion done time by "content_index" and always follows with
     * an AdEvent.
     */
    fun donePrayEmotion() {
        val categoryCode = prayContent.value?.get("category_code")
        val contentId = prayContent.value?.get("content_index")

        if (categoryCode != null) {
            if(contentId != null) {
                UserDBHelper.getInstance().updateEmotionDoneTime(categoryCode, contentId, System.currentTimeMillis())
            }
            EventLogger.sendEventLog("delivery_done")
            EventLogger.sendEventLog("delivery_${categoryCode}_done")
        }
        prayContent.value?.get("category_code")?.let { codeStr ->
            val categoryType = AlwaysPrayDbHelper.getOrCreateInstance().getCategory(codeStr)["type"] as String
            sendEvent(Event.AdEvent(prayContent.value?.get("category_code"), categoryType))
        } ?: kotlin.run {
            sendEvent(Event.ErrorEvent())
        }
    }

    /**
     * The stored quiz id is cleared only for quizzes started through loadQuiz(itemId). The
     * FinishEvent here is the only one in this class sent with finishWithAd true, and it always
     * has type "1".
     */
    fun finishQuiz(showPrayLoading: Boolean = true) {
        DataManager.getInstance().recordVerseCount(verseCount)
        if (quizFromAuto) {
            PrimaryBibleDataManager.getInstance().setQuizId(null)
        }

        sendEvent(Event.FinishEvent(true, prayQuiz.value?.get("category_code"), "1"))
    }

    fun getAllEmotion(): ArrayList<Hashtable<String, String>> {
        return AlwaysPrayDbHelper.getOrCreateInstance().getAllUnits()
    }

    /**
     * Does nothing without a PrayCheckData record. Otherwise it asks for the unit content after
     * record.current for the given unit, and publishes the result even when that is null.
     */
    fun initWithCategoryCodeOnlyEmotion(categoryCode: String, unitCode: String) {
        val record: PrayCheckData? = UserDBHelper.getInstance().getPrayCheckData(categoryCode)
        if (record != null) {
            var mFilterDate = ""
            val dateFormat: DateFormat = SimpleDateFormat("MM-dd", Locale.ENGLISH)
            if (record.fixDate == 1) {
                mFilterDate = dateFormat.format(Date())
            }
            CLog.d("GHLEE", "current ${record}")
            CLog.d("GHLEE", "categoryCode ${categoryCode}")

            val contentMap: Hashtable<String, String>? =  AlwaysPrayDbHelper.getOrCreateInstance().getNextUnitContent(categoryCode, record.current, unitCode)
            CLog.d("GHLEE", "contentMap ${contentMap}")

            _prayContent.value = contentMap
        }
    }

    fun initWithEmotionCategoryCode() {
        setEmotionStep(1)
    }

    /**
     * The category code is only used to require a PrayCheckData record; content comes by book
     * alone. A null lookup leaves the previous content showing.
     */
    fun initWithBookId(categoryCode: String, bookId: String) {
        val record: PrayCheckData? = UserDBHelper.getInstance().getPrayCheckData(categoryCode)
        if (record != null) {
            var mFilterDate = ""
            val dateFormat: DateFormat = SimpleDateFormat("MM-dd", Locale.ENGLISH)
            if (record.fixDate == 1) {
                mFilterDate = dateFormat.format(Date())
            }
            CLog.d("GHLEE", "current ${record}")
            CLog.d("GHLEE", "categoryCode ${categoryCode}")

            val contentMap: Hashtable<String, String>? =  AlwaysPrayDbHelper.getOrCreateInstance().getContentByBook(bookId)
            if (contentMap != null) {
                CLog.d("GHLEE", "contentMap ${contentMap}")
                _prayContent.value = contentMap
            }
        }
    }

    /**
     * Like initWithBookId, but the lookup also filters on the category code.
     */
    fun initWithBookIdToContent(categoryCode: String, bookId: String) {
        val record: PrayCheckData? = UserDBHelper.getInstance().getPrayCheckData(categoryCode)
        if (record != null) {
            var mFilterDate = ""
            val dateFormat: DateFormat = SimpleDateFormat("MM-dd", Locale.ENGLISH)
            if (record.fixDate == 1) {
                mFilterDate = dateFormat.format(Date())
            }

            val contentMap: Hashtable<String, String>? =  AlwaysPrayDbHelper.getOrCreateInstance().getContentByBookAndCategory(bookId, categoryCode)
            if (contentMap != null) {
                _prayContent.value = contentMap
            }
        }
    }

    /**
     * With fixDate == 1, the filter is today's month-day string, formatted with Locale.ENGLISH so
     * it does not follow the device locale; otherwise it is empty. Categories whose "is_official"
     * contains "1" use the official lookup with the stored int preference, and others use the
     * date-or-next lookup starting from record.current.
     */
    fun initWithCategoryCode(categoryCode: String) {
        val record: PrayCheckData? = UserDBHelper.getInstance().getPrayCheckData(categoryCode)
        if (record != null) {
            val dateFormat: DateFormat = SimpleDateFormat("MM-dd", Locale.ENGLISH)
            val mFilterDate = if (record.fixDate == 1) {
                dateFormat.format(Date())
            } else {
                ""
            }

            val recordData = AlwaysPrayDbHelper.getOrCreateInstance().getCategoryRow(categoryCode)
            val isOfficial = recordData["is_official"] as String
            CLog.d("GHLEE", "current ${record}")
            CLog.d("GHLEE", "categoryCode ${categoryCode}")

            val content = if(isOfficial.contains("1")){
                AlwaysPrayDbHelper.getOrCreateInstance().getOfficialContent(categoryCode, mFilterDate, record.current, SharedPreferenceManager.getInt(PrayActivity.getPrayOnlyOfficial(), 0))
            } else {
                AlwaysPrayDbHelper.getOrCreateInstance().getContentForDateOrNext(categoryCode, mFilterDate, record.current)
            }

            CLog.d("GHLEE", "contentMap ${content}")

            _prayContent.value = content
        }
    }

    /**
     * Only stores the map; loadPray works from prayList, which this call leaves unchanged.
     */
    fun initPrayGroup(prayContainer: PrayGroup) {
        prayMap = prayContainer.prayMap
        loadPray()
    }

    /**
     * Copies into a mutable list so that loadPray can remove entries as it delivers them.
     */
    fun initPrayList(prayList: List<DailyPray>) {
        this.prayList = prayList.toMutableList()
        loadPray()
    }

    /**
     * quizIndex already points past the shown quiz, so the id is taken one step back, clamped at
     * 0. For example, while item 2 is showing quizIndex is 3, so item 2's id is stored.
     */
    fun storeQuiz() {
        if (quizFromAuto) {
            val realIndex = if(quizIndex - 1 < 0) 0 else quizIndex - 1
            quizList?.getOrNull(realIndex)?.let {
                PrimaryBibleDataManager.getInstance().setQuizId(it["id"])
            }
        }
    }

    /**
     * The index is incremented even when no quiz exists at it. Progress is reported after the
     * increment, so the first quiz of 5 reports 1 of 5. A null list or an index past the end ends
     * the quiz.
     */
    fun requestNextQuiz() {
        CLog.d("Pray requestNextQuiz $quizList")
        setQuizStep(1)
        val quiz = quizList?.getOrNull(quizIndex++)
        if (quiz != null) {
            sendEvent(Event.QuizProgressEvent(quizList?.size ?: 0, quizIndex))
            _prayQuiz.value = quiz
            return
        }
        finishQuiz()
    }

    /**
     * Queue of pending daily prays; loadPray removes from the front.
     */
    var prayList : MutableList<DailyPray>? = null
    var prayMap: java.util.LinkedHashMap<Int, ArrayList<DailyPray>>? = null
    /**
     * nextOrPrevCount is reset by initBtnCount, while the two totals only ever grow in this class.
     */
    var nextOrPrevCount = 0
    var nextTotalCount  = 0
    var prevTotalCount  = 0

    var lastCategoryCode:Int = 0

    fun initBtnCount() {
        nextOrPrevCount = 0
    }

    fun plusBtnCount() {
        nextOrPrevCount++
    }

    fun plusNextCount() {
        nextTotalCount++
    }

    fun plusPrevCount() {
        prevTotalCount++
    }

    fun plusVerseCount(count: Int) {
        verseCount += count
    }

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val _flowEvent = MutableSharedFlow<Event>()

    val flowEvent = _flowEvent.asSharedFlow()

    /**
     * Each event is emitted in its own coroutine on viewModelScope, so callers never suspend and
     * the emits stop when the ViewModel is cleared.
     */
    private fun sendEvent(event: Event) {
        viewModelScope.launch {
            _flowEvent.emit(event)
        }
    }

    sealed class Event {
        /**
         * finishWithAd is true only when sent from finishQuiz.
         */
        class FinishEvent(val finishWithAd: Boolean, val categoryCode: String?, val type: String?) :
            Event()

        class AdEvent(val categoryCode: String?, val type: String?) : Event()

        class DateEvent(val dateStr: String) : Event()

        class QuizProgressEvent(val totalCount: Int, val progressCount: Int) : Event()

        class ErrorEvent() : Event()

        object NoneAdFinishEvent : Event()
    }

    /**
     * Flattens the stored map, in its iteration order, into one queue and hands it to
     * initPrayList. An empty map leaves the state untouched.
     */
    fun changePrayGroup() {
        val prayMap = UserDBHelper.getInstance().getDailyPrayMap()
        if(prayMap.isNotEmpty()) {
            val prayList = ArrayList<DailyPray>()
            prayMap.forEach { (_, value) -> prayList.addAll(value) }

            // Rotation runs unless the remote config in init turned the flag off.
            if(SharedPreferenceManager.getBoolean("delivery_rotation", true)) {
                val lastCode = SharedPreferenceManager.getString("delivery_rotation_last_code", "")
                // A pray whose category code is null never matches, and no match gives -1, which
                // skips the rotation.
                val lastIndex = prayList.indexOfFirst {
                    it.contentMap["category_code"].let { code -> code != null && code == lastCode }
                }

                CLog.e("fetch Last Index : $lastIndex")

                // Move the prays before the last delivered category to the end
                if(0 <= lastIndex) {
                    try {
                        // For the queue [A, B, C, D] with C last delivered, front is [A, B] and
                        // the result is [C, D, A, B]. The front is copied first because subList is
                        // a view over the list being modified.
                        val front = prayList.subList(0, lastIndex).toList()
                        front.forEach { prayList.remove(it) }
                        prayList.addAll(front)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            initPrayList(prayList)
        }
    }
}
