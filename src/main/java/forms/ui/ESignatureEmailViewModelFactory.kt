package forms.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The store producer of a screen's `by viewModels()`: the view model store of the owner in
 * [owner] (the fragment itself or the one named by its arguments). [kind] is the caller's selector
 * (0 e-signature email validation, 7 settings screens); all produce the same way.
 */
class ESignatureEmailViewModelFactory(
    private val owner: Lazy<*>,
    val kind: Int,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (owner.value as ViewModelStoreOwner).viewModelStore
}
