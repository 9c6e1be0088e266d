package com.branelor.attachments.provider.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Asks the server for an attachment slot; image_mime_type is sent only for edited images.
 */
@Keep
data class CreateAttachmentRequestDTO(
    @SerializedName("file_name") val file_name: String,
    @SerializedName("mime_type") val mime_type: String,
    @SerializedName("image_mime_type") val image_mime_type: String? = null
)
