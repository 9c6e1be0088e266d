/*
 * Packs many unrelated zero-argument callbacks into one class. The hash picks the branch, and
 * first and second carry that branch's two inputs, cast to whatever it expects. invoke returns a
 * value for hashes 0, 8 and 10, runs execute and returns Unit for the listed side-effect hashes,
 * and otherwise returns a formatted message string. execute and message switch on the same hash,
 * so a hash must appear in matching lists in invoke and in the method it reaches.
 */
package app.viewport

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.runtime.ControlledComposition
import androidx.compose.ui.unit.toSize
import app.assignment.ui.QuestionViewHolder
import app.attachment.AttachmentType
import app.attachment.AttachmentUI
import app.chat.adapters.AttachmentViewHolder
import app.feed2.PagedSourceFactory
import app.prefs.PrefStore
import backoff.ExponentialBackoff
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import datastore.DataStoreDelegate
import files.FileFolder
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import com.datadog.android.privacy.TrackingConsent as ConsentState
import javax.inject.Provider
import okhttp3.Call
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import paging.SourceHandle
import support.LambdaSupport
import util.CommonExtensions

class SwitchLambda(
    @JvmField val hash: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // Int.hashCode returns the value itself, so this switches on hash directly. A hash found
        // in no list, such as 4, falls to the else branch and gets the OkHttp message.
        when ( hash.hashCode() ) {
            0 -> {
                // Uses first as the rectangle when it is non-null. Otherwise it gives the node's
                // local bounds from the origin to its size, e.g. a 200x80 node yields
                // Rect(0,0,200,80), or null when the node has no layout coordinates.
                return first as Rect? ?: (second as BringIntoViewRequesterNode).layoutCoordinates()?.let {
                    Rect(Offset.Zero, it.size.toSize())
                }
            }

            1, 2, 3, 5, 6, 7, 9, 11, 12, 13, 14, 15, 16, 18 -> {
                this.execute()
                return Unit
            }

            8 -> {
                val context = first as Context
                val name = (second as DataStoreDelegate).name
                // For a delegate named settings, this is
                // filesDir/datastore/settings.preferences_pb under the application context's files
                // directory.
                return File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
            }

            10 -> {
                val dispatcher = first as Dispatcher
                val factory = (second as Provider<*>) as PagedSourceFactory
                val source = factory.create()
                // The new source is stored as current and registered for invalidations before the
                // dispatcher and source are wrapped in a SourceHandle.
                factory.current = source
                factory.invalidations.register(source)
                return SourceHandle(dispatcher, source)
            }

            17 -> return message()
            19, 20 -> return message()
            else -> return message()
        }
    }

    fun message(): String {
        // Each message casts first and second differently, so a wrong pair for a hash throws
        // ClassCastException.
        return when (hash) {
            // drop(1) removes the throwable's own header line from its stack trace, leaving only
            // the frames where the instance was requested.
            17 -> "SDK instance with name %s is not found, returning no-op implementation. Please make sure to call Datadog.initialize([instanceName]) before getting the instance. SDK instance was requested from:\n%s".format(
                Locale.US,
                first as String?,
                (second as Throwable).stackTraceToString().lines()
                    .drop(1)
                    .joinToString(separator = "\n")
            )
            19 -> "Unexpected consent migration from ${first as ConsentState?} to ${second as ConsentState?}"
            20 -> "The file provided (%s) doesn't belong to the current folder (%s)".format(
                Locale.US,
                (first as File).path,
                (second as FileFolder).folder.path
            )
            else -> (first as String?) + " for OkHttp instrumentation is not found, skipping tracking of request with url=" +
                (second as Call).request().url
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun execute() {
        // Hash 18, and any other hash not listed here, reaches the backoff branch at the end.
        when (hash.hashCode()) {
            1 -> {
                LambdaSupport.consume(second)
                throw NullPointerException()
            }
            2 -> {
                // compose-runtime's IdentityArraySet and CompositionImpl are internal: the set's
                // values are recorded through the public composition interface.
                val set = first as Set<Any?>
                val composition = second as ControlledComposition
                // A null entry throws
                // because of the non-null assertion.
                for (value in set) {
                    composition.recordReadOf(value!!)
                }
            }
            3 -> {
                requireNotNull(first)
                throw NullPointerException()
            }
            // The layout node's pass delegates and their place orders are internal to compose-ui:
            // the public part of both passes is placing the measured children.
            5 -> (second as MeasureResult).placeChildren()
            // Hashes 5 and 6 end in the same placeChildren call on second.
            6 -> (second as MeasureResult).placeChildren()
            // NodeCoordinator is internal: first is its draw block.
            7 -> (first as (Canvas) -> Unit).invoke(second as Canvas)
            // GlobalScope ties this coroutine to no caller's lifetime. Main.immediate starts it
            // without a dispatch when the call is already on the main thread.
            // lifecycle's EmittedSource disposal is internal: it removes the observer on main.
            9 -> GlobalScope.launch(Dispatchers.Main.immediate) {
                (first as androidx.lifecycle.LiveData<Any?>).removeObserver(second as androidx.lifecycle.Observer<Any?>)
            }
            11 -> (first as LoginPhoneFragment).let {
                // second is passed as the string argument of requestOtp.
                it.viewModel.requestOtp(second as String)
            }
            12 -> {
                val attachment = first as AttachmentUI
                // Flagged attachments are not opened; the holder's listener is called only for
                // unflagged ones.
                if ( !attachment.isFlagged ) {
                    (second as AttachmentViewHolder).listener.onAttachmentOpened(attachment)
                }
            }
            // The cast to a nullable listener lets second be null here.
            13 -> {
                (first as PrefStore).preferences.unregisterOnSharedPreferenceChangeListener(
                    second as SharedPreferences.OnSharedPreferenceChangeListener?
                )
            }
            // 8 is View.GONE: after the notification permission request, the embedded permission
            // view is hidden.
            14 -> {
               (first as ValsaLinFragment).feedViewModel.permissions.request(
                   Manifest.permission.POST_NOTIFICATIONS, true)
               ((second as PermissionEmbedded).setVisibility(8))
           }
            // Same as hash 14, but through the streams view model, with visibility set as a
            // property.
            15 -> {
                (first as StreamsFragment).streamsViewModel.permissions.request(
                    Manifest.permission.POST_NOTIFICATIONS,
                    true
                )
                (second as PermissionEmbedded).visibility = 8
            }

            // Submit Assignment
            16 -> {
                val model = (first as QuestionViewHolder).binding.model
                // Nothing happens when the holder's binding has no model.
                if (model != null) {
                    val item = second as AttachmentUI
                    val attachments = model.attachments
                    // The list is updated only when isTrue confirms that it holds the item. The
                    // filter then drops every entry sharing the item's id, not just this instance.
                    val state = if (CommonExtensions.isTrue(attachments.value.contains(item))) attachments else null
                    if (state != null) {
                        state.value = state.value.filter { it.id != item.id }
                    }
                    // Only FILE attachments are also deleted on the repository under assignments,
                    // and the returned flow is collected in the model's scope.
                    if (item.type == AttachmentType.FILE) {
                        val ids = listOf(item.id)
                        model.repository.deleteFiles("assignments", ids).launchIn(
                            CommonExtensions.scopeOf(model)
                        )
                    }
                }
            }
            else -> {
               (first as ExponentialBackoff).let {
                   // The delay grows by 10%, rounded, and is capped at max: current 1000 gives
                   // 1100, and with max 1050 it stops at 1050. A current of 0 stays 0. The latch
                   // is counted down after the update.
                   it.current = minOf(it.max, (it.current * 1.1).roundToLong())
                   (second as CountDownLatch).countDown()
               }
           }
        }
    }
}
