/*
 * Dispatches on type to one of many small callbacks, casting receiver and argument to the types
 * that case expects; a mismatched pair fails with ClassCastException when run. Types 0 and 8 are
 * SerialExecutor's wrappers: they run a command, then let the executor start its next queued task.
 * The other cases deliver a value to a listener or callback, adjust views, complete or cancel
 * futures, record events, send a telemetry configuration event or build a synced clock. Types 4,
 * 5, 25 and any unlisted value fall through to the final branch, which treats receiver as an
 * IntentHandler.
 */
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
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.room.InvalidationTracker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import com.datadog.android.api.feature.FeatureScope as RegisteredFeature
import com.datadog.android.api.feature.FeatureSdkCore as TelemetryHandler
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.inject.Deferred.DeferredHandler as ProviderListener
import com.google.firebase.inject.Provider as ValueProvider
import com.lyft.kronos.KronosClock as SyncedClock
import com.lyft.kronos.AndroidClockFactory
import telemetry.core.CoreFeature
import bindings.DoneButtonBinding
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.bralario.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import components.DeferredValueSet
import components.Once
import constraints.BaseConstraintTracker
import core.CoreMessages
import events.EventQueue
import androidx.core.provider.FontsContractCompat.FontRequestCallback as FontRetrievalCallback
import intents.IntentHandler
import com.google.android.datatransport.Priority as SendPriority
import app.athletics.model.AthleticScore
import sending.ImmediateSender
import settings.SdkSettings
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.lyft.kronos.DefaultParam
import threading.ThreadSettings
import timesync.NtpHost
import timesync.SyncLogger
import timing.ViewTimingTracker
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
     * Builds type 8, the wrapper that SerialExecutor creates when its TYPE is not 0.
     */
    constructor(serialExecutor: SerialExecutor, command: Runnable) : this(8, serialExecutor, command)

    /**
     * Each instance runs exactly one branch. It has no state of its own beyond its three
     * constructor values.
     */
    override fun run() {
        when (type) {
            0 -> {
                val serialExecutor = receiver as SerialExecutor
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    // scheduleNext runs in finally so a command that throws still clears or
                    // advances the executor's active task. Otherwise active would stay set and
                    // later execute calls would only queue.
                    serialExecutor.scheduleNext()
                }
            }
            1 -> {
                val field = receiver as ViewTimingTracker
                val viewArray = argument as Array<View>
                // A tag id of -1 disables that tag. Otherwise every view is stamped with the
                // current System.nanoTime() value. Views with the reset tag then have it cleared
                // to null.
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
            // Passes the retrieved typeface straight to the font request callback.
            2 -> (receiver as FontRetrievalCallback).onTypefaceRetrieved(argument as Typeface)
            3 -> {
                // The fragment's special-effects operations are internal: receiver is the effect's
                // completion callback, argument the operation it completed.
                val job = receiver as Runnable
                val operation = argument
                // The completion callback runs before the optional verbose log line, so logging
                // never delays or skips it.
                job.run()
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
            }
            6 -> {
                // lifecycle's DispatchQueue is internal: receiver is its queue, drained here.
                val dispatcher = receiver as Queue<Runnable>
                val runnable = argument as Runnable
                // If the queue is full the runnable is rejected with an exception rather than
                // dropped. It is already queued when the queue drains.
                if (!dispatcher.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                // poll is repeated until the queue is empty, so runnables added during the drain
                // also run in this same loop.
                while (true) {
                    (dispatcher.poll() ?: break).run()
                }
            }
            7 -> {
                val db = receiver as InvalidationTracker
                val tables = argument as Array<String>
                val copiedTables = tables.copyOf()
                // The tracker gets a copy of the table names, spread as varargs.
                db.notifyObserversByTableNames(*copiedTables)
            }
            8 -> {
                val command = argument as Runnable
                val serialExecutor = receiver as SerialExecutor
                try {
                    command.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            9 -> (receiver as Consumer<androidx.window.layout.WindowLayoutInfo>).accept(argument as androidx.window.layout.WindowLayoutInfo)
            10 -> {
                // WorkerWrapper's futures are internal to work-runtime: receiver is the runner's
                // result future.
                val runner = receiver as ListenableFuture<*>
                val future = argument as ListenableFuture<*>
                // Cancellation spreads in one direction only: if the runner's future was
                // cancelled, the other future is cancelled with interruption allowed. Otherwise
                // nothing happens.
                if (runner.isCancelled) {
                    future.cancel(true)
                }
            }
            11 -> {
                val controllers = receiver as List<work.constraints.ConstraintController>
                val tracker = argument as BaseConstraintTracker
                // Each controller takes the tracker's current value and then notifies its own
                // listener with it. An empty list does nothing.
                for (constraintController in controllers) {
                    constraintController.currentState = tracker.currentValue
                    constraintController.notifyState(
                        constraintController.listener,
                        constraintController.currentState
                    )
                }
            }
            12 -> {
                // ConstraintTrackingWorker's fields are private: receiver is the delegate worker.
                val constraintTrackingWorker = receiver as ListenableWorker
                val transformFuture = argument as SettableFuture<ListenableWorker.Result>
                // A cancelled source stops the task from starting. Otherwise the transform future
                // follows whatever startWork() returns.
                if (transformFuture.isCancelled) {
                    transformFuture.cancel(true)
                } else {
                    transformFuture.setFuture(constraintTrackingWorker.startWork())
                }
            }
            13 -> {
                // ConstraintTrackingWorker's lock and flags are private: receiver is its result
                // future, which follows the delegate's future unless it is already done.
                val worker = receiver as SettableFuture<ListenableWorker.Result>
                val future = argument as ListenableFuture<ListenableWorker.Result>
                // The done check and the set happen under the worker future's monitor, so both see
                // the same state of that future.
                synchronized(worker) {
                    if (worker.isDone) {
                        worker.set(ListenableWorker.Result.retry())
                    } else {
                        worker.setFuture(future)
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
                // Only when the text has wrapped onto more than one line is it replaced with a
                // three-line form. For example, "Lions" and "Bears" become "Lions\nvs\nBears".
                // Single-line text is left as it is.
                if (it.lineCount > 1) {
                    val text = String.format("%s\nvs\n%s", teams.firstTeam, teams.secondTeam)
                    it.text = text
                }
            }
            16 -> {
                val item = receiver as ValueSource<*>
                val formsFragment = argument as FormsFragment
                // A LocalizedSuccess result leaves the form through the activity's back press. Any
                // other result hides the overlay and shows the submit button again, so the form
                // can be sent once more.
                if (item is LocalizedSuccess<*>) {
                    formsFragment.requireActivity().onBackPressed()
                } else {
                    formsFragment.animateOverlay(false)
                    formsFragment.binding.formSubmitButton.visibility = View.VISIBLE
                }
            }
            17 -> {
                val telemetryHandler = receiver as TelemetryHandler
                val configuration = argument as SdkSettings
                val writer = telemetryHandler.getFeature("rum")
                // If no "rum" feature is registered, no event is sent and the settings are not
                // read.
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
                val coreFeature = receiver as CoreFeature
                var appContext = argument as Context
                // On API 24 and later the device-protected storage context is used when it is
                // available; a null result keeps the original context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val storageContext = appContext.createDeviceProtectedStorageContext()
                    if (storageContext != null) {
                        appContext = storageContext
                    }
                }
                val pools: List<String> = (listOf(
                    *arrayOf(NtpHost.NTP_0, NtpHost.NTP_1, NtpHost.NTP_2, NtpHost.NTP_3)
                ) as Iterable<NtpHost>).map { it.host }
                // 30 minutes is 1,800,000 ms and 5 minutes is 300,000 ms. Both are passed
                // positionally to createKronosClock, together with the DefaultParam timeouts.
                val syncInterval = TimeUnit.MINUTES.toMillis(30)
                val syncTimeOut = TimeUnit.MINUTES.toMillis(5)
                val internalLogger = coreFeature.internalLogger
                val syncLogger = SyncLogger(internalLogger)
                val requestTimeout = DefaultParam.TIMEOUT_MS
                val maxResponseTime = DefaultParam.MAX_NTP_RESPONSE_TIME_MS
                val localClock = AndroidClockFactory.createDeviceClock()
                // A device clock that is itself a KronosClock is rejected with an exception, and
                // no synced clock is installed.
                if ((localClock as Any) is SyncedClock) {
                    throw IllegalArgumentException("Local clock should implement Clock instead of KronosClock")
                } else {
                    // Kronos' NTP client, response cache and sync service are internal: its public
                    // factory builds the same clock, caching in "com.lyft.kronos.shared_preferences".
                    val config = AndroidClockFactory.createKronosClock(
                        appContext,
                        syncLogger,
                        pools,
                        requestTimeout,
                        syncTimeOut,
                        syncInterval,
                        maxResponseTime
                    )
                    val newKronosClock = config
                    try {
                        // If background sync throws IllegalStateException, the error is logged and
                        // the new clock is still stored on the core feature.
                        config.syncInBackground()
                    } catch (e: IllegalStateException) {
                        coreFeature.internalLogger.log(CoreMessages.TIME_SYNC_INITIALIZATION_ERROR_MESSAGE)
                    }
                    coreFeature.kronosClock = newKronosClock
                }
            }
            19 -> (receiver as BatchingWriter).let {
                val event = argument as Any
                // Each event is passed unchanged to the wrapped writer.
                it.delegate.write(event)
            }
            20 -> (receiver as EventQueue).let {
                val event = argument as Any
                // The store is changed only under its own monitor. Every event then posts another
                // flush after FLUSH_DELAY_MS on the queue's handler.
                synchronized(it.store) {
                    it.store.add(event, it.context)
                }
                it.handler.postDelayed(it.flushRunnable, EventQueue.FLUSH_DELAY_MS)
            }
            // Reports the job as finished, with false so it is not rescheduled.
            21 -> (receiver as JobInfoSchedulerService).jobFinished((argument as JobParameters), false)
            22 -> {
                // material's DateFormatTextWatcher is package-private: receiver is the text input
                // layout it reports to, argument the date pattern shown to the user.
                val textInputLayout = receiver as com.google.android.material.textfield.TextInputLayout
                val str = argument as String
                val context = textInputLayout.context
                val invalidFormatString = context.getString(R.string.mtrl_picker_invalid_format)
                // The error text has three lines: the generic message, the expected pattern, and
                // today's date written in that pattern. Spaces in both strings become no-break
                // spaces, so each stays on one line. A pattern that SimpleDateFormat cannot parse
                // throws IllegalArgumentException.
                val invalidFormatRealString = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    str.replace(' ', '\u00a0')
                )
                val exampleString = context.getString(R.string.mtrl_picker_invalid_format_example)
                val randomDateExample = String.format(
                    exampleString,
                    java.text.SimpleDateFormat(str, java.util.Locale.getDefault()).format(Date()).replace(' ', '\u00a0')
                )
                textInputLayout.setError("$invalidFormatString\n$invalidFormatRealString\n$randomDateExample")
            }
            23 -> {
                val once = receiver as Once<Any?, Any?>
                val newValue = argument as ValueProvider<Any?>
                // This check runs before the lock is taken, and a second provide attempt throws
                // here.
                if (once.provider != Once.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val listener: ProviderListener<Any?>?
                synchronized(once) {
                    listener = once.listener
                    once.listener = null
                    once.provider = newValue
                }
                listener!!.handle(newValue)
            }
            24 -> {
                val valueSet = receiver as DeferredValueSet
                val newValue = argument as ValueProvider<Any?>
                synchronized(valueSet) {
                    // providers are kept until the value set exists, then resolved directly
                    if (valueSet.values == null) {
                        valueSet.pendingProviders.add(newValue)
                    } else {
                        // get() is called while holding the value set's monitor, so the provider
                        // resolves inside the lock.
                        valueSet.values!!.add(newValue.get())
                    }
                }
            }
            26 -> (receiver as ThreadSettings).let {
                val runnable = argument as Runnable
                // The thread priority, and the StrictMode policy when one is set, are applied to
                // the current thread before the runnable runs. Neither is restored afterwards.
                android.os.Process.setThreadPriority(it.priority)
                val threadPolicy = it.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            27 -> (receiver as Callable<*>).let {
                // The scheduled future's internals are private: its public completer is set.
                val settableFutureList = argument as CallbackToFutureAdapter.Completer<Any?>
                try {
                    // set() succeeds only if nothing completed the future first;
                    // otherwise the value is dropped. Any exception from call() goes to
                    // setException.
                    settableFutureList.set(it.call())
                } catch (e: Exception) {
                    settableFutureList.setException(e)
                }
            }
            28 -> (receiver as ImmediateSender).let { sender ->
                val countDownLatch = argument as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = SendPriority.HIGHEST
                    // datatransport's TransportImpl is package-private: the sender holds the
                    // transport's context. Any other transport is only logged at WARN.
                    if (transport is TransportContext) {
                        val target = transport.withPriority(priority)
                        // The transport's context is given the highest priority before upload. The
                        // completion callback is empty, so the upload result is not observed here.
                        TransportRuntime.getInstance().uploader.upload(target, 1) {}
                    } else {
                        val s = "TRuntime.ForcedSender"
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
                // The latch is counted down after an upload, after the warning, or after a caught
                // SQLException, so a thread waiting on it is released in each of these cases.
                countDownLatch.countDown()
            }
            else -> (receiver as IntentHandler).let {
                val dynamicCallIntent = argument as Intent
                // Reached for every type not listed above; the intent is handed to the handler as
                // it is.
                it.handle(dynamicCallIntent)
            }
        }
    }
}
