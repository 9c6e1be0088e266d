package lambdas

import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import attachments.Attachment
import app.bralario.binding.MessagesThreadBinding
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.core.ui.BaseFragment
import com.branelor.bralario.R
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import app.chat.ui.FlagMessage
import app.chat.ui.MessageDetails
import app.chat.ui.RemoveMessageFlag
import input.InputFragment
import input.InputSubmitted
import input.InputViewModel
import java.util.concurrent.CancellationException
import model.InputTarget
import navigation.NavigationUtils
import ui.ViewUtils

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

                val action = second as r5.i_2
                (action.c as kotlinx.coroutines.channels.Channel<Any?>).close(cause)

                // Hand every element still queued to the undelivered-element handler.
                do {
                    // The loop stops when the queue yields null or a failed result. Both count
                    // as nothing left to deliver.
                    var next: Any? = (action.c as kotlinx.coroutines.channels.Channel<Any?>).tryReceive().getOrNull()

                    val delivered = if (next == null) null else {
                        (third as (Any?, Throwable?) -> Any?).invoke(next, cause)
                        Unit
                    }
                } while (delivered != null)
            }
            9 -> {
                if (first !== dv.g_2.l) {
                    (second as dv.e_2).B
                    a9.u_2.w(third)
                    throw NullPointerException()
                }
            }
            else -> {
                val onUndelivered = first as (Any?) -> Any?
                val context = third as kotlin.coroutines.CoroutineContext
                val exception = lu.a_2.m(onUndelivered, second, null)
                // Only a non-null result from lu.a_2.m is reported to context.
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
                val item = third as Participant

                // With an owner, the callback is removed automatically once that lifecycle is
                // destroyed. DisposeLambda(1, item) is returned as the disposal handle.
                sender.addCallback(owner, item)

                return DisposeLambda(1, item)
            }
            1 -> {

                // flag keeps v and the consumed amount r in the same sign. For example, flag -1
                // and v 10 call scrollBy(-10). A return of -4 gives r 4, and since 4 < 10 the animation
                // is cancelled.
                val flag = if ((first as t.f_2).f) 1f else -1f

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
                            val navigatorState = navigator.b()
                            val arguments = next.addInDefaultArgs(backStackEntry.arguments)
                            navigatorState.createBackStackEntry(next, arguments)
                        }
                    }
                }
                return null
            }
            4 -> {

                val owner = p1 as LifecycleOwner?
                val domain = first as g4.l_2
                val heads = domain.g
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

                        val observer = domain.i.invoke(entry) as androidx.lifecycle.LifecycleObserver

                        state.addObserver(observer)
                    }
                }
                return Unit
            }
            5 -> {

                val item = p1 as h4.g0_2

                val last = third as h4.b2_2

                return h4.h2_2.a(first as h4.h2_2, item, second as h4.b2_2, last)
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

                val screenId = res[screenIdKey] as String?
                state.d.setValue(screenId)
                val modelToken = res[tokenKey] as String?
                state.a.setValue(modelToken)
                state.g = res[pathKey] as Bundle?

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

                        NavigationUtils.navigate(
                            androidx.navigation.fragment.NavHostFragment.findNavController(thread),
                            com.launchdarkly.sdk.android.i0_2.e(arrayOf(attachment)),
                            0
                        )
                    }
                    2 -> {
                        val thread = first as MessagesThreadFragment
                        val attachment = second as Attachment

                        // The file name is stored before the download is launched.
                        thread.pendingFileName = attachment.fileName

                        ViewUtils.launchDownload(thread.downloadLauncher, attachment.url, attachment.mimeType)
                    }
                    3 -> {
                        val thread = first as MessagesThreadFragment

                        val data = FlagMessage(third as MessageUI)

                        thread.getThreadViewModel().onEvent(data)
                    }
                    4 -> {
                        val thread = first as MessagesThreadFragment

                        val data = RemoveMessageFlag(third as MessageUI)

                        thread.getThreadViewModel().onEvent(data)
                    }
                    5 -> {

                        val thread: BaseFragment<*> = first as MessagesThreadFragment
                        val view = (thread.getBinding() as MessagesThreadBinding).root

                        ViewUtils.showSnackbar(view, R.string.text_message_already_reported, true, 12)
                    }
                    6 -> {
                        val thread: BaseFragment<*> = first as MessagesThreadFragment

                        val view = (thread.getBinding() as MessagesThreadBinding).root

                        ViewUtils.showSnackbar(view, R.string.text_message_already_resolved, true, 12)
                    }
                    7 -> {
                        val thread = first as MessagesThreadFragment

                        val data = MessageDetails(third as MessageUI)

                        thread.getThreadViewModel().onEvent(data)
                    }
                }

                return Unit
            }
            8 -> {

                // The text is read when this runs, not when the lambda is built.
                val message = (third as InputFragment).binding.inputField.text.toString()
                val viewModel = first as InputViewModel
                val invoker = second as InputTarget

                viewModel.events.value = InputSubmitted(invoker, message)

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
