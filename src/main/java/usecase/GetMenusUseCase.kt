package usecase

import app.flags3.FeatureFlagHolder

/**
 * Loads one page (1-based) of a campus's dining menus; a [app.flags3.Success] holds an
 * [app.menus.model.MenusPage].
 */
fun interface GetMenusUseCase {
    suspend operator fun invoke(campusId: Long?, page: Int, limit: Int): FeatureFlagHolder
}
