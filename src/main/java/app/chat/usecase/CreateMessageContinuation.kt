/*
 * Builds an outgoing chat message and hands it to sendMessage. The sender comes from the
 * WardRepository's current rooms info. The id is a hex string of seconds, machine id, process id
 * and counter. The timestamp is written as UTC ISO-8601. The send result is cast to AttachResult.
 */
package app.chat.usecase

import app.chat.model.AssignmentResourceRequest
import model.Participant as ParticipantEntity
import app.chat.util.IdCounter
import app.core.MultiTask
import app.rooms.wards.WardRepository
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

suspend fun createMessage(
    multiArg: MultiTask,
    senderUserId: String,
    chatId: String,
    participants: List<MessageAttachment>?,
    chatUser: AssignmentResourceRequest?,
    shouldAnimate: Boolean
): Any? {
    val safeParticipants = participants ?: emptyList()
    // multiArg.primary must be a WardRepository, while sendMessage later reads multiArg.secondary
    // as the ChatRepository2.
    val conversation = multiArg.primary as WardRepository
    val chatUserInfoValueDTO = conversation.roomsInfo.value
    val sender = ParticipantEntity(
        id = chatUserInfoValueDTO.userId,
        userId = chatUserInfoValueDTO.userId,
        firstName = chatUserInfoValueDTO.firstName,
        lastName = chatUserInfoValueDTO.lastName,
        avatarUrl = chatUserInfoValueDTO.avatarUrl,
        participantType = chatUserInfoValueDTO.entityType
    )
    // Keeps only the low 24 bits of the shared counter so it fits six hex digits; for example,
    // 16777216 wraps to 0.
    val counter = IdCounter.counter.getAndIncrement() and 16777215
    val timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime()
    // UTC with a literal Z and milliseconds padded to three digits, so 7 ms is written .007.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
    // Whole seconds since the epoch, written as up to eight hex digits.
    val secs = Date().time / 1000
    val secsStr = java.lang.Long.toHexString(secs)
    val machineId = IdCounter.machineId
    val machineIdStr = Integer.toHexString(machineId)
    val processId = IdCounter.processId.toInt()
    val processIdStr = Integer.toHexString(processId)
    val counterStr = Integer.toHexString(counter)
    // Zero-padded hex id: seconds, machine id, process id, counter
    val sb = StringBuilder()
    // Each substring pads its field with leading zeros to a fixed width; for example, a 7-digit
    // secsStr "1abcdef" gets one zero and becomes "01abcdef".
    sb.append("00000000".substring(0, 8 - secsStr.length))
    sb.append(secsStr)
    sb.append("000000".substring(0, 6 - machineIdStr.length))
    sb.append(machineIdStr)
    sb.append("0000".substring(0, 4 - processIdStr.length))
    sb.append(processIdStr)
    sb.append("000000".substring(0, 6 - counterStr.length))
    sb.append(counterStr)
    val s = sb.toString()
    val clientSideId = s
    val value = simpleDateFormat.format(timestamp)
    val entityRef = if (chatUser == null) {
        AssignmentResourceRequest()
    } else {
        chatUser
    }
    // The client-side id fills both id slots. Status 1 is the value before sending, and
    // sendMessage replaces it with 3 on success or 2 on failure.
    val message = Message(
        clientSideId,
        clientSideId,
        senderUserId,
        value,
        sender,
        entityRef,
        safeParticipants,
        chatId,
        status = 1
    )
    return sendMessage(multiArg, message, shouldAnimate) as AttachResult
}
