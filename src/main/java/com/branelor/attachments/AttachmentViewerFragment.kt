/*
 * Shows a list of attachments one at a time in a web view, starting at a chosen position. navigate
 * packs the list and the position into a bundle and opens the attachment graph. setupViews reads
 * them back and seeds the view model with the current item, the whole list and whether stepping
 * forward or back is possible. The binding loads URLs into the web view through a callback, and
 * the web view is torn down with the view.
 */
package com.branelor.attachments

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.NavController

import com.branelor.bralario.R

import app.core.coroutines.BaseViewModel

import app.attachments.ui.AttachmentViewBinding

import app.attachment.AttachmentUI
import app.click.ClickHandler

class AttachmentViewerFragment :
    Hilt_AttachmentViewerFragment<AttachmentViewBinding>() {

    private val viewModel: AttachmentViewViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.attachment_viewer_fragment

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        // An array handed as Parcelable[] (or read back from a parcel) is put back as AttachmentUI[].
        requireArguments().getParcelableArray("attachments")?.let { array -> requireArguments().putParcelableArray("attachments", array.map { it as AttachmentUI }.toTypedArray()) }
        // A missing "attachments" argument gives an empty list.
        val attachments = (requireArguments().getParcelableArray("attachments") as Array<AttachmentUI>?
            ?: emptyArray()).toList()
        val startPosition = requireArguments().getInt("position")

        with(viewModel) {
            // startPosition must index into the list, so an empty list or an out-of-range position
            // has no item here; setValue publishes at once, while the postValue calls below land
            // on a later main-loop pass.
            attachmentUI.setValue(attachments[startPosition])
            attachmentList.postValue(attachments)

            // With three items at position 2, canGoNext is false and canGoPrevious is true; with a
            // single item both flags are left untouched.
            if (attachments.size > 1) {
                canGoNext.postValue(startPosition < attachments.size - 1)
                canGoPrevious.postValue(startPosition > 0)
            }
        }

        binding.apply {
            webViewClient = { url: String -> webView.loadUrl(url) }
            setViewModel(this@AttachmentViewerFragment.viewModel)
        }
        // Close goes back, as the system back does.
        binding.closeButton.setOnClickListener(ClickHandler(1, this))
    }

    override fun setupToolbar() {
            binding.toolbar.setNavigationOnClickListener {
                // Back is dispatched through the activity reached via the grandparent fragment;
                // requireParentFragment demands a parent, and without a grandparent nothing
                // happens.
                requireParentFragment().parentFragment?.requireActivity()?.onBackPressedDispatcher?.onBackPressed()
            }
    }

    /**
     * The web view is cleared and destroyed once the view is gone, so it does not outlive the
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.apply {
            clearHistory()
            destroy()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Opens the viewer on [attachments], starting at [position]. */
        fun navigate(navController: NavController, attachments: List<AttachmentUI>, position: Int) {
            val args = Bundle()
            // The key and the types must match what setupViews reads back.
            args.putParcelableArray("attachments", attachments.toTypedArray())
            args.putInt("position", position)
            navController.navigate(R.id.attachment_graph, args)
        }

        fun openAttachment(navController: NavController, attachments: List<AttachmentUI>, position: Int) =
            navigate(navController, attachments, position)
    }
}
