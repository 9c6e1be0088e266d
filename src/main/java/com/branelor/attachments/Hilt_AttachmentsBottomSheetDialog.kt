package com.branelor.attachments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the attachments sheet: a bottom sheet dialog fragment. */
abstract class Hilt_AttachmentsBottomSheetDialog : BottomSheetDialogFragment()
