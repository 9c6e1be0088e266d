package app.chat.ui

/**
 * An action of the thread screen, handled by MessagesThreadViewModel.onAction: send, translate,
 * show the original, flag, remove a flag, open the details or the failed-message options, and
 * the send failures.
 */
abstract class ThreadScreenAction
