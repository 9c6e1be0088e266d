/*
 * Runs one Apollo HTTP call as the block of a flow. It passes the request down the transport's
 * interceptors, with the batch interceptor last, and rejects non-2xx or bodyless responses with
 * ApolloHttpException. It then parses the body against the operation and emits one response that
 * GraphQlHttpInterceptor.prepareExecution builds from the request id, the HTTP response and the
 * start time.
 */
package apollo.http

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloHttpException
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the transport's response flow: runs the request through the interceptors and the
 * engine, parses the JSON body and emits the response stamped with the request id and HTTP info.
 */
class GraphQlFlowHolder<D : Operation.Data>(
    private val transport: GraphQlHttpInterceptor,
    private val httpRequest: HttpRequest,
    private val request: ApolloRequest<D>,
    private val customScalarAdapters: CustomScalarAdapters,
    private val unused: Any?,
) : suspend (FlowCollector<ApolloResponse<D>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApolloResponse<D>>) {
        val millisStart = System.currentTimeMillis()
        // The chain starts at index 0, and the batch interceptor is appended after the transport's
        // own interceptors, so it is the last one the chain reaches.
        val httpResponse = SuspendTaskRunner(transport.interceptors + transport.batchInterceptor, 0).execute(httpRequest)
        // Only 200 to 299 counts as success; for example, a 304 throws here.
        if (httpResponse.statusCode !in 200..299) {
            // Without batching, the body is closed before throwing; with batching, it is passed
            // into the exception unclosed.
            if (!transport.batchingEnabled) httpResponse.body?.close()
            throw ApolloHttpException(
                statusCode = httpResponse.statusCode,
                headers = httpResponse.headers,
                body = if (transport.batchingEnabled) httpResponse.body else null,
                message = "Http request failed with status code `${httpResponse.statusCode}`"
            )
        }
        val body = httpResponse.body ?: throw ApolloHttpException(
            httpResponse.statusCode, httpResponse.headers, null, "Http response has no body"
        )
        val response = request.operation.parseJsonResponse(body.jsonReader(), customScalarAdapters)
        @Suppress("UNCHECKED_CAST")
        collector.emit(
            GraphQlHttpInterceptor.prepareExecution(transport, response, request.requestUuid, httpResponse, millisStart)
                as ApolloResponse<D>
        )
    }
}
