package com.branelor.attachments

import androidx.lifecycle.MutableLiveData
import app.attachment.AttachmentUI
import app.core.coroutines.BaseViewModel

/**
 * The attachment viewer's state: the attachment shown, all the attachments it can move between,
 * and whether there is a next or previous one.
 */
class AttachmentViewViewModel : BaseViewModel() {

    val attachmentUI = MutableLiveData<AttachmentUI>()

    val attachmentList = MutableLiveData<List<AttachmentUI>>(emptyList())

    val canGoNext = MutableLiveData(false)

    val canGoPrevious = MutableLiveData(false)

    /** Shows the next attachment, if there is one. */
    fun next() = move(1)

    /** Shows the previous attachment, if there is one. */
    fun previous() = move(-1)

    private fun move(step: Int) {
        val list = attachmentList.value.orEmpty()
        val position = list.indexOf(attachmentUI.value) + step
        if (position !in list.indices) return
        attachmentUI.value = list[position]
        canGoNext.value = position < list.size - 1
        canGoPrevious.value = position > 0
    }
}
