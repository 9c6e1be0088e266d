package chatlocal

/** The local store of message threads. */
typealias ThreadDao = chatlocal.MessagesThreadDao
