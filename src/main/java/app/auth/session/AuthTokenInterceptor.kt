/*
 * Adds the signed-in user's token to outgoing OkHttp requests. It goes in as a Bearer
 * Authorization header for the rooms host or its subdomains, the files host, and the identity
 * host's /api/ paths. It goes in as a token query parameter on any URL with a query path segment.
 * AuthRepository sets userToken each time it saves a token.
 */
package app.auth.session

import okhttp3.Interceptor
import okhttp3.Response
import java.net.URL

class AuthTokenInterceptor(
    private val filesUrl: String,
    private val roomsUrl: String
) : Interceptor {

    /**
     * While this is null, neither the header nor the query parameter is added.
     */
    var userToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request().newBuilder().build()
        val path = request.url.toString()
        val shouldAppendAuthToken =
            path.startsWith("https://id.platform.example/") && path.contains("/api/") ||
                    request.url.host.lowercase() == URL(filesUrl).host.lowercase()

        if (isRoomsHost(request.url.host) || shouldAppendAuthToken) {
            userToken?.let { token ->
                val requestBuilder = request.newBuilder()
                // An Authorization header already on the request is kept, and a token that already
                // contains the Bearer prefix is sent unchanged.
                if (request.header("Authorization") == null) {
                    requestBuilder.header(
                        "Authorization",
                        if (token.contains("Bearer ")) token else "Bearer $userToken"
                    )
                }
                request = requestBuilder.build()
            }
        }
        if (request.url.pathSegments.contains("query")) {
            val requestBuilder = request.newBuilder()
            val urlBuilder = request.url.newBuilder()
            userToken?.let { token ->
                urlBuilder.addQueryParameter("token", token)
            }
            val urlWithQuery = urlBuilder.build()
            requestBuilder.url(urlWithQuery)
            request = requestBuilder.build()
        }
        return chain.proceed(request)
    }

    private fun isRoomsHost(host: String): Boolean {
        val roomsHost = URL(roomsUrl).host.lowercase()
        if (roomsHost.isEmpty()) return false
        val requestHost = host.lowercase()
        // The leading dot keeps look-alike hosts out: with rooms.example.com, a.rooms.example.com
        // matches but xrooms.example.com does not.
        return requestHost == roomsHost || requestHost.endsWith(".$roomsHost")
    }
}
