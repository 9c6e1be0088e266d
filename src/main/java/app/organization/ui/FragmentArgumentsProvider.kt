/*
 * Supplies one lazily requested value chosen by kind. Kind 0 gives the host activity's default
 * ViewModel factory, and kinds 5, 8, 13, 17, 20 and 22 give the fragment's arguments, throwing
 * when these are null. Any other kind gives the fragment itself.
 */
package app.organization.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(val kind: Int, val fragment: Fragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().defaultViewModelProviderFactory
            5 -> requireArgs()
            8 -> requireArgs()
            13 -> requireArgs()
            17 -> requireArgs()
            20 -> requireArgs()
            22 -> requireArgs()
            else -> fragment
        }
    }

    fun requireArgs(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
