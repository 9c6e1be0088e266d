/*
 * Holds the telemetry setup: core network and batching options, client token, environment,
 * variant, an optional service name, a crash-report switch and free-form extra settings.
 */
package app.telemetry.config

import com.datadog.android.DatadogSite
import telemetry.config.BatchSize
import telemetry.config.UploadFrequency
import okhttp3.Authenticator

data class Configuration(
    val coreConfig: CoreConfig,
    val clientToken: String,
    val env: String,
    val variant: String,
    val service: String?,
    val crashReportsEnabled: Boolean,
    val additionalConfig: Map<String, Any?>,
) {
    companion object {
        /**
         * Default core: no cleartext HTTP, no developer mode, no first-party hosts, no proxy or
         * proxy auth, medium batches, average upload frequency and the US1 site.
         */
        internal val DEFAULT_CORE_CONFIG = CoreConfig(
            needsClearTextHttp = false,
            enableDeveloperModeWhenDebuggable = false,
            firstPartyHostsWithHeaderTypes = emptyMap(),
            batchSize = BatchSize.MEDIUM,
            uploadFrequency = UploadFrequency.AVERAGE,
            proxy = null,
            proxyAuth = Authenticator.NONE,
            site = DatadogSite.US1,
        )
    }
}
