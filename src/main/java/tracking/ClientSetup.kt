package tracking

import app.tracking.TracingConfig
import okhttp3.OkHttpClient

/** The shared setup of the app's HTTP clients: Datadog tracing of the traced hosts. */
object ClientSetup {
    @JvmStatic
    fun configure(builder: OkHttpClient.Builder) {
        with(TracingConfig) { builder.addTracingInterceptor() }
    }
}
