package com.branelor.assignments.provider.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * A submission of an assignment: the answer text, the ids of the uploaded files and the links.
 */
@Keep
data class SubmitAssignmentRequestDTO(
    @SerializedName("assignmentId") val assignmentId: String,
    @SerializedName("content") val content: String,
    @SerializedName("attachmentIds") val attachmentIds: List<String>,
    @SerializedName("links") val links: List<String>
)
