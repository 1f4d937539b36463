package lib.bible.writingpractice.di

import com.callalin.libbiblecommon.recommend.database.RecommendDB
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import lib.bible.AppManager
import lib.bible.BibleApplication
import lib.bible.writingpractice.database.DailyVersePlanDatabase
import lib.bible.writingpractice.database.WritingHistoryDatabase
import lib.bible.writingpractice.repository.DailyVerseRepository

/**
 * 背經練習相關依賴注入
 *
 * 使用 BibleApplication 作為應用層級的依賴容器
 */

private val ioExecutor: Executor by lazy {
    // Created on first access and then shared by every database getter below, so all of them post
    // work to the same IO dispatcher.
    createIoExecutor()
}

fun provideIoExecutor(app: BibleApplication): Executor = ioExecutor

val BibleApplication.writingHistoryDatabase: WritingHistoryDatabase
    get() = WritingHistoryDatabase.getInstance(this, provideIoExecutor(this))

val BibleApplication.dailyVersePlanDatabase: DailyVersePlanDatabase
    get() = DailyVersePlanDatabase.getInstance(this, provideIoExecutor(this))

/**
 * Builds a new repository on every call; callers that need one instance across calls must keep the
 * result.
 */
fun provideDailyVerseRepository(app: BibleApplication): DailyVerseRepository =
    DailyVerseRepository(
        packageName = app.packageName,
        recommendDatabase = app.recommendDatabase,
        writingHistoryDatabase = app.writingHistoryDatabase,
        dailyVersePlanDatabase = app.dailyVersePlanDatabase
    )

val BibleApplication.recommendDatabase: RecommendDB
    get() = RecommendDB.getInstance(this, AppManager.constants.recommendDbName)

/** Executor backed by the IO dispatcher, shared by the Room databases. */
private fun createIoExecutor(): Executor {
    return Dispatchers.IO.asExecutor()
}
