/*
 * Implements Apollo's NetworkTransport by turning each ApolloRequest into an HttpRequest and
 * handing it, with the original request and its custom scalar adapters, to a GraphQlFlowHolder.
 * That holder is used as the block of a kotlinx flow. execute first builds one header list that
 * both methods share. It then branches on the request's HTTP method: POST sends a body made by
 * DefaultHttpRequestComposer.buildPostBody, while GET packs the operation name, the variables, an
 * optional document and an optional persistedQuery extension into the URL query string. The
 * companion's prepareExecution stamps a response with a request UUID and an HttpInfo built from
 * the HTTP response.
 */
package apollo.http

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpRequestComposer
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.network.NetworkTransport
import com.apollographql.apollo3.network.http.HttpEngine
import com.apollographql.apollo3.network.http.HttpInfo
import com.apollographql.apollo3.network.http.HttpInterceptor as TransportInterceptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okio.Buffer
import java.util.UUID

/**
 * Takes the composer, the HttpEngine kept as connection, a mutable list of transport interceptors
 * and a batching flag; the fields below re-expose the composer and the list under their wider
 * interface types.
 */
class GraphQlHttpInterceptor(
    httpEngine: DefaultHttpRequestComposer,
    val connection: HttpEngine,
    interceptors: ArrayList<TransportInterceptor>,
    val batchingEnabled: Boolean,
) : NetworkTransport {

    val httpEngine: HttpRequestComposer = httpEngine
    val interceptors: List<TransportInterceptor> = interceptors
    val batchInterceptor: TransportInterceptor = SuspendTaskOwner(connection)

    /**
     * Throws if the request context has no entry under CustomScalarAdapters.Key, because of the !! on the next
     * lookup.
     */
    override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
        val executionContext = request.executionContext
        val key = CustomScalarAdapters.Key
        val customScalarAdapters = executionContext.get(key)!! as CustomScalarAdapters
        // Casts back to the concrete type the constructor received; the field is assigned only
        // from that parameter, so this cast cannot fail.
        val req = this.httpEngine as DefaultHttpRequestComposer
        val operation = request.operation

        // Falls back to CustomScalarAdapters.Empty when the context holds no entry under the key.
        val adapters = request.executionContext.get(key) as CustomScalarAdapters? ?: CustomScalarAdapters.Empty

        // Both branches copy these headers: operation id, operation name and an Accept header that
        // allows multipart/mixed or JSON; per-request headers are appended after them, so a
        // duplicate name is kept rather than replaced.
        val arrayList = ArrayList<HttpHeader>()
        arrayList.add(HttpHeader("X-APOLLO-OPERATION-ID", operation.id()))
        arrayList.add(HttpHeader("X-APOLLO-OPERATION-NAME", operation.name()))
        arrayList.add(HttpHeader("Accept", "multipart/mixed; deferSpec=20220824, application/json"))
        val extraHeaders = request.httpHeaders as List<HttpHeader>?
        if (extraHeaders != null) {
            arrayList.addAll(extraHeaders)
        }
        // A null sendApqExtensions counts as false; when true, GET adds the persistedQuery
        // extension and POST passes the flag to buildPostBody.
        val f = request.sendApqExtensions as Boolean?
        val hasDeferDirective = f ?: false
        // A null sendDocument counts as true, so the document text is sent unless the request sets
        // it to false; false makes query null on POST and drops the query parameter on GET.
        val g = request.sendDocument as Boolean?
        val useHttpGetMethodForQueries = g ?: true

        // A request with no HTTP method set is sent as POST.
        val method = request.httpMethod as HttpMethod?
        val method2 = method ?: HttpMethod.Post
        // The composer's server URL is private: a POST composed by it carries that URL unchanged.
        val serverUrl = req.compose(request.newBuilder().httpMethod(HttpMethod.Post).build()).url
        when (method2) {
            HttpMethod.Post -> {
                val query = if (useHttpGetMethodForQueries) operation.document() else null
                val headers = ArrayList<HttpHeader>()
                headers.addAll(arrayList)
                // Any file upload collected while writing the body switches to the UploadsHttpBody body.
                // Otherwise the bytes go out as a plain JSON body.
                val httpBody = DefaultHttpRequestComposer.buildPostBody(operation, adapters, hasDeferDirective, query)

                // The holder gets the adapters read with !! above, while the body used the
                // fallback value; because the earlier lookup already requires the key, both are
                // the same object here.
                return GraphQlFlowHolder(
                    this,
                    HttpRequest.Builder(method2, serverUrl).apply {
                        this.addHeaders(headers)
                        this.body(httpBody)
                    }.build(),
                    request,
                    customScalarAdapters, null
                ).run {
                    // The holder becomes the block of kotlinx's cold flow builder, so it runs only
                    // when the returned Flow is collected.
                    return@run flow(this)
                }
            }

            HttpMethod.Get -> {
                // LinkedHashMap keeps insertion order, so the URL always lists operationName,
                // variables, query and extensions in that order, skipping any that were not set.
                val queryParameters: MutableMap<String, String> =
                    LinkedHashMap()
                queryParameters["operationName"] = operation.name()
                // The variables are wrapped in one JSON object, so an operation whose
                // serializeVariables writes no fields still sends {}.
                val buffer = Buffer()
                // Apollo's upload-aware writer is internal: uploads cannot be detected here.
                val writer = BufferedSinkJsonWriter(buffer)
                writer.beginObject()
                operation.serializeVariables(writer, adapters)
                writer.endObject()
                // readUtf8 drains the buffer, so the variables JSON is read exactly once.
                queryParameters["variables"] = buffer.readUtf8()
                if (useHttpGetMethodForQueries) {
                    queryParameters["query"] = operation.document()
                }
                if (hasDeferDirective) {
                    // Example with operation id abc: the extensions parameter becomes
                    // {"persistedQuery":{"version":1,"sha256Hash":"abc"}} before it is
                    // URL-encoded.
                    val buffer2 = Buffer()
                    val writer2 = BufferedSinkJsonWriter(buffer2)
                    writer2.beginObject()
                    writer2.name("persistedQuery")
                    writer2.beginObject()
                    writer2.name("version")
                    writer2.value(1)
                    writer2.name("sha256Hash")
                    writer2.value(operation.id())
                    writer2.endObject()
                    writer2.endObject()
                    queryParameters["extensions"] = buffer2.readUtf8()
                }
                val builder = StringBuilder()
                builder.append(serverUrl)

                // A server URL that already holds a query such as ?x=1 gets &operationName=...,
                // and one without gets ?operationName=...; after the first parameter, every
                // separator is &.
                var starterAppended = serverUrl.contains("?", false)
                for (entry in queryParameters.entries) {
                    if (starterAppended) {
                        builder.append('&')
                    } else {
                        builder.append('?')
                        starterAppended = true
                    }
                    // Keys and values both go through urlEncode, so the JSON braces and quotes in
                    // variables and extensions are percent-encoded.
                    builder.append(urlEncode(entry.key))
                    builder.append('=')
                    builder.append(urlEncode(entry.value))
                }
                val url = builder.toString()
                val headers = ArrayList<HttpHeader>()
                headers.addAll(arrayList)

                return GraphQlFlowHolder(
                    this,
                    HttpRequest.Builder(HttpMethod.Get, url).apply {
                        this.addHeaders(headers)
                    }.build(),
                    request,
                    customScalarAdapters, null
                ).run {
                    return@run flow(this)
                }
            }
        }
    }

    override fun dispose() {
        val iterator = interceptors.iterator()
        while (iterator.hasNext()) {
            iterator.next()
        }
    }

    companion object {
        // Apollo's own urlEncode is internal: percent-encoding of everything but the unreserved
        // characters, as it does.
        private fun urlEncode(value: String): String =
            java.net.URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("%7E", "~")

        /**
         * Returns a copy of the response with the given request UUID and an HttpInfo added to its
         * execution context; the Long parameter is passed as HttpInfo's start time, the end time
         * is read at the call, and the status code and headers come from the HTTP response.
         */
        @JvmStatic
        fun prepareExecution(
            l1: GraphQlHttpInterceptor,
            response: ApolloResponse<*>,
            requestUuid: UUID,
            httpResponse: HttpResponse,
            l2: Long
        ): ApolloResponse<*> {
            val builder = response.newBuilder()
            builder.requestUuid(requestUuid)
            System.currentTimeMillis()
            val statusCode = httpResponse.statusCode
            val headers = httpResponse.headers
            val httpInfo = HttpInfo(l2, System.currentTimeMillis(), statusCode, headers)
            // The headers context is combined with the existing one through plus, not swapped in for
            // it.
            builder.addExecutionContext(httpInfo)
            return builder.build()
        }
    }
}
