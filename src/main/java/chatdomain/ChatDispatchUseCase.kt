package chatdomain

import app.chat.repository.ChatRepository2
import app.chat.usecase.ThreadUseCases
import app.velvorio.SqlQueryFactory
import dispatchers.DispatchersProvider

/**
 * The thread use cases of the chat repository. They run on the chat's own dispatchers
 * (SqlQueryFactory), so the dispatchers handed in by the caller are not needed.
 */
@Suppress("UNUSED_PARAMETER")
fun ChatDispatchUseCase(repository: ChatRepository2, dispatchers: DispatchersProvider): ThreadUseCases =
    ThreadUseCases(repository, SqlQueryFactory)
