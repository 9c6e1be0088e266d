/*
 * A bottom sheet that collects a link. It applies a no-resize bottom-sheet theme in onCreate and
 * inflates its own binding in onCreateView. In onViewCreated it gives the input a TextWatcher2 and
 * the add button a ClickHandler, each built with a number and this sheet. Links leave through
 * onLinkInserted to addLinkCallback, which has to be set, directly or through
 * onLinkInsertedListener, beforehand: reading an unset lateinit property throws.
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
import app.attachments.ui.AddGoogleDriveLinkBinding as GoogleDriveLinkDialogFragmentBinding
import com.branelor.bralario.R
import app.attachments.coroutines.TextWatcher2

@AndroidEntryPoint
class GoogleDriveLinkBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and first used in onViewCreated, so it is usable only once the view
     * exists.
     */
    lateinit var binding: GoogleDriveLinkDialogFragmentBinding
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
        // DEFAULT_STYLE_NUM is 0, the value of DialogFragment.STYLE_NORMAL, so only the theme
        // overlay changes the look.
        setStyle(DEFAULT_STYLE_NUM, R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the context's inflater with no parent and no attaching, ignoring the inflater and
        // container passed in.
        val layoutInflater = LayoutInflater.from(requireContext())
        binding = GoogleDriveLinkDialogFragmentBinding
            .inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The watcher gets 0 and the click handler gets 2, against 1 and 3 in
            // InsertLinkBottomSheetDialog.
            linkInput.addTextChangedListener(TextWatcher2(0, this@GoogleDriveLinkBottomSheetDialog))
            addButton.setOnClickListener(ClickHandler(2, this@GoogleDriveLinkBottomSheetDialog))
        }
    }

    companion object {
        const val DEFAULT_STYLE_NUM = 0
    }
}
