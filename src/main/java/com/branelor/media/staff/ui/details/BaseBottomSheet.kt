package com.branelor.media.staff.ui.details

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the staff detail sheet (its Hilt injection base): a plain bottom sheet whose view model
 * comes from the app's own components.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment()
