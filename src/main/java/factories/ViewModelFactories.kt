package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** Hilt's view-model factories under the name the settings screens' Hilt_ bases call. */
object ViewModelFactories {
    @JvmStatic
    fun fragmentFactory(fragment: Fragment, delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory)
}
