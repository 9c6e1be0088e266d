/*
 * Sends a PBIS behavior note into a chat thread for a ward, and creates the thread first when none
 * is found. sendChatMessage asks FindChatThreadUseCase for a thread shared by the owner and the
 * given participants. On success it posts the note there. On NotFound it asks
 * CreateChatThreadUseCase for a new thread and posts there. Any other outcome yields
 * ChatThreadFailed. The note text comes from buildBehaviorNote and travels as an
 * AssignmentResourceRequest keyed by the ward id.
 */
package app.pbis.incentives

import app.chat.model.AssignmentResourceRequest
import app.chat.model.ResourceType
import app.chat.send.CreateChatThreadUseCase
import app.chat.send.SendMessageUseCase
import app.chat.usecase.CreateThreadResult
import app.chat.usecase.FindChatThreadUseCase
import app.chat.usecase.ThreadResult
import app.pbis.model.SendChatMessageParams
import app.rooms.wards.WardRepository
import app.velvorio.DispatchersProvider
import java.text.SimpleDateFormat
import java.util.Date

class ChatThreadHandler(
    private val roomsInfoRepository: WardRepository,
    private val findChatThreadUseCase: FindChatThreadUseCase,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val dispatchersProvider: DispatchersProvider
) : ChatThreadHandlerContract {

    override suspend fun sendChatMessage(
        params: SendChatMessageParams,
        ownerId: String,
        ownerName: String,
        wardName: String
    ): ChatThreadResult {
        // The participant ids are copied into a list that both the lookup and the creation call
        // receive, so the thread that is searched for and the one that is created have the same
        // members.
        val participantIds = params.participants.ids.toList()
        // The thread is looked up in the class it belongs to: the owner's (the class id).
        val roomId = ownerId

        val findingThreadResult = findChatThreadUseCase(
            ownerId = ownerId,
            roomId = roomId,
            participantIds = participantIds
        )

        return when (findingThreadResult) {
            is ThreadResult.Success -> {
                // The note is sent to the found thread's id.
                val threadId = findingThreadResult.threadUI?.id ?: ""
                val resourceType = ResourceType.RESOURCE_TYPE_PBIS
                val note = buildBehaviorNote(wardName, params.behaviorName)
                val assignmentRef =
                    AssignmentResourceRequest(
                        id = params.wardId,
                        description = note,
                        type = resourceType
                    )

                // The send's result is not inspected; the value returned depends only on the
                // lookup outcome.
                sendMessageUseCase(
                    threadId = threadId,
                    ownerName = ownerName,
                    assignmentResourceRequest = assignmentRef,
                    shouldUploadFile = false
                )
                ChatThreadSuccess(threadUI = findingThreadResult.threadUI!!)
            }

            ThreadResult.NotFound -> {
                // Creation reuses the owner and the participants but takes no room id.
                val createThreadResult = createChatThreadUseCase(
                    ownerId = ownerId,
                    participantIds = participantIds
                )

                // Only a ThreadSuccess from creation leads to a send; any other creation result
                // returns ChatThreadFailed without sending anything.
                if (createThreadResult is CreateThreadResult.ThreadSuccess) {
                    val resourceType = ResourceType.RESOURCE_TYPE_PBIS
                    val note = buildBehaviorNote(wardName, params.behaviorName)
                    val assignmentRef =
                        AssignmentResourceRequest(
                            id = params.wardId,
                            description = note,
                            type = resourceType
                        )

                    sendMessageUseCase(
                        threadId = createThreadResult.threadUI.id,
                        ownerName = ownerName,
                        assignmentResourceRequest = assignmentRef,
                        shouldUploadFile = false
                    )
                    ChatThreadSuccess(threadUI = createThreadResult.threadUI)
                } else {
                    ChatThreadFailed()
                }
            }

            else -> ChatThreadFailed()
        }
    }

    private fun buildBehaviorNote(
        wardName: String,
        behaviorName: String,
    ): String {
        // The date is the current time in MM/dd/yy form, using the default locale and time zone; a
        // new formatter is built on each call.
        val date = SimpleDateFormat("MM/dd/yy").format(Date())
        // The behavior name sits inside escaped double quotes with one space on each side, so a
        // behavior named Kind appears as quote, space, Kind, space, quote.
        return "Behavior note for $wardName on $date: \" $behaviorName \""
    }
}
