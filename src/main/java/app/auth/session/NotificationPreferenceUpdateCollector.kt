package app.auth.session

import app.util.StringUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun NotificationPreferenceUpdateCollector(
    emit: FlowCollector<Any?>,
    repository: AuthRepository,
    preferenceName: String,
    preferenceValue: String,
    enabled: Boolean
) {
    emit.emit(StringUtils.safeApiCall({
        NotificationPreferenceUpdate(repository, preferenceName, preferenceValue, enabled)
    }))
}
