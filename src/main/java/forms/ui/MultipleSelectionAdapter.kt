/*
 * Lists a question's answer options in one of two row styles, fixed for the whole list by
 * itemViewType. A value of 1 gives checkbox rows and 3 gives rows bound by ChoiceViewHolder, while
 * any other value throws when the first row is created. Checkbox rows are tinted with brandColor
 * when it passes isLegit(). A tap writes the box's state into the option before handing it to
 * itemClick.
 */
package forms.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.forms.binding.MultipleOptionListItemBinding
import app.forms.binding.MultipleSelectionItemBinding
import app.login.session.BaseListAdapter
import app.ui.adapters.ItemDiffCallback
import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import com.branelor.bralario.R
import androidx.appcompat.content.res.AppCompatResources as DrawableCompat
import extensions.isLegit
import forms.model.AnswerOption
import forms.model.FormQuestion
import recycler.ViewHolderBase

class MultipleSelectionAdapter(
    val itemViewType: Int,
    question: FormQuestion,
    val brandColor: String,
    viewModel: FormV2DetailsViewModel,
    val itemClick: (AnswerOption) -> Unit
) : BaseListAdapter<AnswerOption, ViewHolderBase>(DIFF_CALLBACK, 1) {

    /**
     * Every position reports the same type, so onCreateViewHolder always receives the itemViewType
     * passed in.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        val owner = this
        when (holder) {
            is FormItemViewHolder -> {
                val item = getItem(position)

                holder.binding.item = item

                if (owner.brandColor.isLegit()) {

                    // Both the checked and unchecked states map to the brand color, so the tint
                    // stays the same whatever the box's state.
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(
                            Color.parseColor(owner.brandColor),
                            Color.parseColor(owner.brandColor)
                        )
                    )

                    // Only the checked state is listed; -1 as an ARGB int is opaque white, which
                    // is used for the tick mark.
                    val colorStateList2 = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                        ),
                        intArrayOf(
                            -1
                        )
                    )

                    holder.binding.checkBox.backgroundTintList =
                        colorStateList

                    // The square is drawn first with the brand tint, and the tick is drawn on top
                    // of it with the white one.
                    val layer = arrayOf(
                        DrawableCompat.getDrawable(
                            holder.binding.root.context,
                            R.drawable.ic_check_square
                        ),
                        DrawableCompat.getDrawable(
                            holder.binding.root.context,
                            R.drawable.ic_check
                        )
                    )

                    layer[0]?.setTintList(colorStateList)
                    layer[1]?.setTintList(colorStateList2)

                    LayerDrawable(
                        layer
                    ).apply {
                        // Negative insets make each layer extend past the drawable's bounds by
                        // those pixel amounts on the left, top, right and bottom.
                        setLayerInset(0, -50, -32, -200, -100)
                        setLayerInset(1, -43, -22, -3, -18)
                    }.also {
                        // The drawable goes in the end slot, which is on the right in
                        // left-to-right layouts and on the left in right-to-left ones.
                        holder.binding.checkBox.setCompoundDrawablesRelative(null, null, it, null)
                    }
                }

                holder.binding.checkBox.setOnClickListener {
                    // The option keeps the box's state.
                    item.isSelected = holder.binding.checkBox.isChecked
                    // isSelected is set first, so itemClick sees the option's new state.
                    this.itemClick(item)
                }
            }

            is ChoiceViewHolder -> {

                holder.bindItem(getItem(position))
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {

        return when (viewType) {

            3 -> ChoiceViewHolder(
                this,
                MultipleSelectionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            1 -> FormItemViewHolder(
                this,
                MultipleOptionListItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
            )

            else -> throw IllegalStateException("Illegal view type")
        }
    }

    /**
     * The callback is shared by all instances and passed to the base constructor.
     */
    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback<AnswerOption>(27)
    }
}
