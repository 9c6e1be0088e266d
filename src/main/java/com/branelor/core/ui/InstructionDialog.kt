/*
 * A frameless dialog with a message, scrollable HTML details and up to two buttons. Callers set
 * the public fields before showing it, and onCreateView reads them once. It hides the message when
 * null or empty, hides each button whose text resource is null, and wires the buttons to
 * primaryAction and secondaryAction. showInstructionDialog fills these in for the single-button
 * case.
 */
package com.branelor.core.ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import bindings.InstructionsDialogBinding
import com.branelor.bralario.R

class InstructionDialog : DialogFragment() {
    private lateinit var binding: InstructionsDialogBinding

    var primaryAction: () -> Unit = {}
    var secondaryAction: () -> Unit = {}

    @StringRes
    var primaryButtonTextRes: Int? = R.string.got_it
    /**
     * A string resource id, like primaryButtonTextRes. Null, the default, hides the secondary
     * button.
     */
    var secondaryButtonText: Int? = null

    var message: String? = null
    var detailsHtml: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = InstructionsDialogBinding.inflate(inflater, container, false)
        // A null message becomes empty text, which the next line then hides.
        binding.message.text = message ?: ""
        binding.message.isGone = binding.message.text.isEmpty()
        binding.primaryButton.apply {
            if (primaryButtonTextRes != null) {
                setText(primaryButtonTextRes!!)
                isVisible = true
            } else {
                isGone = true
            }
        }
        binding.secondaryButton.apply {
            if (secondaryButtonText != null) {
                setText(secondaryButtonText!!)
                isVisible = true
            } else {
                isGone = true
            }
        }
        // On API 24 and above, the details are parsed in compact mode, which puts less space
        // between block elements; older versions use the legacy call. Null details give empty
        // text.
        binding.details.text = detailsHtml?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(it)
            }
        } ?: ""
        // Lets long details scroll inside their own text view.
        binding.details.movementMethod = ScrollingMovementMethod()
        binding.primaryButton.setOnClickListener { primaryAction() }
        binding.secondaryButton.setOnClickListener { secondaryAction() }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // A transparent window background shows the layout's own shape in place of the default
        // dialog backing.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * Shows the message and its HTML details with one "got it" button that runs [action] and
         * closes the dialog. All calls share one tag, so a second call while one is showing does
         * nothing.
         */
        @JvmStatic
        fun showInstructionDialog(
            fragmentManager: androidx.fragment.app.FragmentManager,
            message: String,
            htmlDescription: String,
            action: () -> Unit,
        ) {
            val dialogTag = InstructionDialog::class.java.simpleName
            if (fragmentManager.findFragmentByTag(dialogTag)?.isAdded == true) return
            val dialogFragment = InstructionDialog()
            // No frame, with the app's dialog theme.
            dialogFragment.setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
            // The button runs the caller's action and closes the dialog (it is not cancelable).
            dialogFragment.primaryAction = { action(); dialogFragment.dismiss() }
            dialogFragment.message = message
            dialogFragment.detailsHtml = htmlDescription
            dialogFragment.primaryButtonTextRes = R.string.got_it
            dialogFragment.secondaryButtonText = null
            // Back presses and taps outside do nothing, so the primary button is the only way to
            // close it.
            dialogFragment.isCancelable = false
            dialogFragment.show(fragmentManager, dialogTag)
        }
    }

}
