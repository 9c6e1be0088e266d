package com.branelor.media.formsv2.details.models

import app.attachment.AttachmentUI

/**
 * The payload with which a file question's row is redrawn in place: its attachments now, and the
 * error to show ([errorMessage] blank for none).
 */
data class AttachmentsPayload(
    val attachments: List<AttachmentUI>,
    val errorMessage: String
)
