/*
 * Holds one attachment row's binding and its adapter; VIEW_TYPE marks the row type as 0.
 */
package forms.ui

import androidx.recyclerview.widget.RecyclerView

import app.forms.binding.AttachmentBaseBinding

class QuestionViewHolder(
    val adapter: AttachmentListAdapter,
    val binding: AttachmentBaseBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
