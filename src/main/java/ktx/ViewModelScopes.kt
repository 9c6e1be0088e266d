package ktx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of the view model, cancelled when it is cleared. */
fun scopeOf(model: ViewModel): CoroutineScope = model.viewModelScope
