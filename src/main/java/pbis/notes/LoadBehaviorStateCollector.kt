/*
 * Loads the student, the activity log and the class rewards into the view model's state flow. The
 * state is first set to LOADING. Then the rewards and student requests run at once in the given
 * scope, and both are awaited before anything is built. The student result yields the shown
 * student and the activity log, and the student's points decide which rewards are unlocked. One
 * final update writes all of it with LOADED.
 */
package pbis.notes

import app.pbis.incentives.ClassRewardsSuccess
import app.pbis.incentives.StudentIncentivesSuccess
import com.branelor.pbis.behavior.BehaviorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import models.ActivityLogItem
import models.RewardItem
import models.StudentUI
import util.checkNumber

internal suspend fun BehaviorViewModel.loadStateFlows(scope: CoroutineScope) {

    // Marks the state LOADING; the notes that the notes tab loaded stay.
    (stateFlow as kotlinx.coroutines.flow.MutableStateFlow).update { it.copy(viewStatus = IncentivesFailed.LOADING) }

    // Both requests start before either is awaited, so they overlap. The order of the awaits does
    // not change the result.
    val rewardsResult = scope.async { loadViewStatus() }
    val studentResult = scope.async { loadStudent() }

    val studentValue = studentResult.await()
    val rewardsValue = rewardsResult.await()

    // If the student fetch fails, the student already shown stays, the rewards show locked and its
    // result is dropped.
    val compiledStudent = studentValue.let { result ->
        when(result) {
            is StudentIncentivesSuccess -> {
                val value = result.value
                StudentUI(
                    photo = value.avatar,
                    name = "${value.firstName} ${value.lastName}",
                    point = value.points,
                    id = value.id
                )
            }
            else -> null
        }

    }
    // Entries keep the incentive order here; the final update sorts them by descending timestamp
    // value.
    val compiledIncentives = studentValue.let { result ->
        when(result) {
            is StudentIncentivesSuccess -> {
                val value = result.value
                value.incentives.map { item ->
                    ActivityLogItem(
                        type = item.type,
                        points = item.points,
                        title = item.title,
                        index = item.index,
                        timeStamp = item.timestamp,
                        reactionIndex = item.reactions
                    )
                }
            }
            else -> emptyList()
        }

    }
    // A reward whose cost equals the student's points counts as unlocked: with 40 points, a
    // 40-point reward is unlocked and a 50-point one is not. The image name is the shape name plus
    // ".png".
    val compiledRewards = rewardsValue.let { result ->
        when(result) {
            is ClassRewardsSuccess -> result.rewards.map { item ->
                RewardItem(
                    title = item.title,
                    desc = item.description,
                    points = item.points.checkNumber(),
                    bgUrl = "${item.shape}.png",
                    unlocked = compiledStudent != null && compiledStudent.point >= item.points
                )
            }
            else -> emptyList()
        }

    }

    // copy keeps notes and translated as they are, also when the notes tab's load lands meanwhile.
    (stateFlow as kotlinx.coroutines.flow.MutableStateFlow).update { it.copy(
        viewStatus = IncentivesFailed.LOADED,
        student = compiledStudent ?: it.student,
        rewardsList = compiledRewards,
        incentiveList = compiledIncentives.sortedByDescending { it.timeStamp },
    )
    }

}
