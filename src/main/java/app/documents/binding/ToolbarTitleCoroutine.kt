/*
 * When the flag is set, the toolbar shows the fixed materials title with the given subtitle;
 * otherwise both title and subtitle come from the view model's title and subtitle providers, and
 * the given subtitle is ignored.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.bralario.R

/**
 * Sets the toolbar title and subtitle of the documents screen.
 */
class ToolbarTitleCoroutine(
    val fragment: DocumentsFragment,
) : suspend (Boolean, String) -> Unit {

    override suspend fun invoke(showMaterials: Boolean, subtitle: String) {
        if (showMaterials) {
            fragment.binding.toolbar.title = fragment.getString(R.string.materials)
            fragment.binding.toolbar.subtitle = subtitle
            return
        }
        val titleToolbar = fragment.binding.toolbar
        titleToolbar.title = fragment.documentsViewModel.titleProvider.load().name
        val subtitleToolbar = fragment.binding.toolbar
        subtitleToolbar.subtitle = fragment.documentsViewModel.subtitleProvider.load().name
    }
}
