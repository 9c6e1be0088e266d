package app.chat.threadinfo

/**
 * What the thread info screen asks its view model for (ThreadInfoViewModel.handleAction).
 */
interface ThreadInfoAction

/**
 * An action that carries the arguments of its handler; each handler casts it to the kind it
 * serves (ScreenLoaded for the loader, ParticipantRecord for the syncer).
 */
interface ThreadInfoArgs : ThreadInfoAction

/**
 * What the screen reports to its view model, and what the view model sends back to the screen.
 */
interface ThreadInfoEvent : ThreadInfoArgs {
    /** The translate switch was turned to [enabled]. */
    data class TranslateToggled(val enabled: Boolean) : ThreadInfoEvent
}

/** Updates the current user's participant record of the thread; [forceRefresh] is sent as is. */
data class ParticipantRecord(val forceRefresh: Boolean) : ThreadInfoArgs

/** Reload the thread info screen. */
object RefreshThreadInfo : ThreadInfoAction

/** The screen should open the thread's attachments. */
object ShowAttachmentsEvent : ThreadInfoEvent

/** The screen should reload: the event that ThreadInfoRefresher emits. */
object SendCodeCoroutine : ThreadInfoEvent
