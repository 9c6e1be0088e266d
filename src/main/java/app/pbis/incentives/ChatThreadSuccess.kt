/*
 * Successful ChatThreadResult carrying the thread, printed as Success(threadUI=...).
 */
package app.pbis.incentives

import app.chat.model.ThreadUI

data class ChatThreadSuccess(val threadUI: ThreadUI) : ChatThreadResult {
    override fun toString(): String = "Success(threadUI=$threadUI)"
}
