/*
 * Binds one answer option to a checkbox row and sends its clicks to the owning
 * MultipleSelectionAdapter through an ItemClickListener. Only when the adapter has a brand color
 * does bindItem build a two-layer check drawable tinted with it; otherwise the layout's own
 * styling is left alone.
 */
package forms.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat
import recycler.ViewHolderBase

import com.branelor.media.formsv2.details.models.QuestionUI.AnswerOption
import com.branelor.bralario.R

import app.forms.binding.CheckBoxQuestionBaseBinding

import strings.isNotEmpty

class ChoiceViewHolder(
    val adapter: MultipleSelectionAdapter,
    val binding: CheckBoxQuestionBaseBinding
) : ViewHolderBase(binding.root) {
    companion object {
        const val ITEM_TYPE = 0
    }

    fun bindItem(item: AnswerOption) {
        binding.apply {
            this.item = item

            // Color.parseColor throws IllegalArgumentException if a non-empty brandColor is not a
            // readable color string.
            if (isNotEmpty(adapter.brandColor)) {
                val uncheckState =
                    intArrayOf(-android.R.attr.state_checked)

                val checkedState =
                    intArrayOf(android.R.attr.state_checked)

                // Both states map to the brand color, so the box keeps that tint whether it is
                // checked or not.
                val uncheckedColorList = ColorStateList(arrayOf(
                    checkedState,
                    uncheckState
                ), intArrayOf(
                    Color.parseColor(adapter.brandColor),
                    Color.parseColor(adapter.brandColor)
                ))

                // With only the checked state listed, the check mark is tinted white.
                val checkedColorList = ColorStateList(arrayOf(
                    checkedState
                ), intArrayOf(
                    Color.WHITE
                ))
                checkBox.backgroundTintList = uncheckedColorList
                val drawableBackground = ContextCompat.getDrawable(root.context, R.drawable.ic_check_square)
                val drawableForeground = ContextCompat.getDrawable(root.context, R.drawable.ic_check)

                drawableBackground?.setTintList(uncheckedColorList)
                drawableForeground?.setTintList(checkedColorList)
                // Layer 0, the square, is drawn first and layer 1, the check mark, over it.
                val layers = arrayOf(drawableBackground, drawableForeground)
                val layerDrawable = LayerDrawable(layers)
                layerDrawable.setLayerInset(0, -50, -32, -200, -100)
                layerDrawable.setLayerInset(1, -43, -22, -3, -18)
                // Puts the layered drawable on the end side only.
                checkBox.setCompoundDrawablesRelative(null, null, layerDrawable, null)
            }
            checkBox.setOnClickListener(
                ItemClickListener(
                    adapter,
                    item,
                    1
                )
            )
        }
    }
}
