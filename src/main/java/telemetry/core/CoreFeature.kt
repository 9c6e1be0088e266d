package telemetry.core

import android.content.Context
import app.athletics.AthleticsMapper
import app.mapper.DataMapper
import app.velvorio.DispatchersProvider
import app.state.StateHolder
import app.storage.BatchConfig
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import lv.m0_2
import lv.n_2
import telemetry.config.BatchSize
import telemetry.config.UploadFrequency
import telemetry.consent.TrackingConsentProvider
import telemetry.device.AndroidInfoProvider
import telemetry.device.EnvironmentProvider
import telemetry.device.StateProvider
import telemetry.logger.InternalLogger
import telemetry.net.NetworkInfoProvider
import telemetry.process.ProcessInfoProvider
import telemetry.site.DatadogSite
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
     * Must be assigned before FeatureContextStore.getContext runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var androidInfoProvider: AndroidInfoProvider
    var trackingConsent = TrackingConsentProvider(emptyMap())
    var userInfoProvider: NetworkInfoProvider = AthleticsMapper()
    var stateProvider: StateProvider = StateHolder()

    var networkInfoProvider: TimeProvider = DataMapper()
    var systemInfoProvider: PermissionProvider = AthleticsMapper()

    var uploadPolicyProvider: UserInfoProvider = DispatchersProvider()
    /**
     * The default store discards writes, so feature contexts set through it are lost until a real
     * store is assigned.
     */
    var storageProvider: FeatureContextStoreContract = NoOpFeatureContextStore()
    var clientToken: String = ""
    var envName: String = ""
    var deviceIdProvider: EnvironmentProvider = DataMapper()
    var sdkVersionName: String = ""
    var sourceName: String = "android"
    var sdkVersion: String = "2.0.0"
    var debugEnabled: Boolean = true
    var appVersion: String = ""
    var variant: String = ""
    var batchSizeSetting: BatchSize = BatchSize.MEDIUM
    var uploadFrequencySetting: UploadFrequency = UploadFrequency.AVERAGE

    var processInfoProvider: ProcessInfoProvider = AthleticsMapper()
    var site: DatadogSite = DatadogSite.US1
    /**
     * Starts empty. A weak reference does not keep the Context from being collected, so it may
     * read null later.
     */
    var contextRef: WeakReference<Context> = WeakReference(null)

    /**
     * Keyed by feature name. ConcurrentHashMap rejects null keys and values, but the inner maps
     * may hold nulls.
     */
    val featureContexts = ConcurrentHashMap<String, Map<String, Any?>>()
    var scheduledExecutor: ScheduledThreadPoolExecutor? = null
    /**
     * Like the other lateinit fields, reading this before assignment throws.
     */
    lateinit var persistenceExecutorService: ExecutorService
    lateinit var storageDir: File
    var httpClient: m0_2? = null
    var transport: Transport? = null

    val initialized = AtomicBoolean(false)

    companion object {
        // 45 000 ms.
        val FLUSH_TIMEOUT_MS: Long = TimeUnit.SECONDS.toMillis(45L)
        // 5 000 ms, the timeout given to every pool from CoreLambdaFactory.threadPoolFactory.
        val SHORT_TIMEOUT_MS: Long = TimeUnit.SECONDS.toMillis(5L)

        val DEFAULT_FEATURES =
            arrayOf(
                n_2.r, n_2.s, n_2.t, n_2.n, n_2.o, n_2.l, n_2.m
            )
    }

    fun createBatchConfig(): BatchConfig {
        // The byte size follows the current setting, MEDIUM unless changed.
        return BatchConfig(batchSizeBytes = batchSizeSetting.sizeBytes)
    }
}
