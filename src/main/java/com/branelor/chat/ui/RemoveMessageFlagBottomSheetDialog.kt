package com.branelor.chat.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.binding.BottomSheetShowListener
import app.chat.ui.DialogKeyListener
import app.click.ClickHandler
import com.branelor.bralario.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks the reporter to confirm removing their flag from [message]. Confirm deletes the flag
 * through the thread's view model (PATCH v1/message_flags/{id}/remove); the result is shown by
 * the thread screen. The sheet cannot be dragged away; the back key closes it.
 */
@AndroidEntryPoint
class RemoveMessageFlagBottomSheetDialog : Hilt_RemoveMessageFlagBottomSheetDialog() {

    /** Set by the thread screen before the sheet is shown. */
    lateinit var message: MessageUI

    /** The thread screen's view model, set before the sheet is shown. */
    lateinit var viewModel: MessagesThreadViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this, 1))
        dialog.setOnKeyListener(DialogKeyListener(this, 1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_remove_message_flag_bottom_sheet_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.confirmButton).setOnClickListener(ClickHandler(9, this))
        view.findViewById<Button>(R.id.cancelButton).setOnClickListener { dismiss() }
    }
}
