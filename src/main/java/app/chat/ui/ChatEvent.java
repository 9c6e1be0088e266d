/*
 * Empty abstract base extended by FetchMessagesEvent, ShowFailedToSendEvent and
 * ShowMaxParticipantsEvent.
 */
package app.chat.ui;

public abstract class ChatEvent {
}
