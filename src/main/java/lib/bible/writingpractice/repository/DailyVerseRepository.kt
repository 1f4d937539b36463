/*
 * Builds per-day groups of practice verses by joining plan rows keyed by a "MM-dd" string with
 * verse text from PrimaryBibleDataManager, and exposes the writing-history and favorite queries of
 * the history DAO. getDayGroups walks dates backwards from an end date and hands each date to
 * buildDayGroup, which maps plan rows by type into NewContent variants and then resolves each into
 * a VerseContent. getDayGroupsForMonth clamps a month to a global range before calling
 * getDayGroups, and pagedDayGroups lets a month-based paging source pull groups through this same
 * repository. findPlans and countPlansForMonth block the calling thread.
 */
package lib.bible.writingpractice.repository

import com.callalin.libbiblecommon.recommend.database.RecommendDB
import com.callalin.libbiblecommon.recommend.database.model.NewContent
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.writingpractice.data.database.DailyVersePlan
import lib.bible.writingpractice.data.database.FavoriteVerseContent
import lib.bible.writingpractice.data.database.WritingHistory
import lib.bible.writingpractice.data.ui.DayGroup
import lib.bible.writingpractice.data.ui.MonthGroup
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.database.DailyVersePlanDatabase
import lib.bible.writingpractice.database.WritingHistoryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.util.Locale

class DailyVerseRepository(
    private val packageName: String,
    private val recommendDatabase: RecommendDB,
    private val writingHistoryDatabase: WritingHistoryDatabase,
    private val dailyVersePlanDatabase: DailyVersePlanDatabase
) {

    fun findPlans(mmdd: String): List<DailyVersePlan> =
        dailyVersePlanDatabase.dao().findByMmdd(mmdd)

    val writingHistories get() =  writingHistoryDatabase.dao.observeFavorites()

    val historyDates get() =  writingHistoryDatabase.dao.observeHistory()

    /**
     * The month string gets a trailing % so that, for example, "03" becomes "03%" and covers keys
     * such as "03-15" in the format buildDayGroup produces.
     */
    fun countPlansForMonth(currentMonth: String): Int =
        dailyVersePlanDatabase.dao().countByMmddPattern("$currentMonth%")

    // 分页：基于月份的 PagingSource
    fun pagedDayGroups(startDate: LocalDate, today: LocalDate): Flow<PagingData<MonthGroup>> =
        Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = {
                monthPagingSource(
                    startDate,
                    this,
                    today
                )
            }
        ).flow.flowOn(Dispatchers.IO)


    // 日期区间拉取
    suspend fun getDayGroups(
        startDate: LocalDate,
        endDate: LocalDate, // 包含
        limitDays: Int,
        offsetDays: Int
    ): List<DayGroup> {
        // Only the date order and limitDays are checked; offsetDays is used as given.
        if (startDate.isAfter(endDate) || limitDays <= 0) return emptyList()
        // Returning null ends the sequence, so the walk never steps past startDate.
        val prev = { date: LocalDate ->
            val p = date.minusDays(1)
            if (p.isBefore(startDate)) null else p
        }
        // Dates run newest first, starting offsetDays before endDate: with endDate 03-10,
        // startDate 03-01, offsetDays 2 and limitDays 3, the result is 03-08, 03-07, 03-06.
        val seq = generateSequence(endDate.minusDays(offsetDays.toLong()), prev)
        // toList forces the lazy sequence, so every group is built here, including the plan
        // queries.
        return seq.take(limitDays).map { date -> buildDayGroup(this@DailyVerseRepository, date) }.toList()
    }


    fun getDayGroupsForMonth(
        month: YearMonth,
        globalStartDate: LocalDate,
        globalEndDate: LocalDate
    ): Flow<List<DayGroup>> = flow {
        val first = month.atDay(1)
        val last = month.atEndOfMonth()
        // The month is clamped to the global range: March with a global range of 03-05 to 03-20
        // gives start 03-05 and end 03-20.
        val start = maxOf(first, globalStartDate)
        val end = minOf(last, globalEndDate)

        // A month entirely outside the global range still emits one empty list rather than
        // completing without emitting.
        if (start.isAfter(end)) {
            emit(emptyList())
            return@flow
        }

        // DAYS.between excludes the end date, so adding 1 makes the count inclusive: 03-05 to
        // 03-20 gives 15 + 1 = 16.
        val days = (ChronoUnit.DAYS.between(start, end).toInt() + 1)
            .coerceAtLeast(0)

        // With offset 0 and limit equal to the inclusive day count, every day from end back to
        // start is built, newest first.
        emit(getDayGroups(start, end, days, 0))
    }.flowOn(Dispatchers.IO)

    /**
     * 监听某条经文当前是否已收藏（按 verse_id）
     */
    fun observeFavorite(verseId: Int): Flow<FavoriteVerseContent?> =
        writingHistoryDatabase.dao.observeByVerseId(verseId)

    suspend fun getHistoriesByDate(date: LocalDate) = withContext(Dispatchers.IO) {
        writingHistoryDatabase.dao.findByDate(date.toString())
    }

    /**
     * Counts histories whose date starts with checkDate, e.g. "2025-03" for a month.
     */
    fun observeHistoryByDate(checkDate: String): Flow<Int> =
        writingHistoryDatabase.dao.observeByCheckDate(checkDate)

    /**
     * The result is a Long and excludes endDate: 03-01 to 03-10 gives 9.
     */
    fun daysBetween(startDate: LocalDate, endDate: LocalDate) =
        ChronoUnit.DAYS.between(startDate, endDate)

    fun getVerseContentById(id: Int): VerseContent? =
        PrimaryBibleDataManager.getVerseContentById(id)

    fun getVerseContent(bookId: Int, chapter: Int, verse: Int): VerseContent? =
        PrimaryBibleDataManager.getVerseContent(bookId, chapter, verse)

    suspend fun saveFavorite(favoriteVerseContent: FavoriteVerseContent) {
        writingHistoryDatabase.dao.insertFavorite(favoriteVerseContent)
    }

    suspend fun saveHistory(writingHistory: WritingHistory) =
        writingHistoryDatabase.dao.insertHistory(writingHistory)


    companion object {

        private fun monthPagingSource(
            startDate: LocalDate,
            repository: DailyVerseRepository,
            endDate: LocalDate
        ): DailyVerseMonthPagingSource {
            // The paging source starts at January 1 of startDate's year, not at startDate's month:
            // 2024-05-17 becomes 2024-01-01.
            val startMonth = startDate.withMonth(1).withDayOfMonth(1)
            return DailyVerseMonthPagingSource(
                repository,
                startMonth,
                endDate
            )
        }

        /**
         * 构建某一天的 DayGroup
         */
        private fun buildDayGroup(
            repository: DailyVerseRepository,
            localDate: LocalDate
        ): DayGroup {
            // Locale.ROOT keeps the digits ASCII, so 5 March always yields the key "03-05".
            val mmdd = String.format(Locale.ROOT, "%02d-%02d", localDate.monthValue, localDate.dayOfMonth)
            val plans = repository.findPlans(mmdd)
            // Each plan type needs its own fields; a null in a required field throws
            // NullPointerException, and a type other than 1, 2 or 3 throws
            // IllegalArgumentException, which fails the whole day and so the whole getDayGroups
            // call.
            val newContents: List<NewContent> = plans.map { p ->
                when (p.type) {
                    1 -> NewContent.CCK.VerseId(
                        id = p.id.toString(),
                        verseId = p.verseId!!
                    )

                    2 -> NewContent.BBQ(
                        id = p.id.toString(),
                        book_id = p.bookId!!,
                        chapter = p.chapter!!,
                        verse = p.verse!!
                    )

                    3 -> NewContent.CCK.Gradual(
                        id = p.id.toString(),
                        gradual = p.gradual!!,
                        displayRef = p.displayRef!!
                    )

                    else -> throw IllegalArgumentException()
                }
            }
            // mapNotNull drops any verse that the data manager cannot resolve, so a day may have
            // fewer verses than plan rows.
            val verses: List<VerseContent> = newContents.mapNotNull { contents ->
                when (contents) {
                    is NewContent.BBQ -> repository.getVerseContent(
                        contents.book_id,
                        contents.chapter,
                        contents.verse
                    )

                    is NewContent.CCK -> when (contents) {
                        is NewContent.CCK.Gradual -> {
                            // Free-text entries have no stored verse id, so an id is derived from
                            // the first four bytes of the SHA-256 of the text, read big-endian by
                            // ByteBuffer; the same text always gets the same id.
                            val digest = MessageDigest.getInstance("SHA-256")
                                .digest(contents.gradual.toByteArray(Charsets.UTF_8))
                            val intId: Int =
                                ByteBuffer.wrap(digest).int
                            // The -1 values in the book, chapter, verse and position fields mark
                            // that the text has no place in the Bible data; displayRef stands in
                            // for the book title.
                            VerseContent(
                                id = intId,
                                bookId = -1,
                                bookTitle = contents.displayRef,
                                chapter = -1,
                                verse = -1,
                                contents = contents.gradual,
                                bookPos = -1,
                                status = WritingVerseStatus.Idle
                            )
                        }

                        is NewContent.CCK.VerseId -> repository.getVerseContentById(
                            contents.verseId
                        )
                    }
                }
            }

            // 判断该日是否为当月首项（date.dayOfMonth == 1）
            val isFirst = localDate.dayOfMonth == 1

            return DayGroup(date = localDate, verses = verses, isFirstDayOfMonth = isFirst)
        }


    }
}
