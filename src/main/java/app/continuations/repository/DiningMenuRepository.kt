/*
 * Fetches dining menus from DiningMenuApi and turns each HTTP response into a Status.
 * `fetchDiningMeta` asks for one page of size one only to read its meta, `fetchMenus` forwards to
 * `fetchDiningMenus`, and `fetchDiningMenus` maps each menu entry to a DiningMenuItem with
 * weekday, month and day text taken from the entry's name. A thrown exception, an unsuccessful
 * response and an empty body all become Failure(UnknownError).
 */
package app.continuations.repository

import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import app.dining.model.DiningMenuItem
import app.dining.model.DiningMenus
import app.dining.remote.DiningMenuApi
import app.dining.remote.EventMapper
import app.utils.toCalendar
import app.utils.toIntOrZero
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class DiningMenuRepository(
    val api: DiningMenuApi,
    val mapper: EventMapper
) {

    /**
     * Sends no start date, page 1 and page size 1; only `body.meta` is read from the reply.
     */
    suspend fun fetchDiningMeta(id: Long): Status<Any> {
        val response = try {
            api.fetchMenus(id, null, 1, 1)
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        if (!response.isSuccessful) {
            return Failure(UnknownError)
        }
        val body = response.body() ?: return Failure(UnknownError)
        return Success(mapper.toDiningMeta(body.meta))
    }

    /** The name the Java continuation resumes fetchDiningMenus under. */
    suspend fun fetchMenus(id: Long, startDate: Long?, page: Int?, pageSize: Int?): Status<Any> =
        fetchDiningMenus(id, startDate, page, pageSize)

    suspend fun fetchDiningMenus(
        id: Long,
        startDate: Long?,
        page: Int?,
        pageSize: Int?
    ): Status<Any> {
        val response = try {
            api.fetchMenus(id, startDate, page, pageSize)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        if (!response.isSuccessful) {
            return Failure(UnknownError)
        }
        val body = response.body() ?: return Failure(UnknownError)
        return Success(
            DiningMenus(
                diningMenuItems = body.menus?.map {
                    // Calendar fields come from `name`, not `date`. If `toCalendar` gives null,
                    // `dayOfWeek`, `month` and `day` are all empty; otherwise, for day 5 of
                    // January, an English default locale gives "Jan" and day "5".
                    val calendar = it.name.toCalendar()
                    DiningMenuItem(
                        id = it.id.toIntOrZero(),
                        name = it.name ?: "",
                        breakfastItems = it.breakfast ?: "",
                        lunchItems = it.lunch ?: "",
                        dinnerItems = it.dinner ?: "",
                        date = it.date ?: "",
                        dayOfWeek = calendar?.getDisplayName(
                            Calendar.DAY_OF_WEEK,
                            Calendar.SHORT,
                            Locale.getDefault()
                        ) ?: "",
                        month = calendar?.getDisplayName(
                            Calendar.MONTH,
                            Calendar.SHORT,
                            Locale.getDefault()
                        ) ?: "",
                        day = calendar?.get(Calendar.DAY_OF_MONTH)?.toString() ?: ""
                    )
                } ?: listOf(),
                totalPages = mapper.metaMapper.totalPages(body.meta),
                diningMeta = mapper.toDiningMeta(body.meta)
            )
        )
    }

}
