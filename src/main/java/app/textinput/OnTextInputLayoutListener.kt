package app.textinput

import com.google.android.material.textfield.TextInputLayout

/** Told when a text input layout is ready, so its field can be watched. */
fun interface OnTextInputLayoutListener {
    fun onTextInputLayoutReady(textInputLayout: TextInputLayout)
}
