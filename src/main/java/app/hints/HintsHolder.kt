package app.hints

import app.paging.HintFlowHolder

/**
 * The prepend and append hints of a paged list (what paging's internal HintHandler keeps).
 */
class HintsHolder(val owner: Any) {
    val prependHint: HintFlowHolder = HintFlowHolder()
    val appendHint: HintFlowHolder = HintFlowHolder()
}
