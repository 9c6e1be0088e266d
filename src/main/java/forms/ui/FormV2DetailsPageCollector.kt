package forms.ui

import com.branelor.media.formsv2.details.FormV2DetailsViewModel

/**
 * Publishes a request to navigate to this question on this page.
 */
suspend fun FormV2DetailsViewModel.collectPageNavigation(pageIndex: Int, questionIndex: Int) {
    mutableNavigation.emit(PageNavigationCollector(pageIndex, questionIndex))
}
