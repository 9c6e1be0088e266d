/*
 * Bottom sheet with a title, a message and two buttons, all texts taken from the fragment
 * arguments. Arguments are read in onCreate and views bound in onViewCreated, so the texts are
 * ready before the views exist. Either button posts its index to the parent fragment manager as a
 * fragment result, then closes the sheet.
 */
package com.branelor.selectionbottomdialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.branelor.bralario.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetTextDialog : BottomSheetDialogFragment() {
    private var title = ""
    private var message = ""
    private var acceptText = ""
    private var cancelText = ""
    private lateinit var titleTV: TextView
    private lateinit var messageTV: TextView
    private lateinit var acceptButton: Button
    private lateinit var cancelButton: Button
    var onAcceptDialogAction: () -> Unit = {}
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // requireArguments throws if no bundle was set; absent keys fall back to empty text or the
        // app's default accept and cancel strings.
        title = requireArguments().getString("title", "")
        message = requireArguments().getString("message", "")
        acceptText = requireArguments().getString("accept_text", requireContext().getString(R.string.accept_dialog))
        // The cancel label is read from the key "cancel_button", so callers must use exactly that
        // key.
        cancelText = requireArguments().getString("cancel_button", requireContext().getString(R.string.cancel_dialog))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_text, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        titleTV = view.findViewById(R.id.tv_title)
        messageTV = view.findViewById(R.id.tv_message)
        acceptButton = view.findViewById(R.id.continue_selection_button)
        cancelButton = view.findViewById(R.id.cancel_selection_button)

        titleTV.text = title
        messageTV.text = message
        acceptButton.text = acceptText
        cancelButton.text = cancelText
        // Accept reports 0 and cancel reports 1.
        acceptButton.setOnClickListener { addDoneButton(DEFAULT_INDEX) }

        cancelButton.setOnClickListener { addDoneButton(DEFAULT_INDEX + 1) }
    }

    /**
     * Packs the index into an Intent only to get a Bundle; once an extra is put, extras is
     * non-null, so the !! holds.
     */
    private fun addDoneButton(i: Int) {
        val intent = Intent()
        intent.putExtra("result", i)
        // Listeners must be registered on the parent fragment manager under "continue_button" and
        // read the Int under "result".
        parentFragmentManager.setFragmentResult("continue_button", intent.extras!!)
        dismiss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
