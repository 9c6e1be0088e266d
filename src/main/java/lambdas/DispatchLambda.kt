package lambdas

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import app.attachment.AttachmentUI as Attachment
import app.core.coroutines.DimensionUtils
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.bralario.R
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import app.chat.ui.FlagMessage
import app.chat.ui.MessageDetails
import app.chat.ui.RemoveMessageFlag
import java.util.concurrent.CancellationException
import pbis.notes.NoteAdapter
import pbis.notes.NoteUI
import pbis.notes.NoteViewHolder
import pbis.notes.ReplyToNote

/**
 * kind picks the behaviour, and first, second and third are cast to the types that kind expects. A
 * mismatched combination throws ClassCastException. Kind 2, kind 9 and all kinds not listed
 * delegate to handleCause.
 */
class DispatchLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Any?) -> Any? {

    @OptIn(InternalCoroutinesApi::class)
    fun handleCause(cause: Throwable?) {
        when (kind) {
            2 -> {
                (first as (Throwable?) -> Any?).invoke(cause)

                // The holder of the channel is internal: second is the channel itself.
                val action = second as kotlinx.coroutines.channels.Channel<Any?>
                action.close(cause)

                // Hand every element still queued to the undelivered-element handler.
                do {
                    // The loop stops when the queue yields null or a failed result. Both count
                    // as nothing left to deliver.
                    var next: Any? = action.tryReceive().getOrNull()

                    val delivered = if (next == null) null else {
                        (third as (Any?, Throwable?) -> Any?).invoke(next, cause)
                        Unit
                    }
                } while (delivered != null)
            }
            9 -> {
                // The channel's internal receive markers are not public: any element that was
                // received is handed to the undelivered-element handler third.
                if (first != null) {
                    (third as (Any?) -> Any?).invoke(first)
                }
            }
            else -> {
                val onUndelivered = first as (Any?) -> Any?
                val context = third as kotlin.coroutines.CoroutineContext
                // kotlinx's callUndeliveredElementCatchingException is internal: the handler's
                // failure is caught here and reported the same way.
                val exception = try {
                    onUndelivered(second)
                    null
                } catch (e: Throwable) {
                    RuntimeException("Exception in undelivered element handler for $second", e)
                }
                // Only an exception thrown by the handler is reported to context.
                if (exception != null) {
                    handleCoroutineException(context, exception)
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? {

        when(kind) {
            0 -> {

                val sender = first as OnBackPressedDispatcher
                val owner = second as LifecycleOwner
                val item = third as OnBackPressedCallback

                // With an owner, the callback is removed automatically once that lifecycle is
                // destroyed. DisposeLambda(1, item) is returned as the disposal handle.
                sender.addCallback(owner, item)

                return DisposeLambda(1, item)
            }
            1 -> {

                // flag keeps v and the consumed amount r in the same sign. For example, flag -1
                // and v 10 call scrollBy(-10). A return of -4 gives r 4, and since 4 < 10 the animation
                // is cancelled.
                // The scrolling node is internal to compose-foundation: first is its reverse flag.
                val flag = if (first as Boolean) 1f else -1f

                val v  = (p1 as Number).toFloat()
                val r = (second as androidx.compose.foundation.gestures.ScrollScope).scrollBy(flag * v) * flag

                if (r < v) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($r < $v)"
                    val exception = CancellationException(message)
                    exception.initCause(null)

                    (third as kotlinx.coroutines.Job).cancel(exception)
                }
                return Unit
            }
            2 -> {
                handleCause(p1 as Throwable?)
                return Unit
            }
            3 -> {
                val backStackEntry = p1 as androidx.navigation.NavBackStackEntry
                val destination = backStackEntry.destination as? androidx.navigation.NavDestination

                if (destination != null) {
                    val navigator = first as androidx.navigation.Navigator<androidx.navigation.NavDestination>
                    val next = navigator.navigate(destination, backStackEntry.arguments, second as androidx.navigation.NavOptions?, null)

                    if (next != null) {
                        // If the navigator keeps the same destination, the entry is reused.
                        // Otherwise a new entry is built for next with its own arguments. A null
                        // from navigator.navigate makes the whole call return null.
                        return if (next == destination) backStackEntry else {
                            // Navigator.state is protected: third is the navigator's state.
                            val navigatorState = third as androidx.navigation.NavigatorState
                            val arguments = next.addInDefaultArgs(backStackEntry.arguments)
                            navigatorState.createBackStackEntry(next, arguments)
                        }
                    }
                }
                return null
            }
            4 -> {

                val owner = p1 as LifecycleOwner?
                // FragmentNavigator's pending operations and view-observer factory are private:
                // first pairs them.
                val domain = first as Pair<List<*>, (androidx.navigation.NavBackStackEntry) -> Any>
                val heads = domain.first
                val item = second as androidx.fragment.app.Fragment

                var headDownstream = false

                // Observing is skipped when heads already holds a pair whose first value equals
                // item.tag.
                for (downstream in heads) {
                    val up = downstream as Pair<*, *>

                    if (up.first == item.tag) {
                        headDownstream = true
                        break
                    }
                }

                if (owner != null && !headDownstream) {
                    val up = item.viewLifecycleOwner

                    val state = up.lifecycle

                    if (state.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
                        val entry = third as androidx.navigation.NavBackStackEntry

                        val observer = domain.second.invoke(entry) as androidx.lifecycle.LifecycleObserver

                        state.addObserver(observer)
                    }
                }
                return Unit
            }
            5 -> {

                // The library type of this branch is not identified: first is its static call,
                // taking the item, second and third.
                val item = p1

                val last = third

                return (first as (Any?, Any?, Any?) -> Any?).invoke(item, second, last)
            }
            6 -> {
                // first, second and third are the keys into res. A missing key stores null, but a
                // value of the wrong type throws.
                val res = p1 as Map<*, *>

                val content = com.google.accompanist.web.WebContent.NavigatorOnly

                val state = com.google.accompanist.web.WebViewState(content)

                val screenIdKey = first as String
                val tokenKey = second as String
                val pathKey = third as String

                // The state's title, last URL and view-state setters are internal to accompanist:
                // the restored values are read but only the content is set.
                val screenId = res[screenIdKey] as String?
                val modelToken = res[tokenKey] as String?
                val viewState = res[pathKey] as Bundle?

                return state
            }
            7 -> {
                // p1 selects the action. 1 opens the attachment, 2 downloads it, 3 and 4 add or
                // remove a flag, 5 and 6 show a snackbar, and 7 opens details. Any other value
                // does nothing.
                when((p1 as Number).toInt()) {
                    1 -> {
                        val thread = first as MessagesThreadFragment
                        val attachment = second as Attachment

                        thread.onOpenAttachment(attachment)
                    }
                    2 -> {
                        val thread = first as MessagesThreadFragment
                        val attachment = second as Attachment

                        // The fragment stores the file name before the download is launched.
                        thread.onDownloadAttachment(attachment)
                    }
                    3 -> {
                        val thread = first as MessagesThreadFragment

                        val data = FlagMessage(third as MessageUI)

                        thread.threadViewModel.onAction(data)
                    }
                    4 -> {
                        val thread = first as MessagesThreadFragment

                        val data = RemoveMessageFlag(third as MessageUI)

                        thread.threadViewModel.onAction(data)
                    }
                    5 -> {

                        val thread = first as MessagesThreadFragment
                        val view = thread.requireView()

                        DimensionUtils.showSnackbar(view, R.string.text_message_already_reported, true)
                    }
                    6 -> {
                        val thread = first as MessagesThreadFragment

                        val view = thread.requireView()

                        DimensionUtils.showSnackbar(view, R.string.text_message_already_resolved, true)
                    }
                    7 -> {
                        val thread = first as MessagesThreadFragment

                        val data = MessageDetails(third as MessageUI)

                        thread.threadViewModel.onAction(data)
                    }
                }

                return Unit
            }
            8 -> {

                // The text is read when this runs, not when the lambda is built.
                // NoteAdapter builds this kind with (adapter, note, holder): the note's reply is sent
                // as a message through the behaviour view model.
                val message = (third as NoteViewHolder).binding.messageInput.text.toString()
                val viewModel = (first as NoteAdapter).viewModel
                val invoker = second as NoteUI

                viewModel.handleAction(ReplyToNote(invoker, message))

                return Unit
            }
            9 -> {
                handleCause(p1 as Throwable?)
                return Unit
            }
            else -> {
                handleCause(p1 as Throwable?)
                return Unit
            }
        }
    }
}
