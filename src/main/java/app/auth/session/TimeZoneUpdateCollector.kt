/*
 * A flow body that emits the result of one time zone update, wrapped by StringUtils.safeApiCall,
 * on each invocation.
 */
package app.auth.session

import app.util.StringUtils
import kotlinx.coroutines.flow.FlowCollector

class TimeZoneUpdateCollector(private val repository: AuthRepository, private val timeZone: String) :
    suspend (FlowCollector<Any?>) -> Unit {
  override suspend fun invoke(emit: FlowCollector<Any?>) {
    emit.emit(StringUtils.safeApiCall({
        TimeZoneUpdate(repository, timeZone)
    }))
  }
}
