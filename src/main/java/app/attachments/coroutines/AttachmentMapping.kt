package app.attachments.coroutines

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import mapping.ClassInfoMapper

/** The attachment the server created; its file still has to be put to presigned_url. */
fun ClassInfoMapper.toAttachment(response: CreateAttachmentResponse): Attachment =
    Attachment(
        id = response.id.orEmpty(),
        fileName = response.file_name.orEmpty(),
        mime_type = response.mime_type.orEmpty(),
        url = response.url.orEmpty(),
        presigned_url = response.presigned_url.orEmpty()
    )
