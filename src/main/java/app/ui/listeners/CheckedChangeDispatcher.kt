package app.ui.listeners

import android.widget.CompoundButton
import app.organization.ui.SubscribeItemViewHolder
import app.school.model.PageLoadState

/**
 * Checkbox changes of the schools subscribe list (kind 1): the row's bound school follows the
 * box. The pending rows themselves are toggled by the row's click (ClickDispatcher kind 18).
 */
class CheckedChangeDispatcher(
    private val kind: Int,
    private val holder: SubscribeItemViewHolder,
    private val item: PageLoadState
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (item.checked != isChecked) {
            holder.binding.item = item.copy(checked = isChecked)
        }
    }
}
