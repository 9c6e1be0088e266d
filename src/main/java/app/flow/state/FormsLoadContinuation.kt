package app.flow.state

import app.flow.collector.FormsLoadCollector
import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import app.login.session.SessionRequest

// Collects the repository state into a load collector for the given request.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
internal suspend fun ValueCollector<Any?>.loadFormsState(
    repository: FormsRepository,
    request: SessionRequest
) {
    // A new collector tied to this request is built on every call, and this suspends while
    // collection runs.
    repository.state.collect(FormsLoadCollector(request))
}
