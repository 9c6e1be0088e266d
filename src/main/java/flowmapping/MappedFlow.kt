package flowmapping

import app.core.status.Success
import device.DeviceId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of the settings screen that maps the upstream's values by kind: 3 passes on the schools
 * the user follows of a successful schools result, 4 the id of a successful device result, and any
 * other kind each non-null value. Failed results are dropped.
 */
class MappedFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            when (kind) {
                3 -> if (value is Success<*>) collector.emit((value.value as List<schools.School>).filter { it.isSubscribed })
                4 -> if (value is Success<*>) collector.emit((value.value as DeviceId).id)
                else -> if (value != null) collector.emit(value)
            }
        }
    }
}
