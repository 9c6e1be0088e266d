/*
 * Shows ward rows in a RecyclerView: a circular Glide photo with an initials fallback, the ward
 * name, and a stroke background when the ward is selected. onCreateViewHolder builds a
 * ClassItemBinding from the inflated row, and onBindViewHolder fills it for each item. A row click
 * updates selectedPosition and reports the ward to viewModel.
 */
package app.velvorio

import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.classsectionmenu.VelvoRioViewModel
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import app.ui.adapters.ItemDiffCallback
import app.login.session.BaseListAdapter
import app.core.coroutines.DimensionUtils
import k4.ViewHolderBase
import app.initials.InitialsDrawable
import bindings.ClassItemBinding
import lu.StringUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import androidx.core.graphics.ColorUtils
import wards.WardItem

class VelvoRioWardAdapter(val viewModel: VelvoRioViewModel) :
    BaseListAdapter<WardItem, ViewHolderBase>(WARD_DIFF_CALLBACK, 1) {

    /** The ward row at [position], for the click handling outside the adapter. */
    public override fun getItem(position: Int): WardItem = super.getItem(position)

    /**
     * Looks up the three row views in order and stops at the first one that is absent. missingId
     * always holds the id being checked, so if the badge is found but the profile picture is not,
     * the exception names the profile picture id. The inflated root must be a ConstraintLayout for
     * the cast below to succeed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rooms_menu_ward, parent, false)
        var missingId = R.id.iv_rooms_menu_ward_notifications_badge
        val notificationsBadge =
            StringUtils.findChildViewById(R.id.iv_rooms_menu_ward_notifications_badge, view) as AppCompatImageView?
        if (notificationsBadge != null) {
            missingId = R.id.iv_rooms_menu_ward_profile_pic
            val profilePic =
                StringUtils.findChildViewById(R.id.iv_rooms_menu_ward_profile_pic, view) as AppCompatImageView?
            if (profilePic != null) {
                missingId = R.id.tv_rooms_menu_ward_name_item
                val nameItem =
                    StringUtils.findChildViewById(R.id.tv_rooms_menu_ward_name_item, view) as MaterialTextView?
                if (nameItem != null) {
                    val binding = ClassItemBinding()
                    binding.root = view as ConstraintLayout
                    binding.notificationsBadge = notificationsBadge
                    binding.profilePic = profilePic
                    binding.nameItem = nameItem
                    return ClassItemViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    var selectedPosition = RecyclerView.NO_POSITION

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        val classItemViewHolder = holder as ClassItemViewHolder
        val classObject = getItem(position)
        if (classObject.isSelected) {
            // Each bind of a selected item moves selectedPosition to this row. The ring drawn
            // below follows isSelected, not this field.
            classItemViewHolder.adapter.selectedPosition = classItemViewHolder.bindingPosition()
        }
        val binding = classItemViewHolder.binding
        val profilePic = binding.profilePic as AppCompatImageView
        val size = DimensionUtils.dpToPx(CLASSES_PROFILE_PIC_SIZE)
        val nameInitials = classObject.nameInitials
        // Circle-cropped photo, with an oval initials drawable as stand-in
        val request = Glide.with(profilePic.context).load(classObject.url).transform(CenterCrop(), CircleCrop())
        val builder = InitialsDrawable.builder()
        builder.size = size
        builder.textColor = -1
        // ColorUtils sets alpha 40 out of 255 on the same color value the text uses, which gives a
        // translucent fill behind the initials.
        val backgroundColor = ColorUtils.setAlphaComponent(-1, 40)
        builder.shape = OvalShape()
        builder.color = backgroundColor
        builder.text = nameInitials
        request.error(InitialsDrawable(builder)).into(profilePic)
        // A recycled row may still carry the selection background from an earlier item, so the
        // unselected case clears it with 0.
        profilePic.setBackgroundResource(
            if (classObject.isSelected) {
                R.drawable.bg_stroke_white_circle
            } else {
                0
            }
        )
        (binding.nameItem as MaterialTextView).text = classObject.name
        (binding.root as ConstraintLayout).setOnClickListener {
            classItemViewHolder.adapter.apply {
                notifyItemChanged(classItemViewHolder.bindingPosition())
                selectedPosition = holder.bindingPosition()
                notifyItemChanged(holder.bindingPosition())
            }
            viewModel.onWardClicked(classObject)
        }
    }

    companion object {
        @JvmField
        val WARD_DIFF_CALLBACK = ItemDiffCallback<WardItem>(16)
        /**
         * The profile picture size, converted by dpToPx before it sets the size of the initials
         * drawable.
         */
        private const val CLASSES_PROFILE_PIC_SIZE = 24
    }
}
