/*
 * Sends a message through the ChatRepository2 in _args.primary without saving it first. On success
 * it stores it with status 3 and returns SuccessState; otherwise it stores status 2 and returns
 * SendFailure.
 */
package app.chat.usecase

import app.chat.repository.ChatRepository2
import app.core.SendCodeCoroutine
import app.flags.LocalizedSuccess
import app.flags.ValueSource

suspend fun updateMessageStatus(_args: SendCodeCoroutine, message: com.branelor.chat.provider.domain.models.Message, shouldAnimate: Boolean): Any {
    val repository = _args.primary as ChatRepository2
    val resp = repository.sendMessage(message, shouldAnimate) as ValueSource;
    if (resp is LocalizedSuccess) {
        val updated = message.copy(status = 3)
        repository.saveMessage(updated)
        return SuccessState.instance
    }
    val updated2 = message.copy(status = 2)
    repository.saveMessage(updated2)
    return SendFailure()
}
