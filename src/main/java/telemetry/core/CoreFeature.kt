/*
 * Holds the mutable settings, providers and executors that the telemetry core shares, most of them
 * with inert defaults until they are assigned. FeatureContextStore reads these fields each time it
 * builds a context, so values set later show up in later contexts. The persistence executor
 * factory defaults to CoreLambdaFactory's pool builder.
 */
package telemetry.core

import android.content.Context
import com.lyft.kronos.KronosClock
import app.storage.BatchConfig
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.CipherSuite
import okhttp3.OkHttpClient
import telemetry.config.BatchSize
import telemetry.config.UploadFrequency
import telemetry.consent.TrackingConsentProvider
import telemetry.device.AndroidInfoProvider
import telemetry.device.EnvironmentProvider
import telemetry.device.StateProvider
import telemetry.logger.InternalLogger
import telemetry.net.NetworkInfoProvider
import telemetry.process.ProcessInfoProvider
import com.datadog.android.DatadogSite
import telemetry.system.PermissionProvider
import telemetry.time.TimeProvider
import telemetry.transport.Transport
import telemetry.user.UserInfoProvider

/**
 * Holds the core settings, providers and executors.
 */
class CoreFeature(
    val internalLogger: InternalLogger,
    val persistenceExecutorServiceFactory: (InternalLogger) -> ExecutorService =
        CoreLambdaFactory.threadPoolFactory
) {
    /**
     * Must be assigned before FeatureContextStore.getContext runs, because reading an unset
     * lateinit property throws.
     */
    lateinit var androidInfoProvider: AndroidInfoProvider
    var trackingConsent = TrackingConsentProvider(emptyMap())
    /**
     * Supplies the network info that FeatureContextStore puts in the context's network field.
     */
    var userInfoProvider: NetworkInfoProvider = NetworkInfoProvider.NONE
    var stateProvider: StateProvider = StateProvider.NONE

    /**
     * Supplies the wall and system times from which FeatureContextStore derives the context's time
     * fields.
     */
    var networkInfoProvider: TimeProvider = TimeProvider.DEVICE
    var systemInfoProvider: PermissionProvider = PermissionProvider.NONE

    /**
     * Supplies the upload policy that FeatureContextStore places in the context's user field.
     */
    var uploadPolicyProvider: UserInfoProvider = UserInfoProvider.NONE
    var storageProvider: FeatureContextStoreContract = NoOpFeatureContextStore()
    var clientToken: String = ""
    var envName: String = ""
    var deviceIdProvider: EnvironmentProvider = EnvironmentProvider.NONE
    /**
     * Copied into the context's sdkVersion field, while sdkVersion below feeds sdkVersionName.
     */
    var sdkVersionName: String = ""
    var sourceName: String = "android"
    var sdkVersion: String = "2.0.0"
    var debugEnabled: Boolean = true
    var appVersion: String = ""
    var variant: String = ""
    var batchSizeSetting: BatchSize = BatchSize.MEDIUM
    var uploadFrequencySetting: UploadFrequency = UploadFrequency.AVERAGE

    var processInfoProvider: ProcessInfoProvider = ProcessInfoProvider.MAIN
    var site: DatadogSite = DatadogSite.US1
    /**
     * Held weakly so this object does not keep the Context alive; it starts with no referent.
     */
    var contextRef: WeakReference<Context> = WeakReference(null)

    /**
     * Per-feature context maps keyed by feature name; the concurrent map allows reads and writes
     * from different threads.
     */
    val featureContexts = ConcurrentHashMap<String, Map<String, Any?>>()
    var scheduledExecutor: ScheduledThreadPoolExecutor? = null

    /** The NTP-synced clock, once the time sync has been set up; null until then. */
    var kronosClock: KronosClock? = null
    lateinit var persistenceExecutorService: ExecutorService
    lateinit var storageDir: File
    var httpClient: OkHttpClient? = null
    var transport: Transport? = null

    val initialized = AtomicBoolean(false)

    companion object {
        val FLUSH_TIMEOUT_MS: Long = TimeUnit.SECONDS.toMillis(45L)
        // Five seconds, passed in milliseconds to the pool that CoreLambdaFactory builds.
        val SHORT_TIMEOUT_MS: Long = TimeUnit.SECONDS.toMillis(5L)

        // Seven TLS cipher suites: three TLS 1.3 suites followed by four ECDHE suites with GCM.
        val DEFAULT_FEATURES =
            arrayOf(
                CipherSuite.TLS_AES_128_GCM_SHA256, CipherSuite.TLS_AES_256_GCM_SHA384, CipherSuite.TLS_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384
            )
    }

    /**
     * Reads batchSizeSetting at call time, so a later change to the setting affects only configs
     * made afterwards.
     */
    fun createBatchConfig(): BatchConfig {
        return BatchConfig(batchSizeBytes = batchSizeSetting.sizeBytes)
    }
}
