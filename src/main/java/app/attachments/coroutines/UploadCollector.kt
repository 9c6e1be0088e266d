package app.attachments.coroutines

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.bralario.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the upload of a file to its presigned URL: a success adds the attachment to the sheet,
 * an error shows the error message, anything else marks the sheet as loading.
 */
class UploadCollector(
    private val viewModel: AttachmentsDialogViewModel,
    private val attachment: Attachment,
    private val isImage: Boolean = false
) : FlowCollector<ValueSource<*>> {

    override suspend fun emit(value: ValueSource<*>) {
        when (value) {
            is LocalizedSuccess<*> -> viewModel.onAttachmentUploaded(attachment, isImage)
            is ErrorWithStringRes<*> -> viewModel.showErrorMessage(R.string.error_message)
            else -> viewModel.mutableLoading.postValue(true)
        }
    }
}
