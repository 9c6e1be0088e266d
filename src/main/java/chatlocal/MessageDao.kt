package chatlocal

/** The local store of chat messages. */
typealias MessageDao = chatlocal.MessageLocalDataSource
