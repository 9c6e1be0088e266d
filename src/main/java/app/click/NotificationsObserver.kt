/*
 * Opens the notifications form only when the notifications event carries true and lastSyncTime
 * passes isValidId, setting that value as the current school first.
 */
package app.click

import app.checks.isValidId
import app.extensions.isTrue
import app.ui.attributes.FormType
import com.branelor.app.main.activity.MainActivityViewModel

internal suspend fun notificationsObserver(model: MainActivityViewModel): Unit {
    val show = model.notificationsEvent.value
    val showValue =
        show?.value as Boolean?
    if (!showValue.isTrue()) return

    val schoolId = model.lastSyncTime

    if (!schoolId.isValidId()) return

    model.currentSchoolUseCase.setSchool(schoolId)
    model.currentSectionUseCase.selectForm(FormType.NOTIFICATIONS)
}
