/*
 * Rebuilds an OkHttp request with a new bearer-style token when the server challenges it, or
 * returns null to let OkHttp give up. It reads the stored user token, and inside a block locked on
 * this instance reads it again. If the token has not changed, it blocks on the repository's
 * authenticated-user flow for a fresh token. If another call already stored a new token, it reuses
 * that one.
 */
package auth

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.auth.models.AuthTokenInfo
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.flags.LocalizedSuccess as ResourceSuccess
import app.auth.session.AuthRepository
import kotlin.coroutines.EmptyCoroutineContext

class TokenAuthenticator(
    private val authRepository: AuthRepository
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Retries built with a freshly fetched token carry this header, so a second challenge for
        // them returns null instead of refreshing again in a loop.
        if (response.request.header("RetryNewToken") != null)
            return null
        val previousToken = authRepository.getUserToken()
        return if (previousToken.isNullOrBlank()) {
            null
        } else
            synchronized(this) {
                val currentRequestToken = authRepository.getUserToken()
                val request = response.request
                // The scheme is the header's first word; for example "Bearer abc" gives "Bearer".
                // A request with no Authorization header gets null.
                val tokenType = request.header("Authorization")?.split(" ")?.first() ?: return null

                // The token is unchanged since this call started, so fetch a fresh one
                if (currentRequestToken == previousToken) {
                    runBlocking(EmptyCoroutineContext) {
                        val result = authRepository.getAuthenticatedUser().first()
                        // Any result that is not ResourceSuccess gives an empty token, and the
                        // blank check below then returns null.
                        val newToken = if (result is ResourceSuccess<*>) (result.data as AuthTokenInfo).idToken else ""

                        if (newToken.isNotBlank()) {
                            request.newBuilder()
                                .removeHeader("Authorization")
                                .header("Authorization", "$tokenType $newToken")
                                .header("RetryNewToken", "Yes")
                                .build()
                        } else null
                    }
                } else {
                    // Another request already refreshed the token; retry with it
                    request.newBuilder()
                        .removeHeader("Authorization")
                        .header("Authorization", "$tokenType $currentRequestToken")
                        .build()
                }
            }
    }
}
