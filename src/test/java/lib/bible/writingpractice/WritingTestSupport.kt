/*
 * Drives Compose screens under Robolectric without a real draw loop. With the Choreographer
 * paused, time is stepped in 16 ms frames, and each frame forces layout of every Compose root in
 * the registered activity and its shown dialogs. Reads and clicks go through the semantics trees
 * of those roots. Tests call resetDatabases and use before waiting on a screen, and close after,
 * so the controller held here and the database singletons don't carry into the next test.
 */
package lib.bible.writingpractice

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.room.MultiInstanceInvalidationService
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.LocalDate
import lib.bible.BibleApplication
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.database.DailyVersePlanDatabase
import lib.bible.writingpractice.database.WritingHistoryDatabase
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Reads and drives the Compose screens of an activity and its dialogs through their semantics. */
internal object WritingTestSupport {
    /**
     * The cast fails if Robolectric runs another application class.
     */
    val app: BibleApplication get() = RuntimeEnvironment.getApplication() as BibleApplication

    /**
     * The databases are process singletons; each test starts on its own files. Binding Room's
     * multi-instance invalidation service reaches a real service instance. Frames come as the clock
     * passes (not each one at once), so the looping animations leave the looper idle between them.
     */
    @OptIn(androidx.room.ExperimentalRoomApi::class)
    fun resetDatabases() {
        ShadowChoreographer.setPaused(true)
        // A created service instance whose binder is handed to any bindService call for its
        // component.
        val service = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java), service.onBind(Intent()),
        )
        // The two databases hold their singleton in differently named static fields.
        for ((type, name) in listOf(DailyVersePlanDatabase::class.java to "INSTANCE", WritingHistoryDatabase::class.java to "_instance")) {
            val field = type.getDeclaredField(name).apply { isAccessible = true }
            // A static field, so no receiver is passed.
            field.set(null, null)
        }
    }

    /** Today's verse in the shipped delivery data: the dated CONTENT row the plan is seeded from. */
    fun todayVerse(): VerseContent {
        val today = LocalDate.now()
        // March 5 gives "03-05", the form of CONTENT.date.
        val mmdd = String.format("%02d-%02d", today.monthValue, today.dayOfMonth)
        // Precondition: today's row exists and verse3_bottom holds a single number; otherwise
        // reading the row or toInt throws.
        val id = AlwaysPrayDbHelper.getInstance().readableDatabase
            .rawQuery("SELECT verse3_bottom FROM CONTENT WHERE date = ?", arrayOf(mmdd))
            .use { it.moveToFirst(); it.getString(0).toInt() }
        return PrimaryBibleDataManager.getVerseContentById(id)!!
    }

    /**
     * One 16 ms frame of the main looper. Nothing draws the window here, and Compose lays out
     * in its draw pass, so the layout is run as a drawn frame would.
     */
    private fun frame() {
        // Moving the paused clock 16 ms runs what has fallen due, including one Choreographer
        // frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // Layout is forced on every Compose root now shown.
        rootViews().flatMap(::owners).forEach { it.measureAndLayoutForTest() }
    }

    /** Runs frames until [done] holds, letting IO threads work between. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        // Real time, not looper time, so threads off the main looper get the full timeout.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            frame()
            if (done()) return
            // Short sleeps yield to IO threads between frames.
            Thread.sleep(5)
        }
        // The failure lists the visible texts, showing where the screen stopped.
        fail("Timed out waiting for $what; on screen: ${texts()}")
    }

    /** Lets main-looper frames and IO threads run for [ms] of real time. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            frame()
            Thread.sleep(5)
        }
    }

    /**
     * Set by use and cleared by close; frames and root views follow it.
     */
    private var controller: ActivityController<out Activity>? = null
    private val activity: Activity? get() = controller?.get()

    fun use(controller: ActivityController<out Activity>) {
        this.controller = controller
    }

    /**
     * Ends the screen and lets the main looper drain. Robolectric drops queued runnables between
     * tests, and Compose's shared main dispatcher stalls if its scheduled run is dropped.
     */
    fun close() {
        // Ends the lifecycle in order; with no controller it does nothing.
        controller?.pause()?.stop()?.destroy()
        controller = null
        // Drains what the teardown queued before Robolectric drops it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The activity's decor plus each showing dialog's decor, so sheets and dialogs are reached
     * too.
     */
    private fun rootViews(): List<View> =
        listOfNotNull(activity?.window?.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /**
     * Depth-first search for Compose roots; the search does not go inside a root once found.
     */
    private fun owners(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { owners(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: each node comes before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Merged trees fold child texts into clickable parents; unmerged trees keep each text on its
     * own node.
     */
    fun nodes(merged: Boolean = true): List<SemanticsNode> = rootViews().flatMap(::owners).flatMap {
        (if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode).all()
    }

    /**
     * Texts and content descriptions, so icon buttons are found by their description.
     */
    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Unmerged, so each text is listed once.
     */
    fun texts(): List<String> = nodes(false).flatMap { it.labels() }

    /**
     * Matches by substring, so a label only needs to contain the text.
     */
    fun shows(text: String) = texts().any { it.contains(text) }

    /** Texts of the dialogs only (navigation dialogs and bottom sheets). */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.window?.decorView }.flatMap(::owners)
        .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }.flatMap { it.labels() }

    /** Clicks the clickable node that shows [text] (in its own or its merged children's labels). */
    fun click(text: String) {
        // Searches merged nodes, so a button is found by its child's text; the first match in tree
        // order wins.
        val node = nodes().firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && node.labels().any { it.contains(text) } }
            ?: throw AssertionError("Nothing clickable shows '$text'; on screen: ${texts()}")
        // Runs the click action directly, without touch events.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Writes a PNG of the activity window under target/ for a look at what is drawn. */
    fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // At least 1 px each way, since a bitmap can't be zero-sized before layout.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        // Paths are relative to the working directory of the test run.
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
