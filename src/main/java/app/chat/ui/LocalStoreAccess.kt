package app.chat.ui

import app.mapper.DataMapper
import chatlocal.MessageLocalDataSource
import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** A message as the local store keeps it (the mapper's shared conversion). */
internal fun DataMapper.toMessageEntity(message: Message) = DataMapper.toMessageEntity(message)

/** The dispatcher the local store's writes run on: the IO pool. */
internal val MessageLocalDataSource.dispatcher: CoroutineDispatcher get() = Dispatchers.IO
