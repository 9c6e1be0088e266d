/*
 * Collects backPressState for as long as the launching scope lives, handing each value to a
 * DocumentsBackPressCoroutine built for this fragment; collectLatest cancels a handler still
 * running when a newer value arrives.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's back press state into [DocumentsBackPressCoroutine].
 */
class FlowCollectCoroutine(
    val fragment: DocumentsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.documentsViewModel.backPressState.collectLatest(DocumentsBackPressCoroutine(fragment, null) as suspend (app.flags.OneShotValue<Boolean>) -> Unit)
    }
}
