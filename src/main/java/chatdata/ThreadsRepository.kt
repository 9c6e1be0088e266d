package chatdata

/** The chat threads repository (remote api, local store, socket). */
typealias ThreadsRepository = app.chat.repository.ChatRepository
