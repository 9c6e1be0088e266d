package com.branelor.media.organization.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Injection base of SchoolsMenuBottomSheetDialog (what Hilt would generate): its view model comes
 * from the activity, built by the app's own components.
 */
abstract class Hilt_SchoolsMenuBottomSheetDialog : BottomSheetDialogFragment() {

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            requireActivity() as androidx.activity.ComponentActivity, super.defaultViewModelProviderFactory
        )
}
