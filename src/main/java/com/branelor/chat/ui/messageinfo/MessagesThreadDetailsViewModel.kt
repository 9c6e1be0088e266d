/*
 * Holds the state for the message details screen as private mutable LiveData exposed read-only.
 * The fragment sets the message first, reacts to it, and then sets the attachment and participant
 * lists, which its observers pass to the list adapters.
 */
package com.branelor.chat.ui.messageinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.ParticipantUI as Participant
import app.attachment.AttachmentUI
import app.core.coroutines.BaseViewModel
import com.branelor.chat.ui.models.MessageUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.chat.ui.MessageMapper
import app.chat.repository.ChatRepository2

@HiltViewModel
class MessagesThreadDetailsViewModel @Inject constructor(
    private val repository: ChatRepository2,
    private val messageThreadMapper: MessageMapper
): BaseViewModel() {
    private val threadData: MutableLiveData<MessageUI?> = MutableLiveData(null)
    val threadLiveData: LiveData<MessageUI?> = threadData

    private val attachmentsData: MutableLiveData<List<AttachmentUI>> = MutableLiveData(emptyList())
    val attachmentsLiveData: LiveData<List<AttachmentUI>> = attachmentsData

    private val participantsData: MutableLiveData<List<Participant>> = MutableLiveData(emptyList())
    val participantsLiveData: LiveData<List<Participant>> = participantsData

    private val loadingData: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loadingData

    private val errorData: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorLiveData: LiveData<Boolean> = errorData

    fun setThreadData(item: MessageUI) {
        // Set synchronously through value, so this must be called on the main thread, and
        // observers see the message at once.
        this.threadData.value = item
    }

    fun setThreadsData(list: List<Participant>) {
        // postValue can be called from any thread but delivers later on the main thread; if
        // several posts come before delivery, only the last list is seen.
        this.participantsData.postValue(list)
    }

    fun setAttachmentsData(list: List<AttachmentUI>) {
        this.attachmentsData.postValue(list)
    }
}
