package com.callalin.libbiblecommon.recommend

import com.callalin.libbiblecommon.recommend.database.RecommendDB
import com.callalin.libbiblecommon.recommend.database.RecommendUserDB
import com.callalin.libbiblecommon.recommend.database.model.RecommendState.HEADER
import com.callalin.libbiblecommon.recommend.database.model.RecommendState.HEADERPARTNER
import com.callalin.libbiblecommon.recommend.database.model.RecommendState.NORMAL
import com.callalin.libbiblecommon.recommend.repository.RecommendRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reading-plan rules of RecommendRepository over the shipped databases/bible_recommend.db. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class RecommendRepositoryTest {

    private lateinit var repository: RecommendRepository

    @Before
    fun setUp() {
        // The databases are process singletons; each test opens its own files
        RecommendDB.closeInstance()
        RecommendUserDB.closeInstance()
        repository = RecommendRepository("databases/bible_recommend.db")
    }

    // Room refuses queries on the main thread, as the app runs them on IO
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Starts plans as the plan dialog does: [codes] are chosen, [running] is read now. */
    private fun start(vararg codes: Int, running: Int) = io {
        val users = repository.getSubjectCategory().flatMap { it.categoryUsers }
            .filter { it.category.categoryCode in codes }.map { it.recommendUser }
        repository.updateClickState(users, users.indexOfFirst { it.categoryCode == running })
    }

    @Test
    fun subjectsStartWithAHeaderAndItsPartnerFillsTheRow() {
        val items = io { repository.getRecommendItems() }

        // Subject 2 starts on the right (category index 4), so the plan on its left takes the partner's place
        assertEquals(
            listOf(101 to HEADER, 102 to HEADERPARTNER, 103 to HEADERPARTNER, 201 to HEADER, 301 to HEADER, 302 to HEADERPARTNER),
            items.map { it.categories.category.categoryCode to it.state })
        assertEquals(listOf("위로와 희망", "위로와 희망", "위로와 희망", "기도하는 삶", "하루의 묵상", "하루의 묵상"),
            items.map { it.subject.subjectName })
        assertEquals(6, items[5].categories.contentCount)
    }

    @Test
    fun pagesMoveTheBookmarkForwardAndBackWithinThePlan() {
        start(101, 102, running = 102)

        assertEquals(listOf(1, 2), io { repository.getRecommendContents(2) }.map { it.contentIndex })
        assertEquals(listOf(3, 4), io { repository.fetchNextContents(false, 2) }.map { it.contentIndex })
        assertEquals(listOf(1, 2), io { repository.fetchPreviousContents(false, 2) }.map { it.contentIndex })
        // Before the first page there is nothing, and the bookmark stays on the first page
        assertEquals(emptyList<Int>(), io { repository.fetchPreviousContents(false, 2) })
        assertEquals(listOf(1, 2), io { repository.getRecommendContents(2) }.map { it.contentIndex })
        assertEquals("감사의 시편", io { repository.getCurrentCategory() }!!.category.categoryName)
    }

    @Test
    fun finishingAPlanAddsABadgeAndStartsItAgain() {
        start(103, running = 103)
        io { repository.fetchNextContents(false, 2) }
        assertEquals(emptyList<Int>(), io { repository.fetchNextContents(false, 2) })

        io { repository.addBadgeAndReset() }

        val user = io { repository.getCurrentCategory() }!!.recommendUser
        assertEquals(1, user.badgeCount)
        assertEquals(0, user.bookMark)
        assertEquals(listOf(11, 12), io { repository.getRecommendContents(2) }.map { it.id })
    }

    @Test
    fun randomPagesBackKeepOnePlanRunning() {
        start(101, 201, running = 101)

        repeat(10) {
            io { repository.fetchPreviousContents(true, 2) }
            assertEquals(1, io { repository.getCategoryUsers() }.count { it.recommendUser.isRunning })
        }
    }

    @Test
    fun anotherPlanPickedInTheCatalogueStopsTheRunningOne() {
        start(101, 201, running = 101)

        io { repository.jumpRecommendUserIndex(201, 3) }

        val users = io { repository.getCategoryUsers() }.associate { it.category.categoryCode to it.recommendUser }
        assertEquals(false, users.getValue(101).isRunning)
        assertEquals(listOf(3, 4), io { repository.getRecommendContents(2) }.map { it.contentIndex })
    }
}
