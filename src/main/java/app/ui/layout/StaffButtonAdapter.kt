/*
 * Lists a staff member's contact entries as buttons. Each key is a string resource id for the
 * entry type and each value is the contact text. The map is filled once from the view model's
 * eventLiveData when the adapter is built. Each bound button gets an icon chosen by type and a
 * StaffContactClickListener that turns a click into an Intent.
 */
package app.ui.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.coroutines.dpToPx
import com.branelor.bralario.R
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView.Adapter
import staff.binding.StaffDetailButtonBinding

class StaffButtonAdapter(
    val viewModel: StaffDetailsViewModel,
) : Adapter<ViewHolder>() {

    val elementsByKey: HashMap<Int, String> = HashMap()

    init {
        viewModel.eventLiveData.value?.let {
            elementsByKey.putAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = elementsByKey.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as StaffButtonViewHolder

        // Keys and values are read at the same position from one HashMap, so they pair up as long
        // as the map does not change between the two reads. The order follows HashMap iteration,
        // not insertion order.
        val elementType = elementsByKey.keys.elementAt(position)
        val element = elementsByKey.values.elementAt(position)
        val hasOddValues = elementsByKey.size % 2 != 0
        var iconRes = R.drawable.ic_call

        when (elementType) {
            R.string.email -> iconRes = R.drawable.ic_email
            R.string.website -> iconRes = R.drawable.ic_website
        }

        // With an odd count, for example three entries, the first entry is a 48dp button with the
        // icon beside the text. The rest are 80dp buttons with the icon drawn above the text.
        if (position == 0 && hasOddValues) {
            holder.binding.button.iconPadding = 16.dpToPx()
            holder.binding.button.setIconResource(iconRes)
            holder.binding.button.setHeight(48.dpToPx())
        } else {
            holder.binding.button.iconPadding = 8.dpToPx()
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(holder.binding.button, 0, iconRes, 0, 0)
            holder.binding.button.includeFontPadding = false
            holder.binding.button.setPadding(
                0,
                16.dpToPx(),
                0,
                16.dpToPx()
            )
            holder.binding.button.setHeight(80.dpToPx())
        }

        holder.binding.elementType = elementType

        holder.binding.button.setOnClickListener(
            StaffContactClickListener(
                viewModel = viewModel,
                elementType = elementType,
                element = element,
                holder = holder
            )
        )
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding =
            DataBindingUtil.inflate<StaffDetailButtonBinding>(inflater, R.layout.staff_detail_button, null, false, null)
        return StaffButtonViewHolder(binding)
    }
}
