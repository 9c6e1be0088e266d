package telemetry.system

import telemetry.privacy.PermissionState

/** The state of the permissions the telemetry reports on. */
interface PermissionProvider {
    fun getLocationPermission(): PermissionState

    companion object {
        /** Reports the permissions as not granted. */
        val NONE: PermissionProvider = object : PermissionProvider {
            override fun getLocationPermission() = PermissionState.NOT_GRANTED
        }
    }
}
