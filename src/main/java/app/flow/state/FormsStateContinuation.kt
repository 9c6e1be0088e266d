package app.flow.state

import app.flow.collector.FormsCompletionCollector
import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import app.forms.filter.FormsFilter
import app.forms.filter.FormsQuery
import app.login.session.SessionRequest
import com.branelor.forms.ui.RoomsFormsViewModel

// Collects the repository state into a completion collector for the given request.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
internal suspend fun ValueCollector<Any?>.completeFormsState(
    cause: Throwable?,
    repository: FormsRepository,
    request: SessionRequest
) {
    // Unlike loadFormsState, this uses the completion collector, so the outcome for this request
    // goes there.
    repository.state.collect(FormsCompletionCollector(request))
}

// Invalidates the current data source and passes the query value on.
@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER", "UNUSED_VALUE")
internal suspend fun FormsStateContinuation(
    filter: FormsFilter,
    query: FormsQuery,
    viewModel: RoomsFormsViewModel
): Any? {
    // The invalidation happens before the query value is returned. If there is no current source,
    // this is skipped and the value is still returned.
    viewModel.dataSourceFactory.currentSource?.invalidate()
    return query.value
}
