package device

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The id under which the notifications backend knows this device; emits once the device is
 * registered ([registeredDevice] holds null until then) and again when it changes.
 */
class GetNotificationDeviceUseCase(private val registeredDevice: StateFlow<DeviceId?>) {
    operator fun invoke(): Flow<DeviceId> = registeredDevice.filterNotNull()
}
