/*
 * Runs migrateContentToPlan from a hand-built CONTENT table into an in-memory Room plan database,
 * then reads the rows back per month-day. One day carries verse ids; the other carries a gradual
 * with a reference line and marked response and verse lines.
 */
package lib.bible.writingpractice

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import lib.bible.writingpractice.data.util.migrateContentToPlan
import lib.bible.writingpractice.database.DailyVersePlanDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlanSeedingTest {

    @Test
    fun deliveryContentBecomesVerseAndGradualPlanRows() {
        // A throwaway in-memory SQLite database with just the four CONTENT columns the migration
        // reads.
        val content = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE CONTENT (date TEXT, verse3_bottom TEXT, content2_title TEXT, content2 TEXT)")
            val insert = "INSERT INTO CONTENT VALUES (?, ?, ?, ?)"
            // Tokens 101 and 102 become slots 0 and 1; "x" is dropped.
            execSQL(insert, arrayOf("03-05", "101, 102,x", "", ""))
            execSQL(insert, arrayOf("03-06", "", "화답송\n시편 23,1-2.3 (◎ 1)", "◎ 주님은 나의 목자\n○ 푸른 풀밭에 쉬게 하시고\n○ 바른길로 이끄시네"))
        }
        val plan = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DailyVersePlanDatabase::class.java)
            .allowMainThreadQueries().build()

        // Writes through the Room database's own SQLite handle, so the dao sees the rows with no
        // further step.
        migrateContentToPlan(plan.openHelper.writableDatabase, content)

        // Verse ids become type-1 rows in order; a token that is no number is skipped.
        val verses = plan.dao().findByMmdd("03-05").sortedBy { it.slot }
        assertEquals(listOf(Triple(1, 101, 0), Triple(1, 102, 1)), verses.map { Triple(it.type, it.verseId, it.slot) })
        // Gradual lines: the response takes the ◎ reference, each verse line the next verse token.
        val gradual = plan.dao().findByMmdd("03-06").sortedBy { it.slot }
        assertEquals(listOf("주님은 나의 목자", "푸른 풀밭에 쉬게 하시고", "바른길로 이끄시네"), gradual.map { it.gradual })
        // For the reference 23,1-2.3 with (◎ 1), the response line takes 1, and the verse lines
        // take 1-2 and then 3, the range written with an en dash.
        assertEquals(listOf("시편 23 1절", "시편 23 1–2절", "시편 23 3절"), gradual.map { it.displayRef })
        // Role 1 marks the response line, role 2 each verse line.
        assertEquals(listOf("1", "2", "2"), gradual.map { it.lineRole })
        assertEquals(setOf(3), gradual.map { it.type }.toSet())
    }
}
