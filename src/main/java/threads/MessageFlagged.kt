package threads

import app.chat.ui.ChatStatus

/**
 * A message of the open thread was reported; the thread screen shows its confirmation once.
 */
object MessageFlagged : ChatStatus()
