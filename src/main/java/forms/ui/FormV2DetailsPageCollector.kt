package forms.ui

import com.branelor.media.formsv2.details.FormV2DetailsViewModel

/**
 * Publishes a request to navigate to this question on this page.
 */
suspend fun FormV2DetailsViewModel.collectPageNavigation(pageIndex: Int, questionIndex: Int) {
    mutableNavigation.emit(PageNavigationCollector(pageIndex, questionIndex))
}

/**
 * Asks the form screen to go to page [pageIndex], question [questionIndex], as a coroutine of the
 * view model's scope.
 */
class FormV2DetailsPageCollector(
    private val viewModel: FormV2DetailsViewModel,
    private val pageIndex: Int,
    private val questionIndex: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.collectPageNavigation(pageIndex, questionIndex)
    }
}
