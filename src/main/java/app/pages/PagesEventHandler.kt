package app.pages

import events.EventViewModel

/**
 * Passes a new pages state on to the screen's view model; [kind] 3 sets it as the view model's
 * state (the page-selection handler's update).
 */
class PagesEventHandler(private val kind: Int, private val viewModel: EventViewModel) : (MediaPagesState) -> Unit {
    override fun invoke(state: MediaPagesState) {
        when (kind) {
            3 -> viewModel.setState(state)
        }
    }
}
