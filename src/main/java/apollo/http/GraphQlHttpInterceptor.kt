package apollo.http

import com.google.android.gms.internal.measurement.l3_2
import app.login.session.p1_2
import x5.o_2
import x5.t_2
import java.util.UUID

/**
 * Builds the HTTP request for a GraphQL operation: a POST with a serialized body, or a GET with
 * everything encoded into the URL.
 */
class GraphQlHttpInterceptor(
    httpEngine: y5.d_2,
    val connection: HttpEngine,
    interceptors: ArrayList<TransportInterceptor>,
    val batchingEnabled: Boolean,
) : h6.a_2 {

    val httpEngine: y5.h_2 = httpEngine
    val interceptors: List<TransportInterceptor> = interceptors
    val batchInterceptor = TransportInterceptor(this)

    /**
     * Throws if the request context has no entry under x5.h_2.d, because of the !! on the next
     * lookup.
     */
    override fun a(request: p1_2): ev.h_2 {
        val executionContext = request.c as o_2
        val key = x5.h_2.d
        val customScalarAdapters = executionContext.a(key)!! as x5.h_2
        val req = this.httpEngine as y5.d_2
        val operation = request.a as t_2

        // Falls back to x5.h_2.e when the context holds no entry under the key.
        val adapters = (request.c as o_2).a(key) as x5.h_2? ?: x5.h_2.e

        val arrayList = ArrayList<y5.f_2>()
        arrayList.add(y5.f_2("X-APOLLO-OPERATION-ID", operation.id()))
        arrayList.add(y5.f_2("X-APOLLO-OPERATION-NAME", operation.name()))
        // Offers multipart/mixed with the defer spec as well as plain JSON.
        arrayList.add(y5.f_2("Accept", "multipart/mixed; deferSpec=20220824, application/json"))
        // Extra headers are appended after the three defaults, so they add to them and never
        // replace them.
        val extraHeaders = request.e as List<y5.f_2>?
        if (extraHeaders != null) {
            arrayList.addAll(extraHeaders)
        }
        val f = request.f as Boolean?
        val hasDeferDirective = f ?: false
        val g = request.g as Boolean?
        val useHttpGetMethodForQueries = g ?: true

        val method = request.d as y5.g_2?
        val method2 = method ?: y5.g_2.Post
        val serverUrl = req.a
        when (method2) {
            y5.g_2.Post -> {
                // When the flag is off, null is passed and the query text is left out of the body.
                val query = if (useHttpGetMethodForQueries) operation.b() else null
                val headers = ArrayList<y5.f_2>()
                headers.addAll(arrayList)
                val buffer = zv.f_2()
                val fileUploads = y5.c_2.a(b6.a_2(buffer), operation, adapters, hasDeferDirective, query)

                val fV = buffer.v(buffer.B)
                // Any file upload collected while writing the body switches to the y5.j_2 body.
                // Otherwise the bytes go out as a y5.b_2.
                val httpBody = if (fileUploads.isEmpty()) {
                    y5.b_2(fV)
                } else {
                    y5.j_2(fileUploads, fV)
                }

                return GraphQlFlowHolder(
                    this,
                    ls.u_2().apply {
                        this.b = method2
                        this.a = serverUrl
                        this.c = headers
                        this.d = httpBody
                    },
                    request,
                    customScalarAdapters, null
                ).run {
                    return@run ev.l_2(this)
                }
            }

            y5.g_2.Get -> {
                // Insertion order fixes the URL order as operationName, variables, query,
                // extensions.
                val queryParameters: MutableMap<String, String> =
                    LinkedHashMap()
                queryParameters["operationName"] = operation.name()
                val buffer = zv.f_2()
                val writer = c6.a_2(b6.a_2(buffer))
                writer.e()
                operation.c(writer, adapters)
                writer.j()
                // GET has no body to carry files, so any upload found while writing variables
                // throws IllegalStateException.
                check(writer.B.isEmpty()) { "FileUpload and Http GET are not supported at the same time" }
                queryParameters["variables"] = buffer.P0()
                if (useHttpGetMethodForQueries) {
                    queryParameters["query"] = operation.b()
                }
                // Adds extensions as {"persistedQuery":{"version":1,"sha256Hash":<operation id>}}.
                if (hasDeferDirective) {
                    val buffer2 = zv.f_2()
                    val writer2 = b6.a_2(buffer2)
                    writer2.e()
                    writer2.t0("persistedQuery")
                    writer2.e()
                    writer2.t0("version")
                    writer2.B(1)
                    writer2.t0("sha256Hash")
                    writer2.V(operation.id())
                    writer2.j()
                    writer2.j()
                    queryParameters["extensions"] = buffer2.P0()
                }
                val builder = StringBuilder()
                builder.append(serverUrl)

                // When this is true from the start, the first parameter is joined with '&'. For
                // example, "/graphql?x=1" becomes "/graphql?x=1&operationName=…".
                var starterAppended = uu.k_2.z0(serverUrl, "?", false)
                for (entry in queryParameters.entries) {
                    if (starterAppended) {
                        builder.append('&')
                    } else {
                        builder.append('?')
                        starterAppended = true
                    }
                    builder.append(l3_2.W(entry.key))
                    builder.append('=')
                    builder.append(l3_2.W(entry.value))
                }
                val url = builder.toString()
                val headers = ArrayList<y5.f_2>()
                headers.addAll(arrayList)

                return GraphQlFlowHolder(
                    this,
                    ls.u_2().apply {
                        this.b = y5.g_2.Get
                        this.a = url
                        this.c = headers
                        // All request data is in the URL, so there is no body.
                        this.d = null
                    },
                    request,
                    customScalarAdapters, null
                ).run {
                    return@run ev.l_2(this)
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
        @JvmStatic
        fun prepareExecution(
            l1: GraphQlHttpInterceptor,
            response: x5.e_2,
            requestUuid: UUID,
            httpResponse: y5.i_2,
            l2: Long
        ): x5.e_2 {
            // Copies the response, stamps it with the request UUID and adds the HTTP response
            // headers to its execution context.
            val builder = response.a()
            builder.b = requestUuid
            System.currentTimeMillis()
            val statusCode = httpResponse.a
            val headers = httpResponse.b
            val d = builder.d
            val httpInfo = ExecutionContext(headers)
            // The headers context is combined with the existing one through c, not swapped in for
            // it.
            builder.d = d.c(httpInfo)
            return builder.a()
        }
    }
}
