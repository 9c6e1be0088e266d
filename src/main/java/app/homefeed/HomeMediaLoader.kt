package app.homefeed

import app.ui.attributes.FormType
import com.branelor.media.home.ui.HomeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the events section [schoolId] the current section, which the host opens (as it opens any
 * current section); groupId (the tapped event) is not used.
 */
suspend fun HomeViewModel.loadHomeMedia(schoolId: Long, groupId: Long?) {
    currentSectionUseCase.setCurrentSection(schoolId, FormType.EVENTS)
}

/**
 * A tapped home event row: opens the event's events section ([customSectionId]). [id] is the
 * event's own id.
 */
class HomeMediaLoader(
    private val homeViewModel: HomeViewModel,
    private val customSectionId: Long,
    private val id: Long?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        homeViewModel.loadHomeMedia(customSectionId, id)
    }
}
