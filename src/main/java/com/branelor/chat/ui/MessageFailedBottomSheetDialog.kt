/*
 * Shows a bottom sheet for a failed message with two cards: the right card resends the message and
 * the left card deletes it. Setting onResendMessageSelected or onDeleteMessageSelected stores a
 * no-argument closure in viewModelFactory or dataFactory. Each card's click runs its closure and
 * then dismisses the sheet. Both callbacks must be set before a card is clicked, because reading
 * an unset lateinit field throws.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.bralario.binding.ResendCardBinding
import com.branelor.bralario.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {
    lateinit var viewModelFactory: () -> Unit
    lateinit var dataFactory: () -> Unit
    private lateinit var binding: ResendCardBinding

    /** The failed message the sheet acts on. */
    var messageId: String = ""

    /** Resend (the right card) with the message's id. */
    var onResendMessageSelected: (String) -> Unit
        get() = { viewModelFactory() }
        set(value) {
            // The closure reads messageId when it runs, not when the callback is set, so messageId
            // may be assigned after the callback.
            viewModelFactory = { value(messageId) }
        }

    /** Delete (the left card) with the message's id. */
    var onDeleteMessageSelected: (String) -> Unit
        get() = { dataFactory() }
        set(value) {
            dataFactory = { value(messageId) }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            getLayoutInflater(),
            R.layout.message_failed_bottom_sheet_dialog,
            view as ViewGroup?,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cardRight.setOnClickListener {
            viewModelFactory()
            dismiss()
        }
        binding.cardLeft.setOnClickListener {
            dataFactory()
            dismiss()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
