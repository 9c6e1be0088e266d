package app.chat.paging

import app.mapper.DataMapper

/**
 * Loads a chat thread's messages from the backend into the local store for its paged list; the
 * mapper turns the loaded message DTOs into domain messages.
 */
class ChatThreadRemoteMediator(val mapper: DataMapper)
