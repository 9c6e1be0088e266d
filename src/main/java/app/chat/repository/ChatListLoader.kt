/*
 * Fetches one page of class chat threads through safeApiCall and maps the DTO for service.userId
 * into a success or error wrapper.
 */
package app.chat.repository

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.SuccessResult
import app.util.StringUtils.orZero
import app.util.safeApiCall
import com.branelor.chat.provider.repository.remote.models.ChatListDTO

suspend fun chatListLoader(service: ChatRepository, classId: String, page: Int): Any {
    val result = safeApiCall { fetchThreadPageCoroutine(service, classId, page) }
    return if (result is SuccessResult) {
        LocalizedSuccess(service.mapper.toChatListData(result.value as ChatListDTO, service.userId))
    } else {
        // A failed result still has its payload mapped, and result.kind goes through orZero before
        // joining result.label.
        ErrorWithStringRes(
            service.mapper.toChatListData(
                result.value as ChatListDTO,
                service.userId
            ), result.label, orZero(result.kind)
        )
    }
}
