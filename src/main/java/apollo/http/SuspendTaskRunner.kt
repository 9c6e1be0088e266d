package apollo.http

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

/**
 * The HTTP interceptor chain: each interceptor gets the request and the rest of the chain; the last
 * one (the engine interceptor) sends it.
 */
class SuspendTaskRunner(
    private val interceptors: List<HttpInterceptor>,
    private val index: Int,
) : HttpInterceptorChain {

    suspend fun execute(request: HttpRequest): HttpResponse = proceed(request)

    override suspend fun proceed(request: HttpRequest): HttpResponse {
        check(index < interceptors.size)
        return interceptors[index].intercept(request, SuspendTaskRunner(interceptors, index + 1))
    }
}
