/*
 * Sends a favourite update for each row in schoolRows, one at a time, since each call suspends
 * inside forEach, and then empties schoolRows. The favourites are filtered again from the current
 * schools value for every row.
 */
package app.organization.ui

import app.core.util.StringUtils
import app.school.model.PageLoadState
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import extensions.orFalse

suspend fun SchoolsMenuViewModel.refreshFavorites() = schoolRows.forEach { school ->
    val favorites = schools.value?.filter(PageLoadState::isFavorite).orEmpty()
    val favorite = favorites.find { it.id == school.id }
    // Each ticked row is sent flipped: a favourite school becomes false, any other school true.
    val isFavorite = favorite.takeIf { (favorite?.isFavorite).orFalse() }
        ?.let {
            (!school.isFavorite).takeIf { StringUtils.isNonEmpty(favorites) }
        } ?: !school.isFavorite
    schoolsUseCase.updateFavorite(
        id = school.id,
        isFavorite = isFavorite
    )
}.also {
    // Runs only after every update has returned. If one throws, the loop stops and schoolRows is
    // left as it was.
    schoolRows.clear()
}
