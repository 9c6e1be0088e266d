package app.homefeed

import app.ui.attributes.FormType
import com.branelor.media.home.ui.HomeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The home events list's "see all" row: opens the events section.
 */
class IncentivesLoaded(
    private val homeViewModel: HomeViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        homeViewModel.currentSectionUseCase.selectForm(FormType.EVENTS)
    }
}
