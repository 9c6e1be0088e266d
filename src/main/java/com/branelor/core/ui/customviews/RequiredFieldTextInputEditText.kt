package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import com.branelor.bralario.R
import com.google.android.material.textfield.TextInputEditText

/** A text field that must be filled; [isFilled] tells whether it holds more than blanks. */
class RequiredFieldTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {

    val isFilled: Boolean get() = !text.isNullOrBlank()

    /** Marks the field as wrongly filled, or clears the mark. */
    fun setError(isError: Boolean) {
        error = if (isError) context.getString(R.string.field_required_label) else null
    }
}
