/*
 * Lists classes as rows showing a name, a notification badge, and a check mark on the class whose
 * id equals the current value of the flow passed in. onCreateViewHolder looks up the three child
 * views and wraps them in a ClassItemBinding inside a ClassViewHolder that also keeps this
 * adapter. onBindViewHolder fills them from the item and gives the row a ClickDispatcher built
 * with the adapter and item.
 */
package app.velvorio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.login.session.BaseListAdapter
import app.ui.adapters.ClickDispatcher
import app.ui.adapters.ItemDiffCallback
import app.core.ClassItemBinding
import model.RoomsMenuClass
import app.ui.units.StringUtils
import recycler.ViewHolderBase

class ClassAdapter(
    currentClass: MutableStateFlow<String>,
    val mOnClassSelected: (RoomsMenuClass) -> Any?
) : BaseListAdapter<RoomsMenuClass, ViewHolderBase>(DIFF_CALLBACK, 1) {

    /**
     * Exposed read-only, and read only during binding, so a change shows on a row only after that
     * row is bound again.
     */
    val mCurrentClass: StateFlow<String> = currentClass

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        // Each position must hold a non-null item; a null item here throws NullPointerException.
        val item = getItem(position)!!
        val viewHolder = holder as ClassViewHolder
        val binding = viewHolder.mBinding

        val nameView = binding.name as TextView
        nameView.text = item.name

        val badgeView = binding.notificationsBadge
        // GONE takes the badge out of the layout whenever StringUtils.isPositive rejects the
        // count.
        badgeView.visibility = if (StringUtils.isPositive(item.notificationCount)) View.VISIBLE else View.GONE

        val checkView = binding.selectedCheck as ImageView

        // The selection state is read from the adapter the holder belongs to
        val adapter = viewHolder.mAdapter
        val value = adapter.mCurrentClass.value

        // INVISIBLE rather than GONE keeps the check mark's space reserved on unselected rows.
        checkView.visibility = if (item.id == value)
        View.VISIBLE else View.INVISIBLE

        val parentLayout = binding.root as ConstraintLayout
        // A fresh dispatcher on every bind carries this row's current item, so a recycled holder
        // does not report the item it showed before.
        val clickDispatcher = ClickDispatcher(9, adapter, item)
        parentLayout.setOnClickListener(clickDispatcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(R.layout.item_rooms_menu_class, parent, false)

        // A missing child throws NullPointerException naming its resource, so a layout mismatch
        // fails when the row is created rather than at bind time.
        val check = StringUtils.findChildViewById(R.id.selected_class_check, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.selected_class_check)}")

        val name = StringUtils.findChildViewById(R.id.tv_rooms_menu_class_name_item, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_rooms_menu_class_name_item)}")

        val badge = StringUtils.findChildViewById(R.id.tv_rooms_menu_class_notifications_badge, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_rooms_menu_class_notifications_badge)}")

        val binding = ClassItemBinding(
            rootView as ConstraintLayout,
            check,
            name,
            badge
        )

        return ClassViewHolder(this, binding)
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<RoomsMenuClass>(15)
    }
}
