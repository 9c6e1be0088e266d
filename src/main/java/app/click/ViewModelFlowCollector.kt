/*
 * Emits the Loading visitor into the view model's events.
 */
package app.click

import com.branelor.app.main.activity.MainActivityViewModel

suspend fun collectViewModelFlow(viewModel: MainActivityViewModel) {
    viewModel.events.emit(ErrorList.Visitor.Loading)
}
