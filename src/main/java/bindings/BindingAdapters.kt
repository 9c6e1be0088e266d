package bindings

import android.widget.TextView
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

/** The helpers the selection and school list bindings call (the same as adapters.BindingAdapters). */
object BindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = adapters.BindingAdapters.setText(view, text)

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = adapters.BindingAdapters.getViewModelScope(viewModel)
}
