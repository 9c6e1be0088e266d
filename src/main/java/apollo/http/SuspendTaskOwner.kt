/*
 * Ends the HTTP interceptor chain by handing the request straight to the engine, and disposing
 * this interceptor disposes the engine too.
 */
package apollo.http

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpEngine
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

/**
 * The last interceptor of the chain: sends the request with the transport's engine.
 */
class SuspendTaskOwner(private val engine: HttpEngine) : HttpInterceptor {

    suspend fun execute(request: HttpRequest): HttpResponse = engine.execute(request)

    /**
     * The chain argument is never used, so nothing after this interceptor runs.
     */
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse =
        execute(request)

    override fun dispose() {
        engine.dispose()
    }
}
