package app.homefeed

import app.ui.attributes.FormType
import com.branelor.media.home.ui.HomeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A tapped home live-feed card: opens the live feed section. [feedId] is the tapped post.
 */
class SubmissionHistoryClickListener(
    private val homeViewModel: HomeViewModel,
    private val feedId: Long?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        homeViewModel.currentSectionUseCase.selectForm(FormType.LIVE_FEED)
    }
}
