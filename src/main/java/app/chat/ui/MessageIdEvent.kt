/*
 * A chat status that carries the id of one message.
 */
package app.chat.ui

class MessageIdEvent(val messageId: String): ChatStatus()
