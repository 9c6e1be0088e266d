package app.settings

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel
import extensions.orFalse
import app.preferences.NotificationPreference

/**
 * Success stores the returned preference, and an error resets the switch. Any other result changes
 * nothing.
 */
fun handleAnnouncementsResult(
    model: AnnouncementsNotificationsViewModel
): suspend (ValueSource<NotificationPreferenceResponseDTO>) -> Unit = { result ->
    if (result is LocalizedSuccess) {
        // A null response still stores a preference, with an empty service and channel and enabled
        // set to false.
        val response = result.value
        model.authRepository.updateService(
            NotificationPreference(
                service = response?.service ?: "",
                channel = response?.channel ?: "",
                enabled = response?.enabled.orFalse()
            )
        )
    }
    if (result is ErrorWithStringRes) {
        val response = result.value
        // Restore the switch from the stored e-mail preference for room announcements
        model.mutableAnnouncementsEnabled.value =
            model.authRepository.servicesStateAlias.value.any { service ->
                service.service == "rooms-announcements" && service.channel == "email" && service.enabled
            }
    }
    if (result !is ErrorWithStringRes && result !is LocalizedSuccess) {
        val response = result.value
    }
}

/**
 * The result handler of the announcements e-mail switch as a function object, in the form its
 * callers build it (the continuation argument is not used).
 */
class AnnouncementsNotificationsCoroutine(
    model: AnnouncementsNotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (ValueSource<NotificationPreferenceResponseDTO>) -> Unit by handleAnnouncementsResult(model)
