/*
 * Checks that Utils.getLockScreenStatus reports the first missing step of the lock-screen setup,
 * in this order: the tutorial, then the overlay and phone-state permissions together, then on
 * Xiaomi a stored confirmation flag, then complete.
 */
package lib.page.core

import android.Manifest
import org.robolectric.RuntimeEnvironment
import lib.page.core.util.Utils
import lib.page.core.util.Utils.LockPermissionStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class UtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Grants both permissions the status needs: drawing over other apps and reading phone state.
     */
    private fun grantLockScreenPermissions() {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    @Test
    fun lockScreenStatusNamesTheFirstMissingStep() {
        // With fresh preferences and no grants, the tutorial is the first missing step.
        assertEquals(LockPermissionStatus.STATUS_TUTORIAL, Utils.getLockScreenStatus(app))

        // setSawTutorial moves the status past the tutorial step.
        Utils.setSawTutorial()
        assertEquals(LockPermissionStatus.STATUS_PERMISSION, Utils.getLockScreenStatus(app))

        // Overlay alone is not enough: the phone state is required too.
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(LockPermissionStatus.STATUS_PERMISSION, Utils.getLockScreenStatus(app))

        grantLockScreenPermissions()
        assertEquals(LockPermissionStatus.STATUS_COMPLETE, Utils.getLockScreenStatus(app))
    }

    @Test
    fun xiaomiAsksForItsLockScreenPermissionUntilConfirmed() {
        ShadowBuild.setManufacturer("Xiaomi")
        Utils.setSawTutorial()
        grantLockScreenPermissions()
        // The Xiaomi manufacturer adds a step after the permissions, which passes once
        // lockscreen_permission_granted is stored as true.
        assertEquals(LockPermissionStatus.STATUS_XIAOMI_OS, Utils.getLockScreenStatus(app))

        SharedPreferenceManager.setBoolean("lockscreen_permission_granted", true)
        assertEquals(LockPermissionStatus.STATUS_COMPLETE, Utils.getLockScreenStatus(app))
    }
}
