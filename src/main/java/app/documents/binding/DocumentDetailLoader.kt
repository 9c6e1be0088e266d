/*
 * Starts the detail fetch for the fragment's documentId argument in the view model's scope on its
 * dispatcher, not in the fragment's own scope.
 */
package app.documents.binding

import androidx.lifecycle.viewModelScope
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import kotlinx.coroutines.launch

fun DocumentDetailLoader(fragment: DocumentDetailsFragment) {
    val viewModel: DocumentDetailsViewModel = fragment.viewModel
    val id = fragment.args.documentId
    viewModel.viewModelScope.launch(viewModel.dispatcher) {
        DocumentDetailFetcher(viewModel, id)
    }
}
