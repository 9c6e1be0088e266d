package com.branelor.app.pbis.incentives

import app.pbis.incentives.ChatThreadResult

/** The note could not be sent: no thread was found or created, or the send failed. */
class ChatThreadFailure : ChatThreadResult {
    override fun toString(): String = "Failure"
}
