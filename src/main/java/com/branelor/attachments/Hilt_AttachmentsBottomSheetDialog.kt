/*
 * View models this sheet requests come from the hosting activity's factory, which wraps the
 * fragment's default one.
 */
package com.branelor.attachments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the attachments sheet: a bottom sheet dialog fragment. */
abstract class Hilt_AttachmentsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * requireActivity throws if the sheet is not attached, and the cast requires the host to be a
     * ComponentActivity.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            requireActivity() as androidx.activity.ComponentActivity, super.defaultViewModelProviderFactory
        )
}
