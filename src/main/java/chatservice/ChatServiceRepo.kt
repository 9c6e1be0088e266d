package chatservice

import app.chat.repository2.ChatServiceHolder

/** The chat service's state, held by the app-wide [holder]. */
class ChatServiceRepo(val holder: ChatServiceHolder)
