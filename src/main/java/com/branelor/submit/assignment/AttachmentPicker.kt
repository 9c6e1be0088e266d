package com.branelor.submit.assignment

import app.assignment.ui.AssignmentClickListener

/**
 * Opens the attachments sheet for the submission being prepared; the files and links picked there
 * join the submission's attachments.
 */
class AttachmentPicker(private val fragment: SubmitAssignmentFragment) {

    fun open() {
        AssignmentClickListener(fragment, OPEN_ATTACHMENTS_SHEET).onClick(fragment.requireView())
    }

    private companion object {
        /** AssignmentClickListener's index that opens the sheet (any index but 0 to 2). */
        const val OPEN_ATTACHMENTS_SHEET = 3
    }
}
