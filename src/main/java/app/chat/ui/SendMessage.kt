/*
 * A ThreadScreenAction that carries the text of a message to send.
 */
package app.chat.ui


data class SendMessage(val message: String) : ThreadScreenAction()
