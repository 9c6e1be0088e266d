/*
 * Fetches one page of notifications for the current school's id in the device's current language
 * and turns the repository's Status into the flags result.
 */
package ff

import app.core.status.Success as StatusSuccess
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.notifications.repository2.NotificationRepository
import app.school.CurrentSchoolUseCase
import java.util.Locale

/**
 * One page of the current district's notifications, dated in the user's language. A failed
 * request gives EmptyResult.
 */
class GetNotificationsUseCase(
    private val repository: NotificationRepository,
    private val currentSchoolUseCase: CurrentSchoolUseCase
) {
    suspend operator fun invoke(page: Int, pageSize: Int): FeatureFlagHolder {
        val districtId = currentSchoolUseCase.getCurrentSchool().id
        // The locale is read on each call, so a device set to en-US sends "en-US" and a language
        // change applies from the next page.
        val result = repository.fetchNotifications(
            districtId = districtId,
            page = page,
            pageSize = pageSize,
            localeCode = Locale.getDefault().toLanguageTag()
        )
        // Any Status other than success yields EmptyResult, and its error is dropped.
        return if (result is StatusSuccess) Success(result.value) else EmptyResult()
    }
}
