/*
 * Shows a bottom sheet of actions for one message's attachment, and chooses which buttons appear
 * from the fields the caller sets. onCreateView inflates the binding. onViewCreated runs after it
 * and reads showDownloadOnly, canReport, message and currentUserId once to set each button's
 * visibility and click handler. Every action button except cancel passes this sheet and a fixed
 * number to AttachmentOptionClickListener; cancel only dismisses.
 */
package com.branelor.chat.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.AttachmentOptionsBottomSheetDialogBinding
import app.chat.ui2.AttachmentOptionClickListener

class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws.
     */
    lateinit var binding: AttachmentOptionsBottomSheetDialogBinding
    /**
     * These settings are read only in onViewCreated, so they must be set before the view is
     * created; changing them afterwards leaves the buttons as they were.
     */
    var message: MessageUI = MessageUI()
    var canReport: Boolean = false
    /**
     * Passed to flagDetails.isFlaggedByMe to tell a flag this user placed from one placed by
     * others; read only when canReport is true.
     */
    var currentUserId: String = ""
    var viewModelFactory: ((FragmentActivity?) -> ViewModelProvider.Factory)? = null
    /**
     * When true, only the download button shows and the flag fields are not read.
     */
    var showDownloadOnly: Boolean = false
    /**
     * Receives the chosen action's code: each button but cancel dismisses the sheet and gives its
     * code through AttachmentOptionClickListener (download 2, report 3, already reported 5 or 6,
     * remove the flag 4, share 1).
     */
    var onAttachmentOptionSelected: (Int) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = AttachmentOptionsBottomSheetDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Download-only mode hides cancel as well as every flag and share button.
            if (showDownloadOnly) {
                btnDownloadAttachment.visibility = View.VISIBLE
                btnRemoveFlag.visibility = View.GONE
                btnReportAttachmentDisabled.visibility = View.GONE
                btnReportAttachment.visibility = View.GONE
                btnShareAttachment.visibility = View.GONE
                btnCancel.visibility = View.GONE
                // The code given here is 4, while the other branch uses 1, 2, 3 and 5.
                btnDownloadAttachment.setOnClickListener {
                    AttachmentOptionClickListener(this@AttachmentOptionsBottomSheetDialog, 4).onClick(it)
                }
            } else {
                btnDownloadAttachment.visibility = View.GONE
                // Without reporting rights all three flag buttons are hidden; share and cancel
                // keep their layout visibility in both cases, since this branch never sets them.
                if (canReport) {
                    btnReportAttachment.visibility =
                        if (!message.isFlagged && message.flagDetails.isUnresolved)
                            View.VISIBLE else View.GONE
                    // && binds tighter than ||, so this reads (flagged and not flagged by me) or
                    // resolved. Example: flagged by another user with isResolved false gives
                    // report GONE, this VISIBLE and remove flag GONE; flagged by me with
                    // isResolved false and isUnresolved true shows only remove flag.
                    btnReportAttachmentDisabled.visibility =
                        if (message.isFlagged &&
                            !message.flagDetails.isFlaggedByMe(currentUserId) || message.flagDetails.isResolved)
                            View.VISIBLE else View.GONE
                    btnRemoveFlag.visibility =
                        if (message.isFlagged &&
                            message.flagDetails.isFlaggedByMe(currentUserId) &&
                            message.flagDetails.isUnresolved)
                            View.VISIBLE else View.GONE
                    // Codes by button: report 1, disabled report 2, remove flag 3, share 5.
                    btnReportAttachment.setOnClickListener {
                        AttachmentOptionClickListener(this@AttachmentOptionsBottomSheetDialog, 1).onClick(it)
                    }
                    btnReportAttachmentDisabled.setOnClickListener {
                        AttachmentOptionClickListener(this@AttachmentOptionsBottomSheetDialog, 2).onClick(it)
                    }
                    btnRemoveFlag.setOnClickListener {
                        AttachmentOptionClickListener(this@AttachmentOptionsBottomSheetDialog, 3).onClick(it)
                    }
                } else {
                    btnReportAttachment.visibility = View.GONE
                    btnReportAttachmentDisabled.visibility = View.GONE
                    btnRemoveFlag.visibility = View.GONE
                }
                btnShareAttachment.setOnClickListener {
                    AttachmentOptionClickListener(this@AttachmentOptionsBottomSheetDialog, 5).onClick(it)
                }
                // Cancel bypasses AttachmentOptionClickListener, so no code is passed.
                btnCancel.setOnClickListener {
                    dismiss()
                }
            }
        }
    }
}
