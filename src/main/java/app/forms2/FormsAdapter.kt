/*
 * Displays list items as rows of one inflated layout, setting each row's text view to the bound
 * form element's configured description.
 */
package app.forms2

import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.form.FormData
import app.forms.binding.FormEmptyItemBinding
import com.branelor.bralario.R
import app.ui.adapters.ItemDiffCallback
import recyclerbase.LifecycleViewHolder
import recyclerbase.ListAdapterBase
import recyclerkit.ItemComparator
import util.StringUtils

class FormsAdapter(
    coroutineScope: ItemComparator
) :
    ListAdapterBase<Any, LifecycleViewHolder>(
        coroutineScope
    ) {

    companion object {
        val diffCallback = ItemDiffCallback<Any>(19)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        // Every view type gets the same layout and holder, so viewType is ignored.
        return FormElementViewHolder(FormEmptyItemBinding(LayoutInflater.from(parent.context).inflate(R.layout.rooms_form_element_item, parent, false)))
    }

    /**
     * getOrNull gives null for the extra position past the list, and the safe cast gives null for
     * items that are not FormData, so both kinds of row show empty text.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        (holder as FormElementViewHolder).bind(currentList.getOrNull(position) as? FormData)
    }

    /** A form element's row: its question (the element's description); the extra row shows none. */
    class FormElementViewHolder(binding: ViewDataBinding) : LifecycleViewHolder(binding) {
        fun bind(element: FormData?) {
            itemView.findViewById<TextView>(R.id.tv_form_element).text = element?.elementAttr?.config?.description.orEmpty()
        }
    }

    // Adds one extra row when the base count passes the check.
    override fun getItemCount(): Int {
        // For example, a base count of 3 that passes the check yields 4, with position 3 bound to
        // null.
        return if (StringUtils.isNotNullOrZero(super.getItemCount())) super.getItemCount() + 1 else super.getItemCount()
    }
}
