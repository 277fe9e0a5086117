/*
 * Holds the requested permissions, the result sets and the callbacks that every step and
 * InvisibleFragment read and write. It also finds or adds the fragment they launch through. When
 * the last step is done, finish removes that fragment, re-checks the special permissions and
 * reports once to requestCallback. The result sets are LinkedHashSets, so they keep the order of
 * recording and hold each permission at most once.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.permission.special.SpecialPermissionRequest
import com.permissionx.guolindev.callback.RequestCallback

/**
 * The state of one permission request as its chain of steps runs through it.
 */
class PermissionBuilder(
    fragmentActivity: FragmentActivity?,
    private val hostFragment: Fragment?,
    @JvmField var normalPermissions: MutableSet<String>,
    @JvmField var specialPermissions: MutableSet<String>
) {
    @JvmField
    var activity: FragmentActivity = fragmentActivity ?: hostFragment!!.requireActivity()

    @JvmField
    var explainReasonBeforeRequest = false

    @JvmField
    var explainReasonCallback: ExplainReasonCallback? = null

    @JvmField
    var forwardToSettingsCallback: ExplainReasonCallback? = null

    @JvmField
    var requestCallback: RequestCallback? = null

    @JvmField
    var originRequestOrientation = 0

    @JvmField
    val grantedPermissions: MutableSet<String> = LinkedHashSet()

    @JvmField
    val deniedPermissions: MutableSet<String> = LinkedHashSet()

    @JvmField
    val permanentDeniedPermissions: MutableSet<String> = LinkedHashSet()

    // The names the steps use.
    val context: Context get() = activity
    val targetSdk: Int get() = activity.applicationInfo.targetSdkVersion
    /**
     * Covers only the normal permissions; the special ones stay in specialPermissions.
     */
    val permissions: Set<String> get() = normalPermissions
    val alreadyGranted: MutableSet<String> get() = grantedPermissions
    /**
     * alreadyGranted and granted return grantedPermissions itself, so a write through either name
     * changes that one set.
     */
    val granted: MutableSet<String> get() = grantedPermissions
    val deniedPending: MutableSet<String> get() = deniedPermissions
    /**
     * The explain callback under another name.
     */
    val requester: ExplainReasonCallback? get() = explainReasonCallback
    var firstRequest: Boolean
        get() = explainReasonBeforeRequest
        set(value) {
            explainReasonBeforeRequest = value
        }

    /**
     * Uses the child manager when built from a fragment, so the invisible fragment is tied to that
     * fragment.
     */
    private val fragmentManager: FragmentManager
        get() = hostFragment?.childFragmentManager ?: activity.supportFragmentManager

    /** The invisible fragment that asks the system, added on first use. */
    val fragment: InvisibleFragment by lazy {
        // Reuses a fragment already under the tag. commitNow adds a new one at once, so a launch
        // can follow immediately, and AllowingStateLoss lets the add happen even after state is
        // saved.
        fragmentManager.findFragmentByTag(InvisibleFragment.TAG) as? InvisibleFragment
            ?: InvisibleFragment().also {
                fragmentManager.beginTransaction().add(it, InvisibleFragment.TAG).commitNowAllowingStateLoss()
            }
    }

    /** Whether [permission] is held now: the special ones by their own checks, the others as runtime grants. */
    fun isHeld(permission: String): Boolean = when (permission) {
        // Below the API level where each became a special permission, it counts as held; for
        // example, SYSTEM_ALERT_WINDOW on API 22 returns true without a check.
        Manifest.permission.SYSTEM_ALERT_WINDOW -> Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)
        Manifest.permission.WRITE_SETTINGS -> Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context)
        Manifest.permission.MANAGE_EXTERNAL_STORAGE -> Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()
        Manifest.permission.REQUEST_INSTALL_PACKAGES ->
            Build.VERSION.SDK_INT < 26 || context.packageManager.canRequestPackageInstalls()
        // No API gate here: on every level this asks whether the app's notifications are enabled.
        NotificationRequest.POST_NOTIFICATIONS -> NotificationManagerCompat.from(context).areNotificationsEnabled()
        else -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Forwards to the fragment, which reports the result to task.
     */
    fun requestRuntime(permissions: Collection<String>, task: SpecialPermissionRequest) {
        fragment.requestRuntime(this, task, permissions)
    }

    /**
     * The end of the chain: the fragment goes, the orientation is restored and [requestCallback]
     * gets what was granted and what not.
     */
    fun finish() {
        // Removes the fragment from the manager, which is a no-op if none is there.
        fragmentManager.findFragmentByTag(InvisibleFragment.TAG)?.let {
            fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        if (Build.VERSION.SDK_INT != 26) {
            activity.requestedOrientation = originRequestOrientation
        }
        // A special step goes on without a result when its permission is already held.
        specialPermissions.filterTo(grantedPermissions) { isHeld(it) }
        // The set union lists a permission in both groups once. Anything not recorded as granted
        // counts as denied. Example: normal {CAMERA} denied and special {WRITE_SETTINGS} held
        // gives denied [CAMERA] and false.
        val denied = (normalPermissions + specialPermissions).filter { it !in grantedPermissions }
        // With no requestCallback set, finish only cleans up. The granted list is a copy, so later
        // changes to the set don't reach the callback.
        requestCallback?.onResult(denied.isEmpty(), ArrayList(grantedPermissions), denied)
    }
}
