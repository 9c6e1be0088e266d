package com.branelor.chat.provider.repository.local

import androidx.room.RoomDatabase
import chatlocal.MessageLocalDataSource
import chatlocal.MessagesThreadDao
import chatlocal.RemoteKeysDao

/** The chat store on the device ("messages_list.db"): messages, threads, participants, page keys. */
abstract class MessagesListDB : RoomDatabase() {
    abstract fun messageLocalDataSource(): MessageLocalDataSource
    abstract fun messagesThreadDao(): MessagesThreadDao
    abstract fun remoteKeysDao(): RemoteKeysDao
}
