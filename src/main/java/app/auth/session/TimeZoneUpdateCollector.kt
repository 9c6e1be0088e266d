package app.auth.session

import app.util.StringUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun TimeZoneUpdateCollector(emit: FlowCollector<Any?>, repository: AuthRepository, timeZone: String) {
    emit.emit(StringUtils.safeApiCall({
        TimeZoneUpdate(repository, timeZone)
    }))
}
