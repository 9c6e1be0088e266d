/*
 * Queries the forms use case for mobile-visible forms with fixed arguments and an empty string. It
 * sets isLoading to whether the returned items are empty, and a failed result leaves isLoading
 * unchanged.
 */
package app.forms.open

import app.core.CoroutineLaunchers
import app.forms.data.MultiCaseLambda
import app.result.SuccessResult
import com.branelor.app.main.menu.sections.SectionsMenuViewModel

internal suspend fun SectionsSearchCollector(sectionsMenuViewModel: SectionsMenuViewModel) {
    val visibleOnMobileApp = sectionsMenuViewModel.getFormsOnFormPageUseCase
        .getVisibleOnMobileApp(
            "",
            1,
            1
        )
    if (!CoroutineLaunchers.isSuccess(visibleOnMobileApp)) return
    sectionsMenuViewModel.isLoading.value =
        ((visibleOnMobileApp as SuccessResult).data as MultiCaseLambda).items.isEmpty()
}
