/*
 * Before each launch, a step stores the builder and itself here. When the result returns, the
 * fragment records it in the builder's granted, denied or permanently denied set. It then calls
 * the step's next, or passes the step to the explain or settings callback. All launchers are
 * registered as field initialisers, because registerForActivityResult must be called before the
 * fragment is created.
 */
package permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.permission.special.SpecialPermissionRequest

/**
 * A view-less fragment that launches the system permission requests and settings pages for the
 * steps of a chain, and hands each result back to the step in [callback].
 */
class InvisibleFragment : Fragment() {
    /**
     * Set by requestRuntime, forwardToSettings or the step itself before each launch; reading
     * either field before that throws.
     */
    lateinit var permissionRequest: PermissionBuilder
    lateinit var callback: SpecialPermissionRequest
    /**
     * The permanently denied list given to forwardToSettings, asked for again when the user
     * returns from settings.
     */
    private var forwardList: List<String> = emptyList()

    private val runtimeLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onRuntimeResult(it) }

    /**
     * Background location and body sensors pass on the system's own grant flag. The Intent
     * launchers below get no answer from a settings page, so they re-check with isHeld on return.
     */
    val mBackgroundLocationLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            finishFlow(Manifest.permission.ACCESS_BACKGROUND_LOCATION, it)
        }

    val mSensorsLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            finishFlow(Manifest.permission.BODY_SENSORS_BACKGROUND, it)
        }

    val mAllFilesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishAllFilesFlow() }

    val mInstallLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishInstallFlow() }

    val mOverlayLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finishFlow(Manifest.permission.SYSTEM_ALERT_WINDOW)
        }

    val mWriteSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finishFlow(Manifest.permission.WRITE_SETTINGS)
        }

    val mNotificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finishFlow(NotificationRequest.POST_NOTIFICATIONS)
        }

    /**
     * Whatever the result code, coming back from settings asks the step to request the forwarded
     * list again. It is copied because the step takes a mutable list.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            callback.requestPermissions(ArrayList(forwardList))
        }

    /**
     * The builder and task are stored before launching, so onRuntimeResult reports to this task.
     */
    fun requestRuntime(builder: PermissionBuilder, task: SpecialPermissionRequest, permissions: Collection<String>) {
        permissionRequest = builder
        callback = task
        runtimeLauncher.launch(permissions.toTypedArray())
    }

    fun forwardToSettings(builder: PermissionBuilder, task: SpecialPermissionRequest, permissions: List<String>) {
        permissionRequest = builder
        callback = task
        forwardList = permissions
        // The package URI makes the system open this app's own details page.
        settingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireActivity().packageName, null)))
    }

    /**
     * Granted ones are kept; denied ones are explained again, or, when the system will not ask
     * any more, sent to the settings callback; otherwise the chain goes on.
     */
    private fun onRuntimeResult(result: Map<String, Boolean>) {
        val denied = ArrayList<String>()
        val permanent = ArrayList<String>()
        // A grant also removes the permission from both denied sets. Right after a denial, a false
        // from shouldShowRequestPermissionRationale means the system won't show the dialog again.
        // An empty map leaves both lists empty and goes straight to next.
        for ((permission, granted) in result) {
            if (granted) {
                permissionRequest.grantedPermissions.add(permission)
                permissionRequest.deniedPermissions.remove(permission)
                permissionRequest.permanentDeniedPermissions.remove(permission)
            } else if (shouldShowRequestPermissionRationale(permission)) {
                denied.add(permission)
                permissionRequest.deniedPermissions.add(permission)
            } else {
                permanent.add(permission)
                permissionRequest.permanentDeniedPermissions.add(permission)
                permissionRequest.deniedPermissions.remove(permission)
            }
        }
        val explain = permissionRequest.explainReasonCallback
        val forward = permissionRequest.forwardToSettingsCallback
        // Explaining comes before settings. Example: CAMERA denied with a rationale and MIC
        // permanently denied calls only explain, with [CAMERA]. A list whose callback is null
        // falls through, and the chain goes on.
        when {
            denied.isNotEmpty() && explain != null -> explain.request(callback, denied)
            permanent.isNotEmpty() && forward != null -> forward.request(callback, permanent)
            else -> callback.next()
        }
    }

    /**
     * These settings flows return no grant flag, so finishFlow re-checks the permission with
     * isHeld.
     */
    fun finishAllFilesFlow() {
        finishFlow(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    fun finishInstallFlow() {
        finishFlow(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    }

    /**
     * granted defaults to isHeld, read at return time, for flows that give no answer. Either way,
     * next always runs, so the chain moves on whether or not the permission was granted.
     */
    private fun finishFlow(permission: String, granted: Boolean = permissionRequest.isHeld(permission)) {
        if (granted) {
            permissionRequest.grantedPermissions.add(permission)
        } else {
            permissionRequest.deniedPermissions.add(permission)
        }
        callback.next()
    }

    companion object {
        /**
         * The tag under which PermissionBuilder finds, adds and removes the one fragment.
         */
        const val TAG = "InvisibleFragment"
    }
}
