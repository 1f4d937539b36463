/*
 * Checks BoxConfig's stored box location. With nothing stored it is full mode, where boxes are
 * skipped and disabled. A middle value still skips them, and only the top location stops the skip
 * without fixing the pager.
 */
package lib.page.core.config

import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class BoxConfigTest {

    @Test
    fun boxesAreSkippedInFullModeUntilTheUserPlacesThemAtTheTop() {
        // Nothing stored: full mode, deliveries come full-screen and no boxes load.
        assertEquals(BoxConfig.locationFull, BoxConfig.getUserBoxLocation())
        assertTrue(BoxConfig.isBoxSkipped())
        assertFalse(BoxConfig.isEnabled())

        BoxConfig.saveBoxLocation("middle")
        assertTrue(BoxConfig.isBoxSkipped())

        // Of the values tried, only locationTop turns the skip off.
        BoxConfig.saveBoxLocation(BoxConfig.locationTop)
        assertFalse(BoxConfig.isBoxSkipped())
        assertTrue(BoxConfig.isBoxAtTop())
        assertFalse(BoxConfig.isPagerFixed())
    }
}
