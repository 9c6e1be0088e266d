/*
 * Implements the chat store on SQLite through Room's open helper. Six tables hold generic rows:
 * each record is Gson JSON under a unique key, with a group column for filtering and a text sort
 * column for ordering, while chats keeps one column per field. The three DAO objects write through
 * put, which replaces any row with the same key, and read through rows, which deserializes the
 * json column. Messages are joined to their sender and read receipts at read time.
 */
package com.branelor.chat.provider.repository.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.chat.database.LastMessageReadAtEntity
import app.chat.participants.ParticipantEntity
import app.chat.participants.ThreadParticipantCrossRef
import app.chat.threads.LocalChatThread
import chatlocal.MessageLocalDataSource
import chatlocal.MessagesThreadDao
import chatlocal.RemoteKeys
import chatlocal.RemoteKeysDao
import com.google.gson.Gson
import entity.ChatThreadEntity
import entity.MessageEntity
import entity.MessageWithDetails
import entity.ParticipantRecord
import entity.ReadReceiptEntity
import model.Participant
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat store on the device, as Room would build MessagesListDB: the "chats" entity with its
 * columns, and one table per other stored type (not Room entities), each row the record's JSON under
 * its key, its thread (or class) and its sort value; the DAOs' queries run over those rows.
 */
@Suppress("UNCHECKED_CAST")
class MessagesListDB_Impl : MessagesListDB() {

    private val gson = Gson()

    /** The paging sources handed out; every write invalidates them, as Room's tracker would. */
    private val sources = CopyOnWriteArrayList<PagingSource<*, *>>()

    /**
     * Room's tracker gets all seven table names and no shadow tables or views; the paging sources
     * here are invalidated by changed().
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES.toTypedArray())

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                (TABLES - CHATS).forEach {
                    // Generic layout: with put's replace on conflict, a second row with the same
                    // key overwrites the first; grp holds the thread, class or message id that
                    // queries filter on; sort is TEXT and compared by characters, so under DESC
                    // "20" comes before "100".
                    db.execSQL("CREATE TABLE IF NOT EXISTS `$it` (`key` TEXT NOT NULL PRIMARY KEY, `grp` TEXT NOT NULL, `sort` TEXT NOT NULL, `json` TEXT NOT NULL)")
                }
                // The one @Entity of the store (entity.ChatThreadEntity), with its own columns.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT, `term_id` TEXT, `class_id` TEXT, `channel` TEXT, " +
                        "`title` TEXT, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT, `last_message_send_at` TEXT, " +
                        "`unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, " +
                        "`flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT, `sent_by` TEXT, `thread_type` TEXT, " +
                        "`last_message_read_at` INTEGER NOT NULL, `show_translate_banner` INTEGER NOT NULL, PRIMARY KEY(`chatThreadId`))"
                )
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = HashMap()

    /**
     * Empties all seven tables, chats included, then invalidates the paging sources once.
     */
    override fun clearAllTables() {
        TABLES.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
        changed()
    }

    // ---- rows ----

    private fun put(table: String, key: String, group: String, sort: String, value: Any) {
        val values = ContentValues().apply {
            put("key", key); put("grp", group); put("sort", sort); put("json", gson.toJson(value))
        }
        // The whole row of an existing key is overwritten, grp and sort included; inserting a
        // message again with the same messageId moves it to its new thread and createdAt.
        openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
        changed()
    }

    /**
     * Reads the json column of the rows matching where, binding args to its ? marks in order, and
     * decodes each into type; because args is a vararg, order can only be passed by name. The
     * defaults give every row, highest sort first.
     */
    private fun <T> rows(table: String, type: Class<T>, where: String = "1", vararg args: String, order: String = "`sort` DESC"): List<T> =
        openHelper.readableDatabase.query("SELECT `json` FROM `$table` WHERE $where ORDER BY $order", args).use { c ->
            generateSequence { if (c.moveToNext()) gson.fromJson(c.getString(0), type) else null }.toList()
        }

    private fun delete(table: String, where: String, vararg args: String) {
        openHelper.writableDatabase.delete(table, where, args)
        changed()
    }

    /**
     * An invalidated source removes itself from sources through its callback; the copy-on-write
     * list allows that removal while forEach is still iterating.
     */
    private fun changed() = sources.forEach { it.invalidate() }

    /** A source of the rows [read] gives, by offset, dropped from the list once invalid. */
    private fun <T : Any> pagingSource(read: () -> List<T>): PagingSource<Int, T> =
        object : PagingSource<Int, T>() {
            // Each load re-reads the whole list and slices it, the key being the offset of the
            // page start. With 45 rows and loadSize 20: refresh from null gives rows 0 to 19 with
            // nextKey 20; append from 40 gives rows 40 to 44 with nextKey null; prepend from 20
            // gives rows 0 to 19 with prevKey null.
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
                val all = read()
                val key = (params.key ?: 0).coerceIn(0, all.size)
                val start = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
                val end = if (params is LoadParams.Prepend) key else minOf(all.size, start + params.loadSize)
                return LoadResult.Page(all.subList(start, end), if (start == 0) null else start, if (end >= all.size) null else end)
            }

            // Restarts half an initial load before the anchor; anchor 50 with initialLoadSize 60
            // gives key 20, and anchors below 30 give 0.
            override fun getRefreshKey(state: PagingState<Int, T>): Int? =
                state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
        }.also { source -> sources += source; source.registerInvalidatedCallback { sources -= source } }

    /**
     * Suffix "/" + createdBy matches both the global row "/userId" and each "threadId/userId" row;
     * the row of the message's own thread wins, otherwise the first match, otherwise null.
     */
    private fun message(entity: MessageEntity): MessageWithDetails {
        val sender = rows(PARTICIPANTS, ParticipantRecord::class.java, "`key` LIKE ?", "%/" + entity.createdBy)
            .let { found -> found.firstOrNull { it.threadId == entity.chatThreadId } ?: found.firstOrNull() }
        return MessageWithDetails(entity, sender, rows(RECEIPTS, ReadReceiptEntity::class.java, "`grp` = ?", entity.messageId))
    }

    // ---- DAOs ----

    private val localDataSource = object : MessageLocalDataSource(this) {
        // Grouped by thread and sorted by the createdAt text, so a thread's messages come highest
        // createdAt first.
        override suspend fun insert(message: MessageEntity) =
            put(MESSAGES, message.messageId, message.chatThreadId, message.createdAt, message)

        // Key "/" + userId with an empty group keeps these rows out of threadParticipants while
        // message() still finds them as senders.
        override suspend fun insertParticipants(participants: List<Participant>) = participants.forEach {
            val record = ParticipantRecord(it.userId, "", it.id, it.firstName, it.lastName, it.email, it.avatarUrl, it.participantType, it.wards, it.translateMessages)
            put(PARTICIPANTS, "/" + it.userId, "", "", record)
        }

        override suspend fun insertChatThreads(threads: List<LocalChatThread>) =
            threads.forEach { put(THREADS, it.threadId, it.classId, it.lastMessageAt, it) }

        // Key threadId/userId keeps one row per user in each thread; the thread id as group is
        // what threadParticipants filters on.
        override suspend fun insertThreadParticipants(participants: List<ParticipantEntity>) = participants.forEach {
            val record = ParticipantRecord(it.userId, it.threadId, it.id, it.firstName, it.lastName, it.email, it.avatarUrl, it.role, it.wards, null)
            put(PARTICIPANTS, it.threadId + "/" + it.userId, it.threadId, "", record)
        }

        /** The store links a thread to its participants only by their rows, which stay; it keeps no other link to drop. */
        override suspend fun deleteRemoteKeys(crossRefs: List<ThreadParticipantCrossRef>) = Unit

        override suspend fun threadParticipants(threadId: String): List<ParticipantEntity> =
            rows(PARTICIPANTS, ParticipantRecord::class.java, "`grp` = ?", threadId).map {
                ParticipantEntity(it.participantId, threadId, it.userId, it.firstName.orEmpty(), it.lastName.orEmpty(), it.participantType.orEmpty(),
                    it.email.orEmpty(), it.avatarUrl.orEmpty(), it.wards.orEmpty(), true)
            }

        override fun threadsPagingSource(classId: String): PagingSource<Int, LocalChatThread> =
            pagingSource { rows(THREADS, LocalChatThread::class.java, "`grp` = ?", classId) }

        // Replacing on a chatThreadId conflict overwrites the whole chats row; wards goes through
        // mapper.fromList into its TEXT column.
        override fun insertChat(chat: ChatThreadEntity) {
            val values = ContentValues().apply {
                put("chatThreadId", chat.chatThreadId); put("term_id", chat.termId); put("class_id", chat.classId)
                put("channel", chat.channel); put("title", chat.title); put("attachment_count", chat.attachmentCount)
                put("last_message_content", chat.lastMessageContent); put("last_message_send_at", chat.lastMessageSendAt)
                put("unread_messages", chat.unreadMessages); put("unread_messages_count", chat.unreadMessagesCount)
                put("total_participants", chat.totalParticipants); put("flagged_message", chat.flaggedMessage)
                put("flagged", chat.flagged); put("wards", mapper.fromList(chat.wards)); put("sent_by", chat.sentBy)
                put("thread_type", chat.threadType); put("last_message_read_at", chat.lastMessageReadAt)
                put("show_translate_banner", chat.showTranslateBanner)
            }
            openHelper.writableDatabase.insert(CHATS, SQLiteDatabase.CONFLICT_REPLACE, values)
            changed()
        }
    }

    private val threadDao = object : MessagesThreadDao {
        override val db get() = this@MessagesListDB_Impl

        override suspend fun getMessage(messageId: String): MessageWithDetails? =
            rows(MESSAGES, MessageEntity::class.java, "`key` = ?", messageId).firstOrNull()?.let { message(it) }

        // Each message is rewritten through insert with empty translation fields, replacing its
        // own row and invalidating the sources once per message.
        override suspend fun clearTranslations(threadId: String) =
            rows(MESSAGES, MessageEntity::class.java, "`grp` = ?", threadId)
                .forEach { localDataSource.insert(it.copy(translationContent = "", translationLanguage = "")) }

        // Removes only the thread's message rows; its thread, participant, receipt and read-at
        // rows stay.
        override suspend fun deleteThread(threadId: String) = delete(MESSAGES, "`grp` = ?", threadId)

        override suspend fun getMessageIds(threadId: String): List<String> =
            rows(MESSAGES, MessageEntity::class.java, "`grp` = ?", threadId).map { it.messageId }

        // One delete per id, each invalidating the sources; an id stored under another thread is
        // left alone.
        override suspend fun deleteMessages(threadId: String, messageIds: List<String>) =
            messageIds.forEach { delete(MESSAGES, "`grp` = ? AND `key` = ?", threadId, it) }

        override fun getMessagesPagingSource(threadId: String): PagingSource<Int, MessageWithDetails> =
            pagingSource { rows(MESSAGES, MessageEntity::class.java, "`grp` = ?", threadId).map { message(it) } }

        // Re-puts the thread row with the new isRead; an unknown thread id matches no row, so
        // nothing is written.
        override suspend fun updateReadStatus(isRead: Boolean, threadId: String) =
            rows(THREADS, LocalChatThread::class.java, "`key` = ?", threadId)
                .forEach { localDataSource.insertChatThreads(listOf(it.copy(isRead = isRead))) }

        override fun insertLastMessageReadAt(entity: LastMessageReadAtEntity) =
            put(READ_AT, entity.threadId + "/" + entity.userId, entity.threadId, entity.lastMessageReadAt.toString(), entity)

        // The key is the message id plus "/" with an empty user, so each message keeps one receipt
        // row and a later call replaces it.
        override fun insertReadReceipt(messageId: String, readAt: Long) =
            put(RECEIPTS, "$messageId/", messageId, readAt.toString(), ReadReceiptEntity(messageId, "", readAt))

        // Changes one column of the chats row in place, unlike the other writes, which replace
        // whole rows.
        override suspend fun updateShowTranslateBanner(show: Boolean, threadId: String) =
            openHelper.writableDatabase.execSQL("UPDATE chats SET show_translate_banner = ? WHERE chatThreadId = ?", arrayOf<Any>(show, threadId))
    }

    private val keysDao = object : RemoteKeysDao {
        // A thread with no stored keys gets a new RemoteKeys with both other fields null, so this
        // never returns null.
        override suspend fun getRemoteKey(threadId: String): RemoteKeys =
            rows(REMOTE_KEYS, RemoteKeys::class.java, "`key` = ?", threadId).firstOrNull() ?: RemoteKeys(threadId, null, null)

        override suspend fun insert(keys: RemoteKeys) = put(REMOTE_KEYS, keys.threadId, keys.threadId, "", keys)
    }

    override fun messageLocalDataSource(): MessageLocalDataSource = localDataSource

    override fun messagesThreadDao(): MessagesThreadDao = threadDao

    override fun remoteKeysDao(): RemoteKeysDao = keysDao

    companion object {
        const val THREADS = "chat_threads"
        const val MESSAGES = "messages"
        const val PARTICIPANTS = "participants"
        const val REMOTE_KEYS = "remote_keys"
        const val CHATS = "chats"
        const val READ_AT = "last_message_read_at"
        const val RECEIPTS = "ReadReceiptEntity"
        /**
         * clearAllTables and the tracker use this list, and onCreate builds every entry but chats
         * as a generic table, so a name added here gets that layout.
         */
        val TABLES = listOf(THREADS, MESSAGES, PARTICIPANTS, REMOTE_KEYS, CHATS, READ_AT, RECEIPTS)
    }
}
