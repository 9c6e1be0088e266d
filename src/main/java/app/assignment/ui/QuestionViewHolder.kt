package app.assignment.ui

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentUI
import attachments.upload.AttachmentsRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** The answer to an assignment question: its attachments, and the store that deletes uploads. */
class QuestionModel(val repository: AttachmentsRepository) : ViewModel() {
    val attachments = MutableStateFlow<List<AttachmentUI>>(emptyList())
}

/** The views of one question row, with the answer model they show. */
class QuestionBinding(val root: View) {
    var model: QuestionModel? = null
}

/** One question row of the submit-assignment answer. */
class QuestionViewHolder(val binding: QuestionBinding) : RecyclerView.ViewHolder(binding.root)
