package app.network

import app.auth.session.AuthRepository
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import okhttp3.OkHttpClient

/**
 * The GraphQL client of the badges server. Its HTTP client (the badges client) adds the user's
 * authorization; the Apollo client is built on first use and then reused.
 */
class ApolloConnector(
    val serverUrl: String,
    val okHttpClient: OkHttpClient,
    val authRepository: AuthRepository,
) {
    private val client: ApolloClient by lazy {
        ApolloClient.Builder()
            .serverUrl(serverUrl)
            .okHttpClient(okHttpClient)
            .build()
    }

    fun apolloClient(): ApolloClient = client
}
