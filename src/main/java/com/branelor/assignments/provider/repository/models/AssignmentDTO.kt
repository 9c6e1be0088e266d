/*
 * These are the Gson models of one page of a class's assignments, with each assignment's
 * submission, attachments, teacher and translation. Every property has a default, so Kotlin gives
 * each class a no-argument constructor. Gson builds the objects through it, and a key missing from
 * the JSON leaves the property at its default (null). @Keep keeps the classes and fields under
 * their names when the app is shrunk, so Gson's reflection still finds them.
 */
package com.branelor.assignments.provider.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * One page of a class's assignments; nextPage is null on the last page.
 */
@Keep
data class AssignmentsResponseDTO(
    @SerializedName("assignments") val assignments: List<AssignmentDTO>? = null,
    @SerializedName("nextPage") val nextPage: Int? = null
)

/**
 * An assignment with the signed-in student's submission. Dates are ISO-8601 texts; every field
 * may be absent.
 */
@Keep
data class AssignmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("instructions") val instructions: String? = null,
    @SerializedName("attachments") val attachments: List<AssignmentAttachmentDTO>? = null,
    @SerializedName("links") val links: List<String>? = null,
    @SerializedName("maxPoints") val maxPoints: String? = null,
    @SerializedName("dueAt") val dueAt: String? = null,
    @SerializedName("isOverdue") val isOverdue: Boolean? = null,
    @SerializedName("submission") val submission: AssignmentSubmissionDTO? = null,
    @SerializedName("googleClassroomId") val googleClassroomId: String? = null,
    @SerializedName("alternateLink") val alternateLink: String? = null,
    @SerializedName("teacher") val teacher: TeacherDTO? = null,
    @SerializedName("translated") val translated: TranslatedAssignmentDTO? = null
)

/**
 * The signed-in student's submission of one assignment. Grade and status arrive as strings, so any
 * numeric or enum meaning is left to the code that reads them.
 */
@Keep
data class AssignmentSubmissionDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("grade") val grade: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("turnedInAt") val turnedInAt: String? = null,
    @SerializedName("content") val content: AssignmentSubmissionContentDTO? = null,
    @SerializedName("feedback") val feedback: String? = null
)

/** What the student handed in: the answer text and the files. */
@Keep
data class AssignmentSubmissionContentDTO(
    @SerializedName("content") val content: String? = null,
    @SerializedName("attachments") val attachments: List<AssignmentAttachmentDTO>? = null
)

/**
 * One file of an assignment or of a submission's content. The size arrives as a string, not a
 * number.
 */
@Keep
data class AssignmentAttachmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("fileSize") val fileSize: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null
)
