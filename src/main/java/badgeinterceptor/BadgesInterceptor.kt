/*
 * Adds a bearer Authorization header built from the stored user token to each request that has
 * none.
 */
package badgeinterceptor

import app.auth.session.AuthRepository
import okhttp3.Interceptor
import okhttp3.Response

/** Signs the badges service's requests with the signed-in user's token. */
class BadgesInterceptor(private val authRepository: AuthRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = authRepository.getUserToken()
        // With no token, or a header the caller already set, the request goes through unchanged.
        if (token.isNullOrEmpty() || request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        // Token "abc" becomes "Bearer abc"; "Bearer abc" is kept, so the prefix is never doubled.
        val value = if (token.startsWith("Bearer ")) token else "Bearer $token"
        return chain.proceed(request.newBuilder().header("Authorization", value).build())
    }
}
