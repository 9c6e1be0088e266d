package app.tracking

import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.trace.TracingHeaderType
import okhttp3.OkHttpClient

object TracingConfig {

    /**
     * Both interceptors below read this list, so a host added here is covered by both.
     */
    val tracedHosts = listOf(
        "platform.example",
        "platform-api.example",
        "amazonaws.com",
        "learning.example",
    )

    fun OkHttpClient.Builder.addTracingInterceptor() {
        addInterceptor(
            dl.c_2(
                tracedHosts,
                RateBasedSampler(15.0f),
            )
        )

        // Same 15.0f argument as the sampler passed above; keep the two in step.
        val traceSampler = RateBasedSampler(15.0f)
        val tracedRequestListener = v9.r0_2()
        // Every traced host propagates Datadog tracing headers
        val tracedHostsWithHeaderTypes = tracedHosts.associateWith { setOf(TracingHeaderType.DATADOG) }
        networkInterceptors().add(
            fl.d_2(
                null,
                tracedHostsWithHeaderTypes,
                tracedRequestListener,
                null,
                traceSampler,
                fl.b_2.A,
            )
        )
    }

}
