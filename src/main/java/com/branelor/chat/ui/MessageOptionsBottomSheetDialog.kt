/*
 * Shows a bottom sheet of actions on one chat message and reports the chosen action through
 * viewModelFactory. onViewCreated reads message, isTranslated, currentUserId, canReportMessage and
 * isLoading only once, so they must be set before the sheet is shown; later changes don't redraw
 * it. The translate, report, disabled-report, remove-flag and loading buttons pass their own View
 * to viewModelFactory and then dismiss the sheet. When the callback came through onOptionSelected,
 * optionOf first turns that View into a MessageOption. binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.MessageOptionsBottomSheetBinding
import app.chat.ui.MessageOption
import com.branelor.chat.ui.models.MessageUI
import com.branelor.bralario.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {
    lateinit var viewModelFactory: (Any) -> Unit
    var message: MessageUI = MessageUI()
    var isTranslated: Boolean = false
    var currentUserId: String = ""
    var canReportMessage: Boolean = false
    var isLoading: Boolean = false

    /** The callback of the chosen option, under the name the thread screen sets it by. */
    var onOptionSelected: (Any) -> Unit
        get() = viewModelFactory
        set(value) {
            // The sheet's buttons pass their view; the thread screen takes the option it stands for.
            viewModelFactory = { choice -> value(if (choice is View) optionOf(choice) else choice) }
        }

    /** The option of a button of this sheet, as MessageOptionClickListener picks it. */
    private fun optionOf(button: View): Any = when (button.id) {
        // The option is the opposite of the current state and matches the button text set in
        // onViewCreated: a translated message offers SHOW_ORIGINAL, and an original one offers
        // TRANSLATE.
        R.id.btnTranslate -> if (isTranslated) MessageOption.SHOW_ORIGINAL else MessageOption.TRANSLATE
        // Both report buttons map the same way: a resolved flag gives REPORT_RESOLVED, and any
        // other state gives REPORT.
        R.id.btnReportMessage, R.id.btnReportMessageDisabled ->
            if (message.flagDetails.isResolved) MessageOption.REPORT_RESOLVED else MessageOption.REPORT
        // Removing the current user's own flag is sent as DELETE. A View with no case here, such
        // as btnLoadingTranslation, goes to the callback unchanged.
        R.id.btnRemoveFlag -> MessageOption.DELETE
        else -> button
    }

    /** The current user's id, under the name the thread screen sets it by. */
    var userId: String
        get() = currentUserId
        set(value) {
            // userId and currentUserId hold one value, so setting either one changes the user id
            // that the flag checks in onViewCreated compare against.
            currentUserId = value
        }

    /** Whether the current user wrote [message]; the thread screen sets it with the message. */
    var isCurrentUser: Boolean = false
    /**
     * Nulled in onDestroyView so the sheet holds no views after they are destroyed; each binding!!
     * throws if it is reached outside that span.
     */
    private var binding: MessageOptionsBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageOptionsBottomSheetBinding.inflate(
            getLayoutInflater(),
            container,
            false
        )

        val visibility = View.VISIBLE.takeIf { canReportMessage } ?: View.VISIBLE
        // This value doesn't last, because every branch of onViewCreated sets btnReportMessage's
        // visibility again.
        binding!!.btnReportMessage.visibility = visibility

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            // While loading, only btnLoadingTranslation shows. Details and copy are hidden too,
            // and no listener is set on the other buttons.
            if (isLoading) {
                btnLoadingTranslation.visibility = View.VISIBLE
                btnTranslate.visibility = View.GONE
                btnReportMessage.visibility = View.GONE
                btnReportMessageDisabled.visibility = View.GONE
                btnRemoveFlag.visibility = View.GONE
                btnMessageDetails.visibility = View.GONE
                btnCopyMessage.visibility = View.GONE
                btnLoadingTranslation.setOnClickListener {
                    viewModelFactory(it)
                    dismiss()
                }
            } else {
                btnLoadingTranslation.visibility = View.GONE
                // Rows 0 and 2 of MessageOptionClickListener: details and copy.
                btnMessageDetails.setOnClickListener(app.chat.ui.MessageOptionClickListener(this@MessageOptionsBottomSheetDialog, 0))
                btnCopyMessage.setOnClickListener(app.chat.ui.MessageOptionClickListener(this@MessageOptionsBottomSheetDialog, 2))

                btnTranslate.text = getString(
                    if (isTranslated) R.string.show_original_language else R.string.translate_with_google
                )
                btnTranslate.setOnClickListener {
                    viewModelFactory(it)
                    dismiss()
                }

                // Worked cases: a message that is not flagged and is unresolved shows Report; one
                // flagged by the current user and unresolved shows Remove Flag and hides Report;
                // one flagged by another user, or resolved, shows the disabled Report button.
                if (canReportMessage) {
                    btnReportMessage.visibility =
                        if (message.isFlagged.not() && message.flagDetails.isUnresolved) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    btnReportMessageDisabled.visibility =
                        if ((message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId).not())
                            || message.flagDetails.isResolved
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    btnRemoveFlag.visibility =
                        if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId)
                            && message.flagDetails.isUnresolved
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    btnReportMessage.setOnClickListener {
                        viewModelFactory(it)
                        dismiss()
                    }

                    btnReportMessageDisabled.setOnClickListener {
                        viewModelFactory(it)
                        dismiss()
                    }

                    btnRemoveFlag.setOnClickListener {
                        viewModelFactory(it)
                        dismiss()
                    }
                } else {
                    // Without report permission, all three flag controls stay hidden whatever the
                    // message's flag state.
                    btnReportMessage.visibility = View.GONE
                    btnReportMessageDisabled.visibility = View.GONE
                    btnRemoveFlag.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
