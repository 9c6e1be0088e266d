package app.tracking

import lv.l0_2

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

    fun l0_2.addTracingInterceptor() {
        a(
            dl.c_2(
                tracedHosts,
                zk.c_2(15.0f),
            )
        )

        // Same 15.0f argument as the sampler passed above; keep the two in step.
        val traceSampler = zk.c_2(15.0f)
        val tracedRequestListener = v9.r0_2()
        // Every traced host propagates Datadog tracing headers
        val tracedHostsWithHeaderTypes = tracedHosts.associateWith { setOf(cm.e_2.DATADOG) }
        d.add(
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
