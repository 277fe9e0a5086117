/*
 * Runs a two-step permission chain for fine and background location. A RuntimePermissionRequest
 * handles the normal set and a BackgroundLocationRequest handles the special set, and the
 * builder's callback collects every report into results. With both granted, one all-granted report
 * is expected. With background denied, the system request that follows is answered with a denial,
 * and one report with fine granted and background denied is expected.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import app.permission.special.BackgroundLocationRequest
import app.permission.special.RuntimePermissionRequest
import com.meldaza.android.AppTest
import com.permissionx.guolindev.callback.RequestCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PermissionBuilderTest : AppTest() {
    private val fine = Manifest.permission.ACCESS_FINE_LOCATION
    private val background = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    private val results = ArrayList<Triple<Boolean, List<String>, List<String>>>()

    /** Runs the runtime step and then the background location step for fine + background location. */
    private fun askForFineAndBackground(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Fine goes in the normal set and background in the special set; the granted list reports
        // them in that order.
        val builder = PermissionBuilder(activity, null, linkedSetOf(fine), linkedSetOf(background))
        builder.requestCallback = RequestCallback { all, granted, denied -> results.add(Triple(all, granted, denied)) }
        val runtime = RuntimePermissionRequest(builder)
        // Linking next hands control from the runtime step to the background step once the first
        // step ends.
        runtime.next = BackgroundLocationRequest(builder)
        runtime.request()
        idle()
        return activity
    }

    @Test
    fun aSpecialPermissionAlreadyHeldIsReportedGrantedAndARefusedOneDenied() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(fine, background)
        askForFineAndBackground()
        assertEquals(Triple(true, listOf(fine, background), emptyList<String>()), results.single())

        // results is cleared so single() sees only the second run.
        results.clear()
        shadowOf(app).denyPermissions(background)
        val activity = askForFineAndBackground()
        val asked = shadowOf(activity).lastRequestedPermission
        // Fine is already held, so background is the only permission asked of the system.
        assertEquals(listOf(background), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(Triple(false, listOf(fine), listOf(background)), results.single())
    }
}
