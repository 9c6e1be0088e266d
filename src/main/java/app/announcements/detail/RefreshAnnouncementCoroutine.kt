/*
 * Maps a stream result into the UI model, copies the class and ward names onto it and publishes it
 * as the new detail state.
 */
package app.announcements.detail

import app.continuations.result.StreamResult
import app.continuations.result.StreamState
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailState
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel

internal class RefreshAnnouncementCoroutine(
    private val viewModel: AnnouncementDetailViewModel,
    private val streamItem: StreamState
) {

    suspend operator fun invoke(): Unit = viewModel.run {
        // Unchecked cast: the caller must pass a StreamResult, and any other StreamState throws
        // ClassCastException.
        val result = streamItem as StreamResult
        _state.setValue(AnnouncementDetailState(
            mapper.map(result.stream).apply {
                className = result.className
                wardName = result.wardName
            })
        )
    }
}
