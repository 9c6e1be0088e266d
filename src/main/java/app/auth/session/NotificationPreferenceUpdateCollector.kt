/*
 * A flow body that runs one notification preference update and emits the result once, with the API
 * call wrapped by StringUtils.safeApiCall.
 */
package app.auth.session

import app.util.StringUtils
import kotlinx.coroutines.flow.FlowCollector

class NotificationPreferenceUpdateCollector(
    private val repository: AuthRepository,
    private val preferenceName: String,
    private val preferenceValue: String,
    private val enabled: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

  /** The form its callers build it in (the continuation argument is not used). */
  constructor(
      repository: AuthRepository,
      preferenceName: String,
      preferenceValue: String,
      enabled: Boolean,
      @Suppress("UNUSED_PARAMETER") continuation: Any?,
  ) : this(repository, preferenceName, preferenceValue, enabled)

  /**
   * Each call sends the request again and emits exactly one value.
   */
  override suspend fun invoke(emit: FlowCollector<Any?>) {
    emit.emit(StringUtils.safeApiCall({
        NotificationPreferenceUpdate(repository, preferenceName, preferenceValue, enabled)
    }))
  }
}
