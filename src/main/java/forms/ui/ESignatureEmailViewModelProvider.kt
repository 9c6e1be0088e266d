package forms.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The creation-extras producer of a screen's `by viewModels()`: the default extras of the owner in
 * [owner] when it has them, else empty extras. [kind] is the caller's selector, as for
 * [ESignatureEmailViewModelFactory].
 */
class ESignatureEmailViewModelProvider(
    private val owner: Lazy<*>,
    val kind: Int,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
