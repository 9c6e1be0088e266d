package app.download

import androidx.fragment.app.Fragment

/**
 * Asks for a runtime permission: runs exactly one of the callbacks (granted, rationale, request).
 */
interface PermissionHandler {
    fun requestPermissionWithRationale(
        fragment: Fragment,
        permission: String,
        requestPermission: (String) -> Unit,
        permissionGranted: () -> Unit,
        shouldShowRequestPermissionRationale: (String) -> Unit
    )
}
