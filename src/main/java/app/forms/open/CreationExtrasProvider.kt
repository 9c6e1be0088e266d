/*
 * Supplies the view-model creation extras of the activity hosting the given fragment rather than
 * the fragment's own. They are read only when invoked, and requireActivity makes that call throw
 * if the fragment is not attached.
 */
package app.forms.open

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    val getDefaultViewModelProviderFactory: Fragment,
    val getDefaultViewModelCreationExtras: Int
) : () -> CreationExtras {
    fun creationExtras(): CreationExtras {
        val defaultViewModelCreationExtras =
            getDefaultViewModelProviderFactory.requireActivity().defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
    }

    override fun invoke(): CreationExtras = creationExtras()
}
