/*
 * Loads a ward's incentive data through BehaviorApi and turns the outcome into IncentivesLoaded or
 * IncentivesFailed. Both ids are parsed to Long before the call runs inside execute.
 */
package app.pbis.incentives

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import behaviorapi.BehaviorApi
import app.pbis.model.StudentIncentivesModel
import app.util.execute
import app.util.toIntOrZero

class StudentIncentivesLoader(
    private val repository: BehaviorApi,
) {
    /**
     * Returns Any, so callers must check whether they received IncentivesLoaded or
     * IncentivesFailed.
     */
    suspend operator fun invoke(wardId: String, woodBankId: String): Any =
        with(repository) {
            when (val result = execute { getIncentives(wardId.toLong(), woodBankId.toLong()) }) {
                is LocalizedSuccess -> with(result.value) {
                    // The loaded value may be null. Each missing string becomes empty, the balance
                    // goes through toIntOrZero, and missing rewards become an empty list.
                    IncentivesLoaded(
                        studentIncentivesModel =
                            StudentIncentivesModel(
                                wardFirstName = this?.student?.firstName.orEmpty(),
                                wardLastName = this?.student?.lastName.orEmpty(),
                                wardEmail = this?.student?.email.orEmpty(),
                                avatarUrl = this?.student?.avatarUrl.orEmpty(),
                                userId = this?.student?.userId.orEmpty(),
                                wardTotalPbisPoints = this?.student?.balance.toIntOrZero(),
                                wardPbisRewards = this?.rewards?.toList().orEmpty(),
                            ),
                    )
                }
                is ErrorWithStringRes ->
                    with(result.value) {
                        // An ErrorWithStringRes passes its message on; any other result fails with
                        // an empty message.
                        IncentivesFailed(
                            errorMessage = result.message,
                        )
                    }
                else ->
                    IncentivesFailed(
                        errorMessage = "",
                    )
            }
        }
}
