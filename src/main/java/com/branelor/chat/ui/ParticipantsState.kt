package com.branelor.chat.ui

/** Whether the user may write in the open thread; the sender box is active only in [CanMessage]. */
sealed class ParticipantsState {
    object CanMessage : ParticipantsState()
}
