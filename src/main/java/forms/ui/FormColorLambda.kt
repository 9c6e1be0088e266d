/*
 * Applies a form header's color, image and title to the details screen. When headerColor is
 * non-empty, header.color is stored on the fragment as currentEmail and handed to the question
 * adapter, which is redrawn in full. The same color then tints the accent and description
 * backgrounds. With an empty headerColor, nothing on the screen changes.
 */
package forms.ui

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.formsv2.details.models.FormHeaderUI
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import app.forms.binding.FormV2DetailsBinding

import strings.isNotEmpty

internal class FormColorLambda(
    private val fragment: FormV2DetailsFragment
) {

    fun invokeSuspend(header: FormHeaderUI) {
        when {
            isNotEmpty(header.headerColor) -> {
                fragment.currentEmail = header.color
                fragment.individualFormAdapter.apply {
                    errorColor = header.color
                    placeholder = "#" + "20".toInt(16) + header.color.removePrefix("#")
                    // Rebinds every row, so the questions already shown pick up the new errorColor
                    // and placeholder.
                    notifyDataSetChanged()
                }

                // Set form accents
                (fragment.binding as FormV2DetailsBinding).apply {
                    // Header Image
                    Glide.with(fragment)
                        .load(header.imageUrl)
                        .centerCrop()
                        .transform(CircleCrop())
                        .into(headerImage)

                    // Title text & accents
                    titleView.text = header.title
                    descriptionView.background = ContextCompat.getDrawable(
                        root.context, R.drawable.form_description_background
                    )
                    // The stored color is read with Color.parseColor, which throws
                    // IllegalArgumentException for a string it cannot parse.
                    if (isNotEmpty(fragment.currentEmail)) {
                        accentView.background.setTint(Color.parseColor(fragment.currentEmail))
                        descriptionView.background?.setTint(Color.parseColor(fragment.currentEmail))
                    }
                }
            }
        }
    }
}
