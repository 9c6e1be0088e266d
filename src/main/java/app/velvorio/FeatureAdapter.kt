/*
 * Shows a class's features as rows with an icon check box, a title and a badge count, and marks
 * the selected row with bold text and a rounded background. onCreateViewHolder looks up the child
 * views and builds a FeatureItemBinding inside a FeatureViewHolder that also holds this adapter.
 * onBindViewHolder fills every view from a RoomsMenuFeature and gives the row a ClickDispatcher
 * carrying the adapter and item. The click listener passed in is kept in mClickListener.
 */
package app.velvorio

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core.ui.customviews.BadgeView
import com.branelor.bralario.R
import app.login.session.BaseListAdapter
import app.ui.adapters.ClickDispatcher
import app.ui.adapters.ItemDiffCallback
import app.ui.units.StringUtils
import bindings.FeatureItemBinding
import androidx.core.content.ContextCompat as ColorCompat
import app.rooms.classes.model.ClassTab
import model.RoomsMenuFeature
import recycler.ViewHolderBase

class FeatureAdapter(
    val mClickListener: (ClassTab?) -> Unit
) : BaseListAdapter<RoomsMenuFeature, ViewHolderBase>(DIFF_CALLBACK, 1) {

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        val item = getItem(position)
        val viewHolder = holder as FeatureViewHolder
        val binding = viewHolder.mBinding

        val checkBox = binding.checkBox as AppCompatCheckBox
        // The icon is drawn as the check box's background, and its checked state mirrors
        // item.isSelected.
        checkBox.setBackgroundResource(item.iconRes)
        val isItemSelected = item.isSelected
        checkBox.isChecked = isItemSelected

        val nameView = binding.title as TextView
        nameView.setText(item.titleRes)
        if (isItemSelected) {
            // The style is applied on top of the title's current typeface.
            nameView.setTypeface(nameView.typeface, Typeface.BOLD)
        } else {
            nameView.setTypeface(nameView.typeface, Typeface.NORMAL)
        }

        val badgeView = binding.badge as BadgeView
        val rawBadgeCount = item.badgeCount
        // Counts that StringUtils.isPositive rejects become null before StringUtils.orZero, so the
        // badge shows orZero's result for null instead of the raw count.
        val validatedBadgeCount = if (StringUtils.isPositive(rawBadgeCount)) rawBadgeCount else null
        val badgeCount = StringUtils.orZero(validatedBadgeCount)
        badgeView.setBadgeCount(badgeCount)

        val parentLayout = binding.root as ConstraintLayout
        // Unselected rows are set to transparent explicitly, so a recycled row does not keep the
        // selected background from its previous item.
        if (isItemSelected) {
            parentLayout.setBackgroundResource(R.drawable.bg_square_rounded_corners_8pd_color_white_alpha_20)
        } else {
            val context = parentLayout.context
            val color = ColorCompat.getColor(context, android.R.color.transparent)
            parentLayout.setBackgroundColor(color)
        }

        // The dispatcher gets the holder's adapter and the item from this bind, so a click reports
        // the item currently shown.
        val clickDispatcher = ClickDispatcher(8, viewHolder.mAdapter, item)
        parentLayout.setOnClickListener(clickDispatcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(R.layout.item_rooms_menu_class_feature, parent, false)

        // Each required child that is missing throws NullPointerException with its resource name
        // when the row is created.
        val badge = StringUtils.findChildViewById(R.id.badge_rooms_menu_feature_item_notifications, rootView) as BadgeView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.badge_rooms_menu_feature_item_notifications)}")

        val layout = rootView as ConstraintLayout

        val checkBox = StringUtils.findChildViewById(R.id.iv_rooms_menu_feature_item_icon, rootView) as AppCompatCheckBox?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_rooms_menu_feature_item_icon)}")

        val title = StringUtils.findChildViewById(R.id.tv_rooms_menu_feature_item_name, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_rooms_menu_feature_item_name)}")

        val binding = FeatureItemBinding(layout, badge, layout, checkBox, title, 6)
        return FeatureViewHolder(this, binding)
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<RoomsMenuFeature>(14)
    }

}
