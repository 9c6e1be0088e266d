/*
 * Static helpers for this module's data-binding expressions. The text and visibility ones delegate
 * to the adapters package's BindingAdapters, so setText there still skips unchanged text.
 */
package app.adapters

import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The helpers the submit-assignment and attachment bindings call. */
object BindingAdapters {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /**
     * Returns the view model's own scope, so coroutines started through it are cancelled when the
     * view model is cleared.
     */
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = adapters.BindingAdapters.setText(view, text)

    @JvmStatic
    fun setTextWatcher(view: EditText, watcher: TextWatcher?) = adapters.BindingAdapters.setTextChangedListener(view, watcher)

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) = adapters.BindingAdapters.setText(view, text)

    @JvmStatic
    fun setVisible(view: android.view.View, visible: Boolean?) = adapters.BindingAdapters.setVisible(view, visible)

    @JvmStatic
    fun toBooleanOrFalse(value: Boolean?): Boolean = value ?: false
}
