/*
 * Wraps an inflated form-row binding together with the adapter that created it, so bind code can
 * reach both.
 */
package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFormBinding

class FormViewHolder(
    val adapter: RoomsFormsAdapter,
    val binding: ItemFormBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
