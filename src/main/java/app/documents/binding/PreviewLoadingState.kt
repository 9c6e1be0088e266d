/*
 * Wraps the loading flag, error message id and default flag in a one-shot ViewState and emits it
 * to the preview view model's loading flow.
 */
package app.documents.binding

import app.flags.OneShotValue
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.DocumentPreviewViewModel

class PreviewLoadingState(
    private val viewModel: DocumentPreviewViewModel,
    private val isLoading: Boolean,
    private val errorMessage: Int,
    private val defaultValue: Boolean,
) {
    suspend fun load() {
        viewModel.loadingState.emit(OneShotValue(ViewState(isLoading, errorMessage, defaultValue)))
    }
}
