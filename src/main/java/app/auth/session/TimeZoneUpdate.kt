/*
 * Sends the user's time zone to the API as a users resource. The current userIdStateAlias value is
 * both the path id and the body id, so it is empty when nobody is signed in.
 */
package app.auth.session

import com.branelor.auth.provider.repository.models.TimeZoneAttribute
import com.branelor.auth.provider.repository.models.TimeZoneBody
import com.branelor.auth.provider.repository.models.TimeZoneData

suspend fun TimeZoneUpdate(repository: AuthRepository, timeZone: String): Any? {
    return repository.api.updateTimeZone(
        repository.userIdStateAlias.value,
        TimeZoneBody(
            data =
                TimeZoneData(
                    type = "users",
                    id = repository.userIdStateAlias.value,
                    attributes = TimeZoneAttribute(timeZone = timeZone)
                )
        )
    )
}
