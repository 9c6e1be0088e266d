package app.announcements.detail

import app.continuations.result.StreamResult
import app.continuations.result.StreamState
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import models.AnnouncementUI

internal class RefreshAnnouncementCoroutine(
    private val viewModel: AnnouncementDetailViewModel,
    private val streamItem: StreamState
) {

    suspend operator fun invoke(): Unit = viewModel.run {
        // Callers must pass a StreamResult; any other StreamState throws ClassCastException here.
        val result = streamItem as StreamResult
        mutableState.setValue(
            (mapper.map(result.stream) as AnnouncementUI).apply {
                className = result.className
                wardName = result.wardName
            }
        )
    }
}
