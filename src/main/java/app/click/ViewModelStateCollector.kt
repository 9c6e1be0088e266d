/*
 * Emits the Success visitor into the view model's events.
 */
package app.click

import com.branelor.app.main.activity.MainActivityViewModel

suspend fun collectViewModelState(viewModel: MainActivityViewModel) {
    viewModel.events.emit(ErrorList.Visitor.Success)
}
