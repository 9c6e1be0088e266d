package data

import app.school.model.PageLoadState
import kotlinx.coroutines.flow.Flow

/**
 * The district's schools as the schools menu shows them, with the user's favourites.
 */
interface SchoolsUseCase {
    /** Every school of the district, updated as the stored list changes. */
    operator fun invoke(): Flow<List<PageLoadState>>

    /** Reloads the district's schools from the server into the stored list. */
    suspend fun fetchAllSchools()

    /** Marks the school as a favourite of the user, or not. */
    suspend fun updateFavorite(id: Long, isFavorite: Boolean)

    /** Loads the district's schools into the stored list: app.flags3.Success once stored, else an EmptyResult. */
    suspend fun fetchSchools(): Any

    /** The stored schools: app.flags3.Success with the List<PageLoadState>, else an EmptyResult. */
    suspend fun getSchools(): Any
}
