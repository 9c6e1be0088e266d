/*
 * Installs Datadog tracing on an OkHttp client builder for the hosts in one fixed list. It adds
 * two interceptors, each with its own 15 percent sampler: an application-level DatadogInterceptor
 * and a network-level TracingInterceptor that sends Datadog headers.
 */
package app.tracking

import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.trace.TracingHeaderType
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracedRequestListener
import okhttp3.Request
import okhttp3.Response
import com.datadog.android.okhttp.trace.TracingInterceptor
import io.opentracing.Span
import okhttp3.OkHttpClient

object TracingConfig {

    /**
     * Both interceptors read this list, so adding a host here traces it in both places.
     */
    val tracedHosts = listOf(
        "platform.example",
        "platform-api.example",
        "amazonaws.com",
        "learning.example",
    )

    fun OkHttpClient.Builder.addTracingInterceptor() {
        addInterceptor(
            DatadogInterceptor.Builder(
                tracedHosts,
            ).setTraceSampler(RateBasedSampler<Span>(15.0f)).build()
        )

        // This is a separate sampler from the one given to DatadogInterceptor, so each interceptor
        // makes its own sampling decision per request.
        val traceSampler = RateBasedSampler<Span>(15.0f)
        val tracedRequestListener = object : TracedRequestListener {
            // Traced requests get no extra span tags.
            override fun onRequestIntercepted(request: Request, span: Span, response: Response?, throwable: Throwable?) = Unit
        }
        // Every traced host propagates Datadog tracing headers
        val tracedHostsWithHeaderTypes = tracedHosts.associateWith { setOf(TracingHeaderType.DATADOG) }
        // networkInterceptors() returns the builder's mutable list, so this adds a network
        // interceptor. Network interceptors see each request as actually sent, including redirects
        // and retries.
        networkInterceptors().add(
            TracingInterceptor.Builder(
                tracedHostsWithHeaderTypes,
            ).setTracedRequestListener(tracedRequestListener).setTraceSampler(traceSampler).build()
        )
    }

}
