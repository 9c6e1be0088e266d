package app.pbis.incentives

/** The outcome of sending a behaviour note to the teacher as a chat message. */
interface ChatThreadResult

/** The handler's name for a failed send. */
typealias ChatThreadFailed = com.branelor.app.pbis.incentives.ChatThreadFailure
