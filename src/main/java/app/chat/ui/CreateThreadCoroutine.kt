/*
 * Resolves the thread for the selected class and the given participants, then moves the view model
 * into a loaded thread, draft mode for a new conversation, or an error banner event. The selected
 * class is read when invoke runs, and invoke must be called from a coroutine.
 */
package app.chat.ui

import app.chat.usecase.StatusCodeFailure
import chatthreads.ThreadNotFound
import app.chat.usecase.ThreadSuccess
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.bralario.R
import app.flags.OneShotValue

/**
 * Looks up the chat thread for the selected class, room and participants and
 * updates the view model with the result.
 */
class CreateThreadCoroutine(private val model : MessagesThreadViewModel, private val participants : List<String>){

    suspend fun invoke(){
        val classId = model.classRepository.selectedClass.value.value.id
        when(val thread = model.findChatThread(classId, participants)){
            is ThreadSuccess ->{
                val thThread = thread.thread
                // A success result that carries no thread is handled like a failure and emits the
                // error banner.
                if (thThread != null){
                    // Pending attachments and the new-chat and draft flags are cleared before the
                    // thread is published, so the screen leaves draft mode.
                    model.pendingAttachmentsMutable.value = emptyList()
                    model.newChatCreated.value = false
                    model.isDraftMode.emit(false)
                    val threadUi = model.messageMapper.toThreadUI(thThread)
                    MessagesThreadViewModel.handleThreadUpdate(model,threadUi)

                    // Automatic translation needs both the feature flag and the thread's own
                    // translate setting.
                    val autoTranslation = model.flagManager.isEnabled("rooms-messages-translations") && threadUi.translateMessages
                    model.refreshThread(threadUi.id, autoTranslation)
                    model.refreshMessages()
                }
                else{
                    model.eventChannel.emit(OneShotValue(R.string.error_create_thread_banner_content))
                }

            }
            is ThreadNotFound ->{
                if (thread == ThreadNotFound){
                    model.isDraftMode.emit(true)
                    // An empty ThreadUI with no id or participants gives the screen a blank draft
                    // thread.
                    MessagesThreadViewModel.handleThreadUpdate(model, ThreadUI("", emptyList()))
                }

            }
            is StatusCodeFailure -> {
                model.eventChannel.emit(OneShotValue(R.string.error_create_thread_banner_content))
            }
            else ->{}
        }
    }
}
