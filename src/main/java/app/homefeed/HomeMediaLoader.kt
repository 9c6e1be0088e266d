package app.homefeed

import com.branelor.media.home.ui.HomeViewModel

/**
 * Passes a null groupId through as is to the current-section load.
 */
suspend fun HomeViewModel.loadHomeMedia(schoolId: Long, groupId: Long?) {
    currentSectionUseCase.load(schoolId, groupId)
}
