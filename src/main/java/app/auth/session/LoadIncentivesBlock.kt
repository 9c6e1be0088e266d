package app.auth.session

import app.flags.ErrorWithStringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Checks a session that has a user id by refreshing its tokens; a refused refresh ends the session.
 */
class LoadIncentivesBlock(private val repository: AuthRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = repository.getAuthenticatedUser().first()
        if (result is ErrorWithStringRes<*>) {
            repository.internalLogout(scope)
        }
    }
}
