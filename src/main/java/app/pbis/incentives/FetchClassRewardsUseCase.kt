/*
 * Calls the behaviour API for a class's rewards and returns a ClassRewardsResult, turning a thrown
 * exception into a failure with its message, or empty text when it has none.
 */
package app.pbis.incentives

import behaviorapi.BehaviorApi
import javax.inject.Inject

/** Loads the rewards of a class. */
class FetchClassRewardsUseCase @Inject constructor(private val api: BehaviorApi) {

    suspend operator fun invoke(args: String): ClassRewardsResult =
        try {
            val response = api.getClassRewards(args)
            val body = response.body()
            // A 2xx answer without a body also counts as a failure and carries the HTTP status
            // message.
            if (response.isSuccessful && body != null) ClassRewardsSuccess(body)
            else ClassRewardsFailure(response.message())
        } catch (e: Exception) {
            ClassRewardsFailure(e.message.orEmpty())
        }
}
