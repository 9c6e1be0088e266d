/*
 * A bottom sheet for entering a link. It is built the same way as the Google Drive link sheet and
 * differs only in its binding and in the numbers given to TextWatcher2 and ClickHandler. It is
 * themed in onCreate, inflated in onCreateView and wired in onViewCreated. The accepted link is
 * passed to addLinkCallback through onLinkInserted, so the callback must be assigned before that
 * is called.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callbacks.LinkCallback
import app.click.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.attachments.ui.AddLinkBinding as InsertLinkDialogFragmentBinding
import com.branelor.bralario.R
import app.attachments.coroutines.TextWatcher2

@AndroidEntryPoint
class InsertLinkBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Valid only after onCreateView assigns it.
     */
    lateinit var binding: InsertLinkDialogFragmentBinding
    lateinit var addLinkCallback: LinkCallback

    /** The callback that receives the accepted link, under the name the openers use. */
    var onLinkInsertedListener: LinkCallback
        get() = addLinkCallback
        set(value) {
            addLinkCallback = value
        }

    /** Hands the accepted link to the callback. */
    fun onLinkInserted(link: String) = addLinkCallback.onLinkInserted(link)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 equals DialogFragment.STYLE_NORMAL; the look comes from the theme overlay.
        setStyle(DEFAULT_STYLE_NUM, R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without a parent from the context's inflater instead of the one passed in.
        val layoutInflater = LayoutInflater.from(requireContext())
        binding = InsertLinkDialogFragmentBinding
            .inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The watcher gets 1 and the click handler gets 3, against 0 and 2 in
            // GoogleDriveLinkBottomSheetDialog, with this sheet as the second argument.
            linkInput.addTextChangedListener(TextWatcher2(1, this@InsertLinkBottomSheetDialog))
            addButton.setOnClickListener(ClickHandler(3, this@InsertLinkBottomSheetDialog))
        }
    }

    companion object {
        const val DEFAULT_STYLE_NUM = 0
    }
}
