/*
 * Helpers shared by the delivery tests. startApp adds WorkManager and a cleared FileProvider cache
 * to the reader's start. onlyDue narrows the due deliveries to one category, and later waits out
 * the click throttle. launch, prayIntent, shown and texts open PrayActivity and read what it
 * shows.
 */
package lib.bible.pray

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.WorkManager
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.data.user.UserDBHelper
import org.robolectric.Robolectric

/** Opens the delivery screens as the app does, on the shipped sample contents. */
internal object PrayTestSupport {

    /** As the app starts, with WorkManager ready for the screens that cancel or queue work. */
    fun startApp() {
        ReaderTestSupport.startApp()
        initWork()
        // FileProvider keeps the folders of the first app it served; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    fun initWork() {
        // WorkManager.initialize throws if it has already run in the process, so it is called only
        // when WorkManager is not yet initialised.
        if (!WorkManager.isInitialized()) WorkManager.initialize(ReaderTestSupport.app(), Configuration.Builder().build())
    }

    /** Only [code] is delivered, and it is due since a minute ago. */
    fun onlyDue(code: String) {
        // The call without a code is made first, so the setting for [code] is the last one
        // written.
        UserDBHelper.getInstance().updateArriveTimes(1, null, 0)
        UserDBHelper.getInstance().updateArriveTimes(1, code, 1)
    }

    /** Lets the click throttle of the app's buttons pass before the next click. */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    /**
     * setup() takes the activity through its whole lifecycle, so its binding and first fragment
     * can be read at once.
     */
    fun launch(intent: Intent): PrayActivity =
        Robolectric.buildActivity(PrayActivity::class.java, intent).setup().get()

    fun prayIntent() = Intent(ReaderTestSupport.app(), PrayActivity::class.java)

    /**
     * The result is null while no fragment sits in container_pray.
     */
    val PrayActivity.shown: Fragment? get() = supportFragmentManager.findFragmentById(R.id.container_pray)

    /** Every shown text under [view], in screen order. */
    fun texts(view: View?): List<String> = when {
        // isShown is false for every descendant of a hidden view, so a hidden branch adds nothing.
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Children are visited in index order, depth first, which gives the texts in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
