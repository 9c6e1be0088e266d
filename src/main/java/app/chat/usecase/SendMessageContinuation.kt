/*
 * Saves the message locally, then sends it through the ChatRepository2 in _args.secondary. On
 * success it saves it again with status 3 and returns SuccessObject; otherwise it saves status 2
 * and returns AttachFailure.
 */
package app.chat.usecase

import app.chat.repository.ChatRepository2
import app.core.MultiTask
import app.flags.LocalizedSuccess
import app.flags.ValueSource

suspend fun sendMessage(_args: MultiTask, message: com.branelor.chat.provider.domain.models.Message, shouldAnimate: Boolean): Any {
    val repository = _args.secondary as ChatRepository2
    repository.saveMessage(message)
    val resp = repository.sendMessage(message, shouldAnimate) as ValueSource;
    if (resp is LocalizedSuccess) {
        val updated = message.copy(status = 3)
        repository.saveMessage(updated)
        return SuccessObject.instance
    }
    val updated2 = message.copy(status = 2)
    repository.saveMessage(updated2)
    return AttachFailure()
}
