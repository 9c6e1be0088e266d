/*
 * Routes every value of one flow collection through a single collector. The collector's `caseId`
 * picks a branch in `emit`, and `capturedFirst` and `capturedSecond` supply that branch's context.
 * Most branches filter or transform the value and pass the result on to `capturedFirst`, acting as
 * the downstream `FlowCollector`. The other branches update a button's state layer, a WebView's
 * navigation flags or view model fields in place. An unknown `caseId` runs `capturedSecond` as a
 * suspend action and then forwards the value unchanged.
 */
package app.coroutines

import android.webkit.WebView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import app.attachment.AttachmentUI
import app.chat.data.ChatThread
import app.chat.info.MessageInfoCoroutine
import app.chat.info.MessageInfoDetailsCoroutine
import app.chat.paging.ChatThreadRemoteMediator
import com.branelor.chat.provider.repository.remote.models.MessageDTO as MessageDto
import app.chat.ui.MessageUiMapper
import app.chat.ui.ThreadUpdateCoroutine
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import app.flags3.Success
import app.paging.MessageSeparatorGenerator
import app.paging.ThreadIdHolder
import app.rooms.RoomMember
import wards.WardItem
import app.school.CurrentSchoolUseCase
import app.school.model.School
import app.settings.NotificationGroup
import app.state.FilterState
import app.ui.WardItemComparator
import app.webview.NavigationState
import app.webview.WebViewEvent
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel as MessagesThreadDetailsVM
import com.branelor.chat.ui.models.MessageUI
import com.branelor.classsectionmenu.VelvoRioViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.branelor.media.settings.ui.NotificationsViewModel
import com.branelor.media.settings.ui.SettingsViewModel
import com.branelor.bralario.R
import androidx.paging.map
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import valsarex.ValsaRexProvider

/**
 * The two captured values are untyped, and each branch casts them to the types it expects. If a
 * `caseId` is paired with the wrong captured values, the cast throws ClassCastException on the
 * first emitted value, not when the object is built.
 */
class MultiCaseSuspendLambda(
    val caseId: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : FlowCollector<Any?> {
    /** The collector's body under the name its continuation frames re-enter it by. */
    suspend fun invokeSuspend(value: Any?) = emit(value)

    /**
     * Each value is handled completely inside its branch. Forwarding branches suspend on the
     * downstream `emit`, so a slow downstream also slows the upstream.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            // Press interactions add or remove ripples, the others drive the state layer
            0 -> {
                // Release and Cancel hand the original Press back to `ButtonState`, so it can find
                // the ripple that this press started.
                when (val interaction = value as Interaction) {
                    is PressInteraction.Press -> {
                        (capturedFirst as ButtonState).pressed(interaction, capturedSecond as CoroutineScope)
                    }
                    is PressInteraction.Release -> {
                        (capturedFirst as ButtonState).released(interaction.press)
                    }
                    is PressInteraction.Cancel -> {
                        (capturedFirst as ButtonState).released(interaction.press)
                    }
                    else -> {
                        // These bare casts only smart-cast the captured values for the code below,
                        // and they throw if the types differ.
                        capturedFirst as ButtonState
                        capturedSecond as CoroutineScope

                        val stateLayer = capturedFirst.stateLayer
                        // The list works like a stack: the most recently added interaction that is
                        // still active decides what the state layer shows.
                        val interactions = stateLayer.interactions
                        // An interaction type not listed here returns at once, leaving both the
                        // list and `currentInteraction` untouched.
                        when (interaction) {
                            is HoverInteraction.Enter -> interactions.add(interaction)
                            is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                            is FocusInteraction.Focus -> interactions.add(interaction)
                            is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                            is DragInteraction.Start -> interactions.add(interaction)
                            is DragInteraction.Stop -> interactions.remove(interaction.start)
                            is DragInteraction.Cancel -> interactions.remove(interaction.start)
                            else -> return
                        }
                        // Example: Hover Enter, then Focus, gives [hover, focus] and shows focus.
                        // A later Unfocus leaves [hover], so hover becomes the new top and a
                        // fade-in is launched.
                        val newInteraction = interactions.lastOrNull()
                        // Removing an entry that is not on top keeps the same top, so no animation
                        // starts.
                        if (stateLayer.currentInteraction != newInteraction) {
                            if (newInteraction != null) {
                                // The alpha is picked from the event just handled. Removal events
                                // such as Exit, Unfocus or Stop fall to else and give 0f.
                                val targetAlpha = when (interaction) {
                                    is HoverInteraction.Enter -> stateLayer.rippleAlpha.value.hoveredAlpha
                                    is FocusInteraction.Focus -> stateLayer.rippleAlpha.value.focusedAlpha
                                    is DragInteraction.Start -> stateLayer.rippleAlpha.value.draggedAlpha
                                    else -> 0f
                                }
                                // The incoming animation spec follows the new top interaction.
                                // Focus and drag use a 45 ms linear tween with no delay, and hover
                                // uses `DefaultTweenSpec`.
                                val incomingSpec = when (newInteraction) {
                                    is HoverInteraction.Enter -> DefaultTweenSpec
                                    is FocusInteraction.Focus -> TweenSpec<Float>(45, 0, LinearEasing)
                                    is DragInteraction.Start -> TweenSpec<Float>(45, 0, LinearEasing)
                                    else -> DefaultTweenSpec
                                }
                                // The fade runs in the captured scope, so `emit` returns without
                                // waiting for the animation to finish.
                                capturedSecond.launch(
                                    block = FadeInStateLayer(stateLayer, targetAlpha, incomingSpec, null)
                                )
                            } else {
                                // The outgoing animation spec follows the interaction being left.
                                // Only drag uses its own 150 ms linear tween.
                                val outgoingSpec = when (stateLayer.currentInteraction) {
                                    is HoverInteraction.Enter -> DefaultTweenSpec
                                    is FocusInteraction.Focus -> DefaultTweenSpec
                                    is DragInteraction.Start -> TweenSpec<Float>(150, 0, LinearEasing)
                                    else -> DefaultTweenSpec
                                }
                                capturedSecond.launch(
                                    block = FadeOutStateLayer(stateLayer, outgoingSpec, null)
                                )
                            }
                            // This is set only when the top changed, so the next event compares
                            // against what is now being shown.
                            stateLayer.currentInteraction = newInteraction
                        }
                    }

                }

            }
            1 -> {
                // Only the first FoldingFeature is forwarded. A layout with no fold emits nothing,
                // so downstream never receives null.
                val features = (value as WindowLayoutInfo).displayFeatures
                val foldingFeature = features.firstOrNull {
                    it is FoldingFeature
                } as FoldingFeature?
                if (foldingFeature != null) {
                    (capturedFirst as FlowCollector<Any?>).emit(foldingFeature)
                }
            }
            2 -> {
                val thread = value as ChatThread
                capturedSecond as ThreadIdHolder
                // A thread passes if its id equals the holder's UUID in string form, or if its id
                // is null. Every other thread is dropped.
                if (
                    thread.id == capturedSecond.uuid.toString() ||
                    thread.id == null
                ) {
                    (capturedFirst as FlowCollector<Any?>).emit(value)
                }
            }
            3 -> {
                // Values pass only while the filter is disabled. Values that arrive while it is
                // enabled are dropped, not held back for later.
                capturedSecond as FilterState
                if (!capturedSecond.enabled) {
                    (capturedFirst as FlowCollector<Any?>).emit(value)
                }
            }
            4 -> {
                // Events other than `PageFinished` are ignored.
                value as WebViewEvent
                if (value == WebViewEvent.PageFinished) {
                    capturedFirst as WebView
                    // History is cleared before the back and forward flags are read, so the flags
                    // describe the history as that call left it.
                    capturedFirst.clearHistory()
                    capturedSecond as NavigationState
                    capturedSecond.canGoBack.value = capturedFirst.canGoBack()
                    capturedSecond.canGoForward.value = capturedFirst.canGoForward()
                }
            }
            5 -> {
                // A null list is treated as empty, so downstream receives an empty list instead of
                // nothing.
                val mapData = (
                    value as List<MessageDto>?
                        ?: emptyList()
                    ).map { messageDto ->
                        (capturedSecond as ChatThreadRemoteMediator).mapper.toMessage(messageDto)
                    }

                (capturedFirst as FlowCollector<Any?>).emit(mapData)
            }
            6 -> {
                val latestChatThreads = value as PagingData<Any>
                capturedSecond as MessagesListViewModel
                // `PagingData.map` is applied as pages load, so `ThreadUpdateCoroutine` runs for
                // each item later, not during this call.
                val updatedThreads = latestChatThreads.map(ThreadUpdateCoroutine(capturedSecond, null))
                (capturedFirst as FlowCollector<Any?>).emit(updatedThreads)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val mapper = MessageUiMapper(capturedSecond as MessagesThreadViewModel)
                // Each item is converted to UI form first, and separators are inserted between the
                // converted items. With FULLY_COMPLETE, separators at either end are only added
                // once paging reports that end fully loaded.
                val pagingData = (value as PagingData<Any>).map { mapper(it as remote.MessageResponse) as Any }.insertSeparators(
                    TerminalSeparatorType.FULLY_COMPLETE,
                    MessageSeparatorGenerator(capturedSecond as MessagesThreadViewModel, null)
                )
                (capturedFirst as FlowCollector<Any?>).emit(pagingData)
            }
            8 -> {
                // Only `LocalizedSuccess` leads to any action. The other outcomes read
                // `result.value` and discard it.
                when (val result = value as ValueSource<*>) {
                    is LocalizedSuccess<*> -> {
                        result.value
                        capturedFirst as MessagesThreadViewModel
                        capturedSecond as Attachment
                        with(capturedFirst) {
                            // The attachment is added to the view model before the empty-text
                            // message is sent, and this order is kept within the same scope.
                            addAttachment(
                                AttachmentUI(
                                    capturedSecond.id,
                                    capturedSecond.fileName,
                                    capturedSecond.public_url,
                                    capturedSecond.mime_type,
                                    isFlagged = capturedSecond.isFlagged
                                )
                            )
                            sendMessage(message = "")
                        }
                    }
                    is ErrorWithStringRes<*> -> { result.value }
                    else -> { result.value }
                }
            }
            9 -> {
                // This case ignores the emitted value and uses the thread currently held in live
                // data. If that is null, it returns without launching anything.
                val threadState = capturedFirst as MessagesThreadDetailsVM
                val messages =
                    (threadState.threadLiveData.value as MessageUI?) ?: return
                with(threadState) {
                    // Both loaders start in `viewModelScope` and run concurrently, and they are
                    // cancelled when the view model is cleared.
                    viewModelScope.launch(block = MessageInfoDetailsCoroutine(threadState, messages, null))
                    viewModelScope.launch(block = MessageInfoCoroutine(threadState, messages, null))
                }
            }
            10 -> {
                val accounts = value as List<RoomMember>
                capturedSecond as VelvoRioViewModel
                // The current user's id is read once per emitted list. An item is marked selected
                // only when its id matches that user's id.
                val selectedId = capturedSecond.repository.currentUser.value.id

                // Example: a first name "ana" and last name "lee" give initials "AL". If either
                // name is empty, the initials are empty.
                val mappedAccounts = accounts.map { room ->
                    WardItem(
                        id = room.id,
                        name = room.first,
                        // Initials only when both first and last name are present
                        initials = if (room.first.isNotEmpty() && room.last.isNotEmpty()) {
                            (
                                "" +
                                    room.first[0] +
                                    room.last[0]
                                ).uppercase(Locale.ROOT)
                        } else {
                            ""
                        },
                        role = room.role,
                        email = room.email,
                        selected = room.id == selectedId
                    )
                }.sortedWith(WardItemComparator())

                (capturedFirst as FlowCollector<Any?>).emit(mappedAccounts)
            }
            11 -> {
                value as String
                // The `with` block makes `context` here the provider's context, which the string
                // lookups below use.
                with(capturedSecond as ValsaRexProvider) {
                    // An empty string leaves every label unchanged, keeping the previous values.
                    if (value.isNotEmpty()) {
                        with(capturedFirst as SchoolsMenuViewModel) {
                            // The title and subtitle both show the raw value.
                            title.value = value
                            subtitle.value = value
                            // This text nests two formats: the value fills `my_schools_template`,
                            // and that result fills `see_my_schools`. The other three texts
                            // receive the value directly.
                            seeMySchoolsText.value = SchoolsMenuViewModel
                                .formatString(
                                    context.getString(
                                        R.string.see_my_schools
                                    ),
                                    String.format(
                                        context.getString(
                                            R.string.my_schools_template
                                        ),
                                        value
                                    )
                                )
                            seeAllSchoolsText.value = SchoolsMenuViewModel
                                .formatString(
                                    context.getString(
                                        R.string.see_all_schools
                                    ),
                                    value
                                )
                            selectSchoolsText.value = SchoolsMenuViewModel
                                .formatString(
                                    context.getString(
                                        R.string.select_your_schools
                                    ),
                                    value
                                )
                            customizeMenuLabel.value = SchoolsMenuViewModel
                                .formatString(
                                    context.getString(
                                        R.string.customize_the_menu_by_choosing_the_schools
                                    ),
                                    value
                                )
                        }
                    }
                }
            }
            12 -> {
                // Disabled groups are removed before the mapper sees the list, and the remaining
                // groups are copied into an ArrayList for `convert`.
                val list = (value as List<NotificationGroup>)
                    .filter { it.enabled }
                capturedSecond as NotificationsViewModel
                val mappedList = capturedSecond.mapper.convert(ArrayList(list))
                (capturedFirst as FlowCollector<Any?>).emit(mappedList)
            }
            // Unlike case 12, every group is converted here, with no filter on `enabled`.
            13 -> {
                (value as List<NotificationGroup>).map { group ->
                    (capturedSecond as SettingsViewModel).mapper.convertItem(group)
                }.let {
                    (capturedFirst as FlowCollector<Any?>).emit(it)
                }
            }
            14 -> {
                capturedSecond as CurrentSchoolUseCase
                val state = value as Long

                // The schools use case is called again for every emitted state value.
                val response = capturedSecond.schoolsUseCase.invoke()
                // The first school whose `state` equals the emitted value is chosen. Example: a
                // value of 3 picks the first school with state 3.
                val result = if (response is Success<*>) {
                    (response.result as Iterable<School>).firstOrNull {
                        it.state == state
                    }
                } else {
                    null
                }

                // A failed response or a response with no matching school emits nothing, so
                // downstream only ever receives a School.
                if (result != null) {
                    capturedFirst as FlowCollector<Any?>
                    capturedFirst.emit(result)
                }
            }
            else -> {
                // Runs the action for the value, then passes the value on
                (capturedSecond as suspend (Any?) -> Any?)(value)
                (capturedFirst as FlowCollector<Any?>).emit(value)
            }
        }
    }
}
