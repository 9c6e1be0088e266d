/*
 * Collects the current school flow, wrapped in OperatorFlow, into a MultiCollector that gets this
 * view model and the provider. The call suspends while collecting.
 */
package app.organization.ui

import collectors.MultiCollector
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import flowops.OperatorFlow
import valsarex.ValsaRexProvider

suspend fun SchoolsMenuViewModel.subscribeToSchools(
    valsaRexProvider: ValsaRexProvider
) {
    OperatorFlow(currentSchoolUseCase.currentSchoolFlow(), 22)
        .collect(MultiCollector(11, this, valsaRexProvider))
}
