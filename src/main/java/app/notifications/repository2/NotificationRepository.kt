/*
 * Fetches one page of district notifications and maps each one to a message plus a date rendered
 * for the caller's locale. They are returned with the page count as a Status. Request exceptions,
 * unsuccessful responses and a null body all become Failure(UnknownError).
 */
package app.notifications.repository2

import app.core.date.DateFormatter
import app.core.date.LocalizedDateFormatter
import app.core.meta.MetaMapper
import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import app.notifications.api.NotificationsApi
import app.notifications.model.Notification as Notification2
import app.notifications.model.Notifications as NotificationList

class NotificationRepository(
    val api: NotificationsApi,
    val mapper: Mapper,
) {
    /** B reads the paging block, C renders the dates. */
    class Mapper(val B: MetaMapper, val C: LocalizedDateFormatter)

    /**
     * page and pageSize are nullable and passed to the request unchanged. localeCode is not sent
     * and only affects how dates are rendered.
     */
    suspend fun fetchNotifications(
        districtId: Long,
        page: Int?,
        pageSize: Int?,
        localeCode: String,
    ): Status<NotificationList> {
        // Any exception raised by the request is reported as an unknown error
        val response = try {
            api.getNotifications(
                districtId = districtId,
                page = page,
                pageSize = pageSize,
            )
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        if (!response.isSuccessful) return Failure(UnknownError)
        val body = response.body() ?: return Failure(UnknownError)

        /**
         * A missing list gives an empty result, and a missing message becomes an empty string.
         */
        val notifications = body.notifications?.map {
            Notification2(
                message = it.message ?: "",
                date = ((mapper.C as LocalizedDateFormatter).dateFormatter as DateFormatter).format(
                    dateString = "${it.month} ${it.day}",
                    format = "MMM d",
                    localeCode = "en",
                    toLocaleCode = localeCode
                )
            )
        } ?: listOf()

        /**
         * The page count is taken from body.meta, so it does not depend on how many notifications
         * came back.
         */
        return Success(
            value = NotificationList(
                notifications = notifications,
                totalPages = (mapper.B as MetaMapper).toTotalPages(body.meta),
            )
        )
    }
}
