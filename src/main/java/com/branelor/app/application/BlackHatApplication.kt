/*
 * Starts the app's process-wide services when the application is created, and supplies
 * WorkManager's configuration. onCreate initializes Firebase, then the Datadog core followed by
 * RUM, then string utilities, analytics defaults and Crashlytics. It then registers a network
 * callback, an activity tracker and the process lifecycle observer. Every injected field is
 * lateinit, so each must be set before onCreate reads it or the read throws. WorkManager takes its
 * worker factory from the same injected field.
 */
package com.branelor.app.application

import app.tracking.FeatureContextStoreContract as Analytics
import app.tracking.EventTracker
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import appbase.ActivityTracker
import app.di2.GeneratedApplication
import app.startup.AppStartupState
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.startup.StartupHandler
import constraints.NetworkCallbackTracker
import kotlinx.coroutines.CoroutineScope as TaskScope
import javax.inject.Inject
import logging.Logger2
import manager.ManagerFunctions
import okhttp3.OkHttpClient as HttpClient
import utils.StringUtils
import androidx.work.Configuration as WorkConfiguration
import androidx.work.Configuration.Builder as WorkConfigurationBuilder
import androidx.work.Configuration.Provider as WorkConfigurationProvider
import androidx.hilt.work.HiltWorkerFactory as AppWorkerFactory

/**
 * Implementing the WorkManager configuration provider lets WorkManager initialize on demand with
 * the configuration from workManagerConfiguration below.
 */
open class BlackHatApplication :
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
        FirebaseApp.initializeApp(this)

        // The injected analytics object must also be an EventTracker or this cast throws; its
        // context is the one Datadog initializes with.
        val tracker = analytics as EventTracker
        // The default Datadog core (US1 site, granted consent); a repeated start only logs a
        // warning and keeps the core already registered.
        val sdkConfiguration = Configuration.Builder(
            "CLIENT_TOKEN_PLACEHOLDER",
            "release",
            "release",
        ).useSite(DatadogSite.US1).build()
        Datadog.initialize(tracker.context, sdkConfiguration, TrackingConsent.GRANTED)

        // RUM: user interactions, long tasks over 100 ms, background events, 15% of sessions. The
        // telemetry rate can be overridden by the additional config key
        // "_dd.telemetry.configuration_sample_rate".
        val monitoringConfiguration = RumConfiguration.Builder("APPLICATION_ID_PLACEHOLDER")
            .trackUserInteractions(emptyArray())
            .trackLongTasks(100L)
            .trackBackgroundEvents(true)
            .setSessionSampleRate(15.0f)
            .build()
        // Rum.enable attaches to the default core, so it has to follow Datadog.initialize above.
        Rum.enable(monitoringConfiguration)

        StringUtils.initialize()

        FirebaseAnalytics.getInstance(this).run {
            setAnalyticsCollectionEnabled(true)

            // Runs with the FirebaseAnalytics instance as receiver, so the default parameters set
            // there apply to every event it logs afterwards.
            configureSkuMetaData()
        }

        // Crash reports are collected, each with the injected SKU as a custom key.
        val crashReporter = FirebaseCrashlytics.getInstance()
        crashReporter.setCrashlyticsCollectionEnabled(true)
        crashReporter.setCustomKey("school_sku", appSku)

        Logger2.tree.info("Manager it is not available")

        // The startup handler must also be an AppStartupState. Its app's connectivity service gets
        // a callback for networks matching a default request, and the monitor is handed to that
        // tracker.
        val monitor = networkMonitor as AppStartupState
        val systemService = monitor.app.getSystemService(Context.CONNECTIVITY_SERVICE)
        (systemService as ConnectivityManager)
            .registerNetworkCallback(NetworkRequest.Builder().build(), NetworkCallbackTracker(1, monitor))

        registerActivityLifecycleCallbacks(ActivityTracker(0, this))

        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops, which drives the observer's background flag.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    /**
     * Each read builds a new configuration whose worker factory is the injected one, so workers
     * are created through it.
     */
    override val workManagerConfiguration: WorkConfiguration
        get() = WorkConfigurationBuilder().setWorkerFactory(workerFactory).build()

    private fun FirebaseAnalytics.configureSkuMetaData() {
        val bundle = Bundle()
        bundle.putString("SKU", "1024NJ")
        bundle.putInt("SCHOOL_CLIENT_ID", -1)
        bundle.putInt("PARENT_ORG_ID", 1584)
        setDefaultEventParameters(bundle)
    }
}
