package forms

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * The factory producer of a settings screen's `by viewModels()`: the default factory of the view
 * model owner in [owner] when it has one, else the fragment's. [kind] is the caller's selector
 * (6 announcements, 7 messages notification settings); both produce the same way.
 */
class ESignatureEmailExtrasFactory(
    private val fragment: Fragment,
    private val owner: Lazy<*>,
    val kind: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
