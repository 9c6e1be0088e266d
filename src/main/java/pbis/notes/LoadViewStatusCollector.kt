/*
 * Fetches the rewards of the currently selected class; loadStateFlows awaits it alongside the
 * student fetch.
 */
package pbis.notes

import app.pbis.incentives.ClassRewardsResult
import com.branelor.pbis.behavior.BehaviorViewModel

internal suspend fun BehaviorViewModel.loadViewStatus(): ClassRewardsResult =
    fetchClassRewardsUseCase(
        args = classesRepository.selectedClass.value.data.id
    )
