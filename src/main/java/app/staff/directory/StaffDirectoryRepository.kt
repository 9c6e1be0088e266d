/*
 * Fetches an organization's staff directory, filtered either by a search value or by page and
 * limit, and maps the body with EventMapper. Both methods turn a thrown exception, a non-2xx
 * response or a missing body into Failure(UnknownError), so callers get no error detail.
 */
package app.staff.directory

import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import app.events.EventMapper
import app.staff.model.StaffDirectory

class StaffDirectoryRepository(
    private val api: StaffDirectoryApi,
    private val mapper: EventMapper
) {

    suspend fun fetchStaffDirectory(
        searchQuery: String?,
        offsetEventId: Long?,
        organizationId: Long
    ): Status<StaffDirectory> {
        val dto = try {
            api.fetchStaffDirectory(
                organizationId = organizationId,
                offsetEventId = offsetEventId,
                value = searchQuery
            )
        } catch (e: Exception) {
            return Failure(UnknownError)
        }

        if (!dto.raw().isSuccessful) return Failure(UnknownError)

        val directory = dto.body() ?: return Failure(UnknownError)
        return Success(mapper.map(directory))
    }

    /**
     * Works like fetchStaffDirectory but sends page and limit instead of the search value;
     * offsetEventId is passed through as given, null included.
     */
    suspend fun fetchStaffDirectoryPaged(
        page: Int,
        limit: Int,
        organizationId: Long,
        offsetEventId: Long?
    ): Status<StaffDirectory> {
        val dto = try {
            api.fetchStaffDirectoryPaged(
                organizationId = organizationId,
                offsetEventId = offsetEventId,
                page = page,
                limit = limit
            )
        } catch (e: Exception) {
            return Failure(UnknownError)
        }

        if (!dto.raw().isSuccessful) return Failure(UnknownError)

        val directory = dto.body() ?: return Failure(UnknownError)
        return Success(mapper.map(directory))
    }
}
