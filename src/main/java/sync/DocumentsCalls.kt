package sync

import app.core.status.Failure
import app.flags3.EmptyResult
import app.model.School
import app.ui.attributes.FormRequest
import documents.DocumentsRepository

/*
 * The documents calls of ClassesSync and SectionSync: their repository holder carries the
 * DocumentsRepository, and the current school and section give the ids of the requests.
 */

/** A failed documents call (EmptyResult) or a failed status. */
internal val Any?.isFailure: Boolean
    get() = this is EmptyResult || this is Failure

internal suspend fun Any?.getClassDetails(directoryId: String): Any =
    (this as DocumentsRepository).getClassDetails(directoryId)

internal suspend fun Any?.getClasses(school: School, section: FormRequest): Any =
    (this as DocumentsRepository).getClasses(school.id, section.sectionId)

internal suspend fun Any?.getClassById(school: School, section: FormRequest, folderId: Long): Any =
    (this as DocumentsRepository).getClassById(school.id, section.sectionId, folderId)

internal suspend fun Any?.getClassSection(directoryId: String?, query: String?): Any =
    (this as DocumentsRepository).getClassSection(directoryId, query)

internal suspend fun Any?.getSectionDetails(sectionId: Long, query: String?): Any =
    (this as DocumentsRepository).getSectionDetails(sectionId, query)

/** The section's id, as the documents API takes it. */
internal fun FormRequest.toLong(): Long = sectionId
