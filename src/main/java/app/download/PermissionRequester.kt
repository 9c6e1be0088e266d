/*
 * Decides what a fragment should do about one runtime permission and passes the outcome to the
 * caller's lambdas. A granted permission calls permissionGranted, a needed explanation calls the
 * rationale callback, and any other case calls requestPermission. The order of checks means the
 * rationale callback never runs for a granted permission. No request is made here.
 */
package app.download

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat as DefaultCompat

class PermissionRequester : PermissionHandler {

    override fun requestPermissionWithRationale(
        fragment: Fragment,
        permission: String,
        requestPermission: (String) -> Unit,
        permissionGranted: () -> Unit,
        shouldShowRequestPermissionRationale: (String) -> Unit
    ) {
        val grantStatus = DefaultCompat.checkSelfPermission(fragment.requireContext(), permission)
        when {
            grantStatus == PackageManager.PERMISSION_GRANTED -> permissionGranted()
            fragment.shouldShowRequestPermissionRationale(permission) -> {
                shouldShowRequestPermissionRationale(permission)
            }
            else -> {
                requestPermission(permission)
            }
        }
    }
}
