package com.branelor.app.application

import analytics.Analytics
import app.tracking.EventTracker
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import appbase.ActivityTracker
import app.di2.GeneratedApplication
import attributes.AttributesProvider
import builders.ConfigBuilder
import collections.ArrayUtils
import collections.CollectionDefaults
import collections.EmptyEntries
import com.google.firebase.analytics.FirebaseAnalytics
import connectivity.NetworkMonitorImpl
import app.startup.StartupHandler
import constraints.NetworkCallbackTracker
import core.CoreImpl
import core.CoreMessage
import coroutines.TaskScope
import crashlytics.CrashReporter
import firebase.CoreApp
import interactions.DefaultInteractionPredicate
import javax.inject.Inject
import logger.LoggerHolder
import logging.Logger2
import longtasks.ThresholdStrategy
import manager.ManagerFunctions
import metadata.KeysStore
import monitorconfig.MonitoringConfiguration
import monitoring.Monitoring
import network.HttpClient
import sdk.SdkEntryPoint
import sdk.SdkMessages
import sdk.Site
import sdkapi.LogLevel
import sdkapi.LogTarget
import sdkconfig.CoreSettings
import sdkconfig.SdkConfiguration
import tracking.TrackingSettings
import utils.StringUtils
import work.WorkConfiguration
import work.WorkConfigurationBuilder
import work.WorkConfigurationProvider
import workers.AppWorkerFactory

class BlackHatApplication :
    GeneratedApplication(), WorkConfigurationProvider {
    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var scope: HttpClient

    @Inject
    lateinit var applicationScope: TaskScope

    @Inject
    lateinit var managerFunctions: ManagerFunctions

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var networkMonitor: StartupHandler

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    @Inject
    lateinit var appSku: String

    override fun onCreate() {
        super.onCreate()

        Logger2.tree.info("Manager it is not available")
        // Must run before the CoreApp.getInstance calls further down, which read the instance set
        // up here.
        CoreApp.initialize(this)

        // Throws ClassCastException at startup if the injected Analytics is not an EventTracker.
        val tracker = analytics as EventTracker
        CollectionDefaults.prepare()
        val additionalConfig = EmptyEntries.INSTANCE
        val coreSettings = CoreSettings.copy(SdkConfiguration.DEFAULT_CORE, null, null, Site.US1, 254)
        val sdkConfiguration = SdkConfiguration(
            coreSettings,
            "CLIENT_TOKEN_PLACEHOLDER",
            "release",
            "release",
            null,
            true,
            additionalConfig
        )
        val trackerContext = tracker.context
        val registry = SdkEntryPoint.registry
        // The default core instance is created and registered only once.
        synchronized(registry) {
            // A repeated start only logs a warning and keeps the core already registered.
            if (registry.instances["_dd.sdk_core.default"] != null) {
                LoggerHolder.instance.log(LogLevel.WARN, LogTarget.USER, SdkMessages.alreadyInitialized, null, false)
            } else {
                // A null hash ends core setup with an error log, and no default core is
                // registered.
                val instanceId = SdkEntryPoint.hasher.hash("null/" + coreSettings.site.siteName)
                if (instanceId == null) {
                    LoggerHolder.instance.log(LogLevel.ERROR, LogTarget.USER, SdkMessages.instanceIdMissing, null, false)
                } else {
                    val core = CoreImpl(trackerContext, instanceId, "_dd.sdk_core.default")
                    core.initialize(sdkConfiguration)
                    // Consent is granted before the core is published in the registry.
                    core.getCoreFeature().consentProvider.grantConsent()
                    val instances = registry.instances
                    // Checked again before the put so an existing entry is never replaced.
                    if (instances.containsKey("_dd.sdk_core.default")) {
                        registry.logger.log(LogLevel.WARN, LogTarget.USER, CoreMessage("_dd.sdk_core.default", 3), null, false)
                    } else {
                        instances.put("_dd.sdk_core.default", core)
                    }
                }
            }
        }

        val monitoringBuilder = ConfigBuilder("APPLICATION_ID_PLACEHOLDER", 15)
        val attributesProviders = emptyArray<AttributesProvider>()
        val interactionPredicate = DefaultInteractionPredicate()
        // Each copy starts from the current builder settings and is written back, so later copies
        // keep the changes made by earlier ones.
        monitoringBuilder.settings = TrackingSettings.copy(
            monitoringBuilder.settings as TrackingSettings,
            0.0f,
            0.0f,
            ArrayUtils.toList(attributesProviders),
            interactionPredicate,
            null,
            false,
            1048479
        )
        val longTaskStrategy = ThresholdStrategy(100L)
        val withLongTasks = TrackingSettings.copy(
            monitoringBuilder.settings as TrackingSettings,
            0.0f,
            0.0f,
            null,
            null,
            longTaskStrategy,
            false,
            1048319
        )
        monitoringBuilder.settings = withLongTasks
        val withBackgroundEvents = TrackingSettings.copy(withLongTasks, 0.0f, 0.0f, null, null, null, true, 1015807)
        monitoringBuilder.settings = withBackgroundEvents
        val sampledSettings = TrackingSettings.copy(withBackgroundEvents, 15.0f, 0.0f, null, null, null, false, 1048573)
        monitoringBuilder.settings = sampledSettings
        // Only a Number under this key overrides the telemetry rate. An Integer 20 becomes 20.0f.
        // A missing key or another type leaves the settings as they are.
        val sampleRateValue = sampledSettings.additionalConfig["_dd.telemetry.configuration_sample_rate"]
        val telemetrySampleRate = if (sampleRateValue is Number) sampleRateValue.toFloat() else null
        // Throws ClassCastException if the builder's application id is not a String.
        val applicationId = monitoringBuilder.applicationId as String
        val currentSettings = monitoringBuilder.settings
        val finalSettings = if (telemetrySampleRate != null) {
            TrackingSettings.copy(
                currentSettings as TrackingSettings,
                0.0f,
                telemetrySampleRate,
                null,
                null,
                null,
                false,
                1048567
            )
        } else {
            currentSettings as TrackingSettings
        }
        Monitoring.enable(MonitoringConfiguration(applicationId, finalSettings))

        StringUtils.initialize()

        // The default parameters set here are attached to every later analytics event from this
        // instance.
        FirebaseAnalytics.getInstance(this).run {
            setAnalyticsCollectionEnabled(true)

            configureSkuMetaData()
        }

        val firstApp = CoreApp.getInstance()
        firstApp.checkNotDeleted()
        // A missing crash reporter component throws and aborts application start.
        val crashReporter = firstApp.components.get(CrashReporter::class.java) as CrashReporter?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashReporter.activate()

        val secondApp = CoreApp.getInstance()
        secondApp.checkNotDeleted()
        val keyReporter = secondApp.components.get(CrashReporter::class.java) as CrashReporter?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val sku = appSku
        val controller = keyReporter.core.controller
        // Setting the key records the injected SKU with every crash report.
        try {
            (controller.userMetadata.customKeys as KeysStore).setKey("school_sku", sku)
        } catch (e: IllegalArgumentException) {
            val controllerContext = controller.context
            if (controllerContext != null &&
                (controllerContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            ) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }

        Logger2.tree.info("Manager it is not available")

        // Throws ClassCastException if the injected handler is not a NetworkMonitorImpl.
        val monitor = networkMonitor as NetworkMonitorImpl
        // A default NetworkRequest is used, so the callback is registered through the system
        // connectivity service.
        val systemService = monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE)
        (systemService as ConnectivityManager)
            .registerNetworkCallback(NetworkRequest.Builder().build(), NetworkCallbackTracker(1, monitor))

        registerActivityLifecycleCallbacks(ActivityTracker(0, this))

        // Added last, after all setup. ProcessLifecycleOwner reports ON_START and ON_STOP for the
        // whole process, which drives inBackground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    /**
     * Workers are built through the injected factory, so injection must have completed before
     * WorkManager asks for this configuration.
     */
    override fun getWorkManagerConfiguration(): WorkConfiguration {
        val builder = WorkConfigurationBuilder()
        builder.workerFactory = workerFactory
        return WorkConfiguration(builder)
    }

    private fun FirebaseAnalytics.configureSkuMetaData() {
        val bundle = Bundle()
        // Fixed values, set once at startup and shared by all events.
        bundle.putString("SKU", "1024NJ")
        bundle.putInt("SCHOOL_CLIENT_ID", -1)
        bundle.putInt("PARENT_ORG_ID", 1584)
        setDefaultEventParameters(bundle)
    }
}
