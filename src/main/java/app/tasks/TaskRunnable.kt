package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Typeface
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.p1_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import bindings.DoneButtonBinding
import clock.PrefsSyncCache
import clock.SyncedClock
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.bralario.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.launchdarkly.sdk.android.i0_2
import completion.FutureCompleter
import components.DeferredValueSet
import components.Once
import constraints.BaseConstraintTracker
import core.CoreMessages
import core.RegisteredFeature
import dbsync.InvalidationNotifier
import diagnostics.LogTags
import events.EventQueue
import fonts.FontRetrievalCallback
import futures.ResultFutureBase
import intents.IntentHandler
import listenable.PendingFuture
import logging.LogCategory
import logging.LogLevel
import app.mapper.DataMapper
import ntp.NtpClient
import ntp.NtpResolver
import ntp.ResponseCache
import ntp.SyncService
import priority.SendPriority
import providers.ProviderListener
import providers.ValueProvider
import results.RetryResult
import scores.AthleticScore
import sending.ImmediateSender
import settings.SdkSettings
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import syncdefaults.TimeSyncDefaults
import telemetry.TelemetryHandler
import threading.ScheduledResultFuture
import threading.ThreadSettings
import timesync.ClockTimeSource
import timesync.NtpHost
import timesync.SyncLogger
import timing.ViewTimingTracker
import transport.DefaultTransport
import transport.TransportRunner
import workexec.WorkRunner
import workfutures.CancellationState
import workfutures.SettableResultFuture
import workutil.WorkTask
import writers.BatchingWriter
import java.util.Date
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs one of several small tasks on [receiver] and [argument], chosen by [type].
 * */
class TaskRunnable(val type: Int, val receiver: Any?, val argument: Any?) : Runnable {

    /**
     * This constructor always selects type 8, the wrapper SerialExecutor uses when TYPE is not 0.
     */
    constructor(serialExecutor: SerialExecutor, command: Runnable) : this(8, serialExecutor, command)

    override fun run() {
        // Types 4, 5 and 25, and any value not listed, fall through to the last branch, which
        // casts receiver to IntentHandler.
        when (type) {
            0 -> {
                val serialExecutor = receiver as SerialExecutor
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    // Called in finally so a task that throws still hands the queue on; without it
                    // active would stay set and nothing more would run.
                    serialExecutor.scheduleNext()
                }
            }
            1 -> {
                val field = receiver as ViewTimingTracker
                val viewArray = argument as Array<View>
                // A tag id of -1 means that tag is not used. Each view is stamped with
                // System.nanoTime() first, then its reset tag is cleared.
                if (field.startTimeTagId != -1) {
                    for (view in viewArray) {
                        view.setTag(field.startTimeTagId, System.nanoTime())
                    }
                }
                if (field.resetTagId != -1) {
                    for (view in viewArray) {
                        view.setTag(field.resetTagId, null)
                    }
                }
            }
            2 -> (receiver as FontRetrievalCallback).onFontRetrieved(argument as Typeface)
            3 -> {
                val job = receiver as androidx.fragment.app.j_2
                val operation = argument as p1_2
                job.c()
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
            }
            6 -> {
                val dispatcher = receiver as androidx.lifecycle.n_2
                val runnable = argument as Runnable
                // If the queue is full the runnable is rejected with an exception rather than
                // dropped. It is already queued when a() runs.
                if (!(dispatcher.D as Queue<Runnable>).offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatcher.a()
            }
            7 -> {
                val db = receiver as InvalidationNotifier
                val tables = argument as Array<String>
                val copiedTables = tables.copyOf()
                throw NullPointerException()
            }
            8 -> {
                val command = argument as Runnable
                val serialExecutor = receiver as SerialExecutor
                try {
                    command.run()
                } finally {
                    // Same hand-off as type 0, kept in finally for the same reason.
                    serialExecutor.scheduleNext()
                }
            }
            9 -> (receiver as androidx.window.layout.b0_2).c.accept(argument as androidx.window.layout.WindowLayoutInfo)
            10 -> {
                val runner = receiver as WorkRunner
                val future = argument as PendingFuture
                // When the runner's result future has been cancelled, the pending future is
                // cancelled as well, with interruption.
                if (runner.resultFuture.state is CancellationState) {
                    future.cancel(true)
                }
            }
            11 -> {
                val controllers = receiver as List<androidx.work.impl.constraints.controllers.ConstraintController<Any?>>
                val tracker = argument as BaseConstraintTracker
                // Every controller receives the tracker's current value and then notifies its own
                // listener with that value.
                for (constraintController in controllers) {
                    constraintController.currentState = tracker.currentValue
                    constraintController.notifyState(
                        constraintController.listener,
                        constraintController.currentState
                    )
                }
            }
            12 -> {
                val constraintTrackingWorker = receiver as WorkTask
                val transformFuture = argument as SettableResultFuture
                // A cancelled source stops the task from starting. Otherwise the transform future
                // follows whatever task.start() returns.
                if (constraintTrackingWorker.future.state is CancellationState) {
                    transformFuture.cancel(true)
                } else {
                    transformFuture.setFuture(constraintTrackingWorker.task.start())
                }
            }
            13 -> {
                val worker = receiver as ConstraintTrackingWorker
                val future = argument as PendingFuture
                val lock = worker.F
                // G is read and H is completed under the same lock, so while G is true H gets a
                // RetryResult instead of following future.
                synchronized(lock) {
                    if (worker.G) {
                        worker.H.set(RetryResult())
                    } else {
                        worker.H.setFuture(future)
                    }
                }
            }
            14 -> (receiver as FiltersBottomSheetDialog).let {
                val bindingBottomSheet = argument as DoneButtonBinding
                val view = it.binding.cgFilters
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // keep the filter chips clear of the done button
                params.bottomMargin = bindingBottomSheet.root.height
                view.layoutParams = params
            }
            15 -> (receiver as TextView).let {
                val teams = argument as AthleticScore
                // Only names that wrap past one line are rewritten, as three lines: "A", "vs",
                // "B".
                if (it.lineCount > 1) {
                    val text = String.format("%s\nvs\n%s", teams.firstTeam, teams.secondTeam)
                    it.text = text
                }
            }
            16 -> {
                val item = receiver as ValueSource
                val formsFragment = argument as FormsFragment
                // LocalizedSuccess leaves the screen. Any other outcome hides the overlay and
                // shows the submit button again.
                if (item is LocalizedSuccess) {
                    formsFragment.requireActivity().onBackPressed()
                } else {
                    formsFragment.animateOverlay(false)
                    formsFragment.bSubmit.visibility = View.VISIBLE
                }
            }
            17 -> {
                val telemetryHandler = receiver as TelemetryHandler
                val configuration = argument as SdkSettings
                val writer = telemetryHandler.getFeature("rum")
                // Nothing is sent when no "rum" feature is registered. use_local_encryption is
                // always reported as false.
                if (writer != null) {
                    val coreConfig = configuration.coreConfig
                    val attributes = mapOf(
                        "type" to "telemetry_configuration",
                        "track_errors" to configuration.trackErrors,
                        "batch_size" to coreConfig.batchSize.rawValue,
                        "batch_upload_frequency" to coreConfig.uploadFrequency.intervalMs,
                        "use_proxy" to (coreConfig.proxy != null),
                        "use_local_encryption" to false
                    )
                    (writer as RegisteredFeature).sendEvent(attributes)
                }
            }
            18 -> {
                val coreFeature = receiver as gk.d_2
                var appContext = argument as Context
                // From API 24, device-protected storage is used, so the cache prefs can be read
                // before the user first unlocks the device.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val storageContext = appContext.createDeviceProtectedStorageContext()
                    if (storageContext != null) {
                        appContext = storageContext
                    }
                }
                val pools: List<String> = (listOf(
                    *arrayOf(NtpHost.NTP_0, NtpHost.NTP_1, NtpHost.NTP_2, NtpHost.NTP_3)
                ) as Iterable<NtpHost>).map { it.host }
                // Sync runs every 30 min (1,800,000 ms), and one sync gives up after 5 min
                // (300,000 ms).
                val syncInterval = TimeUnit.MINUTES.toMillis(30)
                val syncTimeOut = TimeUnit.MINUTES.toMillis(5)
                val internalLogger = coreFeature.a
                val syncLogger = SyncLogger(internalLogger)
                val requestTimeout = TimeSyncDefaults.REQUEST_TIMEOUT_MS
                val maxResponseTime = TimeSyncDefaults.MAX_RESPONSE_TIME_MS
                val localClock = DataMapper()
                // Changing this file name loses previously cached sync responses.
                val sharedPrefs = appContext.getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE)
                val cacheStorage = PrefsSyncCache(sharedPrefs)
                // The local clock must be a plain clock. Passing a SyncedClock throws before
                // anything is built.
                if ((localClock as Any) is SyncedClock) {
                    throw IllegalArgumentException("Local clock should implement Clock instead of KronosClock")
                } else {
                    val outlierDetector = NtpClient(localClock, NtpResolver(), NtpResolver())
                    val syncResponseCache = ResponseCache(cacheStorage, localClock)
                    val config = SyncService(
                        outlierDetector,
                        localClock,
                        syncResponseCache,
                        syncLogger,
                        pools,
                        requestTimeout,
                        syncTimeOut,
                        syncInterval,
                        maxResponseTime
                    )
                    val newKronosClock = SyncedClock(config, localClock)
                    try {
                        // A failed start is only logged. The clock and time source below are
                        // installed whether or not start succeeded.
                        config.start()
                    } catch (e: IllegalStateException) {
                        coreFeature.a.log(
                            LogLevel.ERROR,
                            LogCategory.MAINTAINER,
                            { CoreMessages.TIME_SYNC_INITIALIZATION_ERROR_MESSAGE },
                            e,
                            false
                        )
                    }
                    coreFeature.h = ClockTimeSource(newKronosClock)
                    coreFeature.m = newKronosClock
                }
            }
            19 -> (receiver as BatchingWriter).let {
                val event = argument as Any
                it.delegate.write(event)
            }
            20 -> (receiver as EventQueue).let {
                val event = argument as i0_2
                // Adds are serialized on the store. Every add posts another flush, FLUSH_DELAY_MS
                // later.
                synchronized(it.store) {
                    it.store.add(event, it.context)
                }
                it.handler.postDelayed(it.flushRunnable, EventQueue.FLUSH_DELAY_MS)
            }
            // false tells JobScheduler that the job does not need to be rescheduled.
            21 -> (receiver as JobInfoSchedulerService).jobFinished((argument as JobParameters), false)
            22 -> {
                val textWatcher = receiver as com.google.android.material.datepicker.z_2
                val str = argument as String
                val textInputLayout = textWatcher.A
                val context = textInputLayout.context
                val invalidFormatString = context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces become no-break spaces (U+00A0) so the hint and the example date do not
                // wrap in the middle.
                val invalidFormatRealString = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    str.replace(' ', '\u00a0')
                )
                val exampleString = context.getString(R.string.mtrl_picker_invalid_format_example)
                val randomDateExample = String.format(
                    exampleString,
                    textWatcher.B.format(Date(com.google.android.material.datepicker.c0_2.f().timeInMillis)).replace(' ', '\u00a0')
                )
                textInputLayout.setError("$invalidFormatString\n$invalidFormatRealString\n$randomDateExample")
                textWatcher.I.A = textWatcher.H.error
                textWatcher.G.a()
            }
            23 -> {
                val once = receiver as Once<Any?, Any?>
                val newValue = argument as ValueProvider<Any?>
                // A second provide() throws. This check runs before the lock is taken.
                if (once.provider != Once.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val listener: ProviderListener<Any?>?
                synchronized(once) {
                    listener = once.listener
                    once.listener = null
                    once.provider = newValue
                }
                // The listener is called after the lock is released. If no listener was
                // registered, !! throws.
                listener!!.onValue(newValue)
            }
            24 -> {
                val valueSet = receiver as DeferredValueSet
                val newValue = argument as ValueProvider<Any?>
                synchronized(valueSet) {
                    // providers are kept until the value set exists, then resolved directly
                    if (valueSet.values == null) {
                        valueSet.pendingProviders.add(newValue)
                    } else {
                        valueSet.values!!.add(newValue.get())
                    }
                }
            }
            26 -> (receiver as ThreadSettings).let {
                val runnable = argument as Runnable
                // The priority and the StrictMode policy stay in effect for this thread after the
                // runnable returns; nothing restores them.
                android.os.Process.setThreadPriority(it.priority)
                val threadPolicy = it.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            27 -> (receiver as Callable<*>).let {
                val settableFutureList = argument as FutureCompleter
                try {
                    val value = it.call()
                    val future = settableFutureList.future as ScheduledResultFuture
                    // a null result is stored as a marker so the future still counts as done
                    val result = value ?: ResultFutureBase.NULL_VALUE
                    // The CAS from null succeeds only if nothing completed the future first;
                    // otherwise the value is dropped. Any exception from call() goes to
                    // setException.
                    if (ResultFutureBase.atomicHelper.casValue(future, null, result)) {
                        ResultFutureBase.complete(future)
                    }
                } catch (e: Exception) {
                    settableFutureList.setException(e)
                }
            }
            28 -> (receiver as ImmediateSender).let { sender ->
                val countDownLatch = argument as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = SendPriority.HIGHEST
                    // Only DefaultTransport can be forced to upload. Any other transport is only
                    // logged at WARN.
                    if (transport is DefaultTransport) {
                        val target = transport.transportContext.withPriority(priority)
                        TransportRunner.getInstance().uploader.upload(target, 1)
                    } else {
                        val s = LogTags.tagFor("ForcedSender")
                        if (Log.isLoggable(s, Log.WARN)) {
                            Log.w(
                                s,
                                String.format(
                                    "Expected instance of `TransportImpl`, got `%s`.",
                                    transport
                                )
                            )
                        }
                    }
                } catch (e: SQLException) {
                    // a failed database write is ignored; the latch is released either way
                }
                // Reached after a normal return or a caught SQLException. Any other exception
                // propagates before the latch is released.
                countDownLatch.countDown()
            }
            else -> (receiver as IntentHandler).let {
                val dynamicCallIntent = argument as Intent
                IntentHandler.handle(dynamicCallIntent)
            }
        }
    }
}
