/*
 * Describes a message flag's status, reporter and resolution, with defaults for an open,
 * unresolved flag, and derives from them whether a given user should see the flag or its
 * resolution.
 */
package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import flag.MessageFlagStatus
import flag.ResolutionType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlagDetailsUI(
    val status: MessageFlagStatus = MessageFlagStatus.MESSAGE_FLAG_STATUS_OPEN,
    val messageFlagId: String = "",
    val reportedBy: ReporterUI = ReporterUI(),
    val resolvedAt: String = "",
    val resolutionType: ResolutionType = ResolutionType.RESOLUTION_TYPE_UNRESOLVED,
) : Parcelable {
    val isOpen get() = status == MessageFlagStatus.MESSAGE_FLAG_STATUS_OPEN
    private val isClosed get() = status == MessageFlagStatus.MESSAGE_FLAG_STATUS_CLOSED
    val isResolved get() = resolutionType == ResolutionType.RESOLUTION_TYPE_RESOLVED
    val isUnresolved get() = !isResolved
    fun isFlaggedByMe(userId: String): Boolean = userId == reportedBy.userId
    /**
     * True only for an open, unresolved flag that the given user reported; every other
     * combination, including closed and resolved, gives false.
     */
    fun isFlagVisible(userId: String): Boolean =
        when {
            isOpen && isUnresolved && isFlaggedByMe(userId) -> true
            isClosed && isResolved -> false
            else -> false
        }
    /**
     * Shown only to the reporter once the flag is both closed and resolved, so an open but
     * resolved flag shows neither the flag nor the resolution.
     */
    fun isResolutionVisible(userId: String): Boolean = isClosed && isResolved && isFlaggedByMe(userId)
}
