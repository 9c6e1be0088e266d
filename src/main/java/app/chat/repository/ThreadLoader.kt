/*
 * Loads one chat thread through safeApiCall and maps it with threadMapper for service.userId into
 * a success or error wrapper.
 */
package app.chat.repository

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.SuccessResult
import app.util.StringUtils.orZero
import app.util.safeApiCall
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO

suspend fun threadLoader(service: ChatRepository, threadId: String): Any {
    val result = safeApiCall { fetchThreadCoroutine(service, threadId) }
    return if (result is SuccessResult) {
        LocalizedSuccess(service.threadMapper.toChatThread(result.value as ChatThreadDTO, service.userId))
    } else {
        // The error path casts the payload as nullable, so a missing body still reaches
        // toChatThread with the label and orZero kind.
        ErrorWithStringRes(
            service.threadMapper.toChatThread(
                result.value as ChatThreadDTO?,
                service.userId
            ), result.label, orZero(result.kind)
        )
    }
}
