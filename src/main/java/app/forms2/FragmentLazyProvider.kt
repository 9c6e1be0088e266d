/*
 * Acts as a no-argument function whose result depends on the fixed kind code; each invoke reads
 * the fragment anew, caching nothing.
 */
package app.forms2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// Supplies the fragment, its arguments or the host activity's view-model objects, depending on kind.
class FragmentLazyProvider(kind: Int, fragment: Fragment) : () -> Any? {
    val kind: Int = kind
    val fragment: Fragment = fragment

    /**
     * Kinds 1, 3, 8, 16, 17, 19 and 26 fail here with IllegalStateException if no arguments were
     * set.
     */
    fun requireFragmentArguments(): Bundle {
        val bundle = this.fragment.arguments
        if (bundle == null) {
            throw IllegalStateException("Fragment " + this.fragment + " has null arguments")
        }
        return bundle
    }

    fun activityViewModelFactory(): ViewModelProvider.Factory {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }

    fun activityViewModelStore(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }

    override fun invoke(): Any? {
        // Unlisted kinds, such as 29 or -1, fall to else and return the activity's view-model
        // store, like 5, 10 and 22.
        return when (this.kind) {
            0, 2, 4, 7, 9, 12, 13, 14, 15, 18, 20, 21, 24, 25, 27, 28 ->
                this.fragment
            1, 3, 8, 16, 17, 19, 26 ->
                requireFragmentArguments()
            6, 11, 23 ->
                activityViewModelFactory()
            5, 10, 22 ->
                activityViewModelStore()
            else ->
                activityViewModelStore()
        }
    }
}
