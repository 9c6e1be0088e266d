package com.branelor.auth.login.ui

import androidx.fragment.app.Fragment

/**
 * Injection base of TermsOfUseFragment (what Hilt would generate): the view model factory comes from the
 * application's dependency graph, wired by the app's own components.
 */
abstract class Hilt_TermsOfUseFragment : Fragment() {

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            requireActivity() as androidx.activity.ComponentActivity, super.defaultViewModelProviderFactory
        )
}
