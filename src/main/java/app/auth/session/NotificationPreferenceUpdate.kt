/*
 * Sends one notification preference change through the repository's AuthApi and returns the API's
 * raw result. The change is a name, a value and an enabled flag wrapped in a
 * NotificationPreferenceBody.
 */
package app.auth.session

import com.branelor.auth.provider.repository.models.NotificationPreference
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody

suspend fun NotificationPreferenceUpdate(repository: AuthRepository, preferenceName: String, preferenceValue: String, enabled: Boolean): Any? {
    return repository.api.updateNotificationPreferences(
        NotificationPreferenceBody(
            notificationPreference =
                NotificationPreference(
                    preferenceName = preferenceName,
                    preferenceValue = preferenceValue,
                    enabled = enabled
                )
        )
    )
}
