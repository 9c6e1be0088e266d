package mappers

import app.continuations.result.StreamResult
import models.AnnouncementUI
import streams.Stream

/** Maps a class stream (announcement) to what the announcement screen shows. */
class AnnouncementToModelMapper {

    fun map(stream: Stream): AnnouncementUI = AnnouncementUI(
        id = stream.id,
        classId = stream.classId,
        title = stream.title,
        content = stream.body,
        createdAt = stream.createdAt,
        attachments = stream.attachments
    )

    /** A loaded stream with its class and ward names. */
    fun domainToModel(result: StreamResult): AnnouncementUI = map(result.stream).apply {
        className = result.className
        wardName = result.wardName
    }
}
