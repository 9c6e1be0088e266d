package settings

import java.net.Proxy

/**
 * The SDK configuration reported in the telemetry configuration event.
 */
class SdkSettings(
    val trackErrors: Boolean,
    val coreConfig: Core
) {
    class Core(
        val batchSize: BatchSize,
        val uploadFrequency: UploadFrequency,
        val proxy: Proxy?
    )

    /** Events per batch. */
    class BatchSize(val rawValue: Long)

    /** Time between two uploads, in milliseconds. */
    class UploadFrequency(val intervalMs: Long)
}
