/*
 * Emits true when the schools request succeeds with exactly one school and false for any other
 * count, while a failed request emits nothing.
 */
package app.settings

import com.branelor.media.settings.ui.SettingsViewModel
import app.core.status.Success as DataSuccess
import kotlinx.coroutines.flow.FlowCollector

suspend fun SettingsViewModel.singleGroupEmitter(emitter: FlowCollector<Boolean>) {
    val schools = schoolsUseCase.getSchools() as? DataSuccess<*> ?: return
    val isSingleGroup = (schools.value as List<*>).size == 1
    emitter.emit(isSingleGroup)
}
