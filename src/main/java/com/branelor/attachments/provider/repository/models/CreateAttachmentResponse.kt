package com.branelor.attachments.provider.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The created attachment: the file is then uploaded to presigned_url.
 */
@Keep
data class CreateAttachmentResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("file_name") val file_name: String? = null,
    @SerializedName("mime_type") val mime_type: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("presigned_url") val presigned_url: String? = null
)
