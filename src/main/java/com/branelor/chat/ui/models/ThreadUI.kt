package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.chat.ParticipantUI
import kotlinx.parcelize.Parcelize

/**
 * A chat thread as the thread screens show it. An empty [id] is a draft thread not yet created on
 * the server.
 */
@Keep
@Parcelize
data class ThreadUI(
    val id: String,
    val participants: List<ParticipantUI>,
    val wards: String = "",
    val threadType: String = "",
    val lastMessageReadAt: Long = 0L,
    val title: String = "",
    val translateMessages: Boolean = false,
    val showTranslateBanner: Boolean = false
) : Parcelable {

    // A thread with three or more participants (the current user included) is a group chat, as
    // in the thread list.
    val isGroupChat: Boolean
        get() = participants.size >= 3

    val isBroadcast: Boolean
        get() = threadType == "THREAD_TYPE_BROADCAST"

    /**
     * The title when the thread has one, else the participants' names.
     */
    fun threadName(): String =
        title.ifBlank { participants.joinToString { it.fullName.trim() } }
}
