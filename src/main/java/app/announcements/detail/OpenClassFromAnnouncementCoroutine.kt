/*
 * Fetches the announcement as a post and, only when the result is a PostResult, emits that post's
 * class id as an event; any other result emits nothing.
 */
package app.announcements.detail

import app.continuations.result.PostResult
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import models.AnnouncementUI

private class OpenClassFromAnnouncementCoroutine(
    private val viewModel: AnnouncementDetailViewModel,
    private val announcement: AnnouncementUI
) {

    suspend operator fun invoke(): Unit = viewModel.run {
        (translatePostUseCase.fetchPost(announcement.id, announcement.type.name) as? PostResult)?.let {
            _events.setValue(it.post.classId)
        }
    }
}
