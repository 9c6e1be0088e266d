package app.data

import api.RemoteApi
import app.attachment.AttachmentUI
import com.branelor.assignments.provider.repository.models.AssignmentAttachmentDTO
import com.branelor.assignments.provider.repository.models.AssignmentDTO
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.TeacherUI
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mappers.FormsMapper

/**
 * Built by injection from the remote API and forms mapper; loads assignments and keeps them until
 * their cache is cleared.
 */
class Repository @Inject constructor(
    private val api: RemoteApi,
    private val mapper: FormsMapper
) {
    /** The assignments loaded so far, by id; [clearAssetCache] drops one so the next load fetches it again. */
    private val assignments = ConcurrentHashMap<String, AssignmentUI>()

    /** What [clearAssetCache] hands back: [flow] drops the cached assignment and then emits its id once. */
    class CacheClearing(val flow: Flow<String>)

    /**
     * The assignment with [id], from the cache or else from the rooms API. Null when the call fails,
     * answers with an error code or has no body.
     */
    suspend fun loadAssignment(id: String): AssignmentUI? {
        assignments[id]?.let { return it }
        val response = try {
            api.fetchAssignment(id)
        } catch (e: IOException) {
            return null
        }
        val dto = response.body()
        if (!response.isSuccessful || dto == null) return null
        return toAssignmentUI(dto).also { assignments[id] = it }
    }

    fun clearAssetCache(id: String): CacheClearing = CacheClearing(flow {
        assignments.remove(id)
        emit(id)
    })

    private fun toAssignmentUI(dto: AssignmentDTO): AssignmentUI = AssignmentUI(
        id = dto.id.orEmpty(),
        teacher = TeacherUI(
            id = dto.teacher?.id.orEmpty(),
            firstName = dto.teacher?.firstName.orEmpty(),
            lastName = dto.teacher?.lastName.orEmpty(),
            avatarUrl = dto.teacher?.avatarUrl.orEmpty(),
            userId = dto.teacher?.userId.orEmpty()
        ),
        title = dto.title.orEmpty(),
        instructions = dto.instructions.orEmpty(),
        attachments = dto.attachments.orEmpty().map(::toAttachmentUI),
        links = dto.links.orEmpty(),
        maxPoints = dto.maxPoints.orEmpty(),
        dueDate = dto.dueAt.orEmpty(),
        dueDateFormatted = app.core.coroutines.DimensionUtils.formatDate(dto.dueAt),
        dueTimeFormatted = app.core.coroutines.DimensionUtils.formatTime(dto.dueAt),
        submission = SubmissionUI(
            id = dto.submission?.id.orEmpty(),
            assignmentId = dto.id.orEmpty(),
            grade = dto.submission?.grade.orEmpty(),
            turnedIn = !dto.submission?.turnedInAt.isNullOrEmpty(),
            turnedInAt = dto.submission?.turnedInAt.orEmpty(),
            content = ContentUI(
                content = dto.submission?.content?.content.orEmpty(),
                attachments = dto.submission?.content?.attachments.orEmpty().map(::toAttachmentUI)
            ),
            feedback = dto.submission?.feedback.orEmpty()
        ),
        googleClassroomId = dto.googleClassroomId.orEmpty(),
        alternateLink = dto.alternateLink.orEmpty()
    )

    private fun toAttachmentUI(dto: AssignmentAttachmentDTO): AttachmentUI = AttachmentUI(
        id = dto.id.orEmpty(),
        fileName = dto.fileName.orEmpty(),
        url = dto.url.orEmpty(),
        mimeType = dto.mimeType.orEmpty(),
        fileSize = dto.fileSize.orEmpty(),
        createdAt = dto.createdAt.orEmpty()
    )
}
