package com.branelor.attachments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.branelor.bralario.R

import com.google.android.material.bottomsheet.BottomSheetDialog

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import dagger.hilt.android.AndroidEntryPoint

import app.core.coroutines.collectWithLifecycle
import app.core.coroutines.showSnackbar

import lu.orZero

import app.attachments.ui.AttachmentsDialogBinding

import app.attachment.AttachmentType
import app.attachment.AttachmentUI

import java.io.File

/**
 * This bottom sheet collects picked files and links. It hands them back through the three
 * listeners only when it is dismissed.
 */
@SuppressLint("Range")
@AndroidEntryPoint
class AttachmentsBottomSheetDialog : Hilt_AttachmentsBottomSheetDialog() {

    private val viewModel: AttachmentsDialogViewModel by viewModels()

    private lateinit var binding: AttachmentsDialogBinding

    /**
     * All three launchers share one rule. Each picked URI goes through isFileAllowed first, and
     * only accepted files are emitted with their name and size.
     */
    private val pickImage = registerForActivityResult(StartActivityForResult()) { uris ->
        uris.filter { isFileAllowed(it) }.forEach { uri ->
            viewModel.emitAttachment(uri, uri.getFileName(), getFileSize(uri))
        }
    }

    private val getDocument = registerForActivityResult(StartActivityForResult()) { uris ->
        uris.filter { isFileAllowed(it) }.forEach { uri ->
            viewModel.emitAttachment(uri, uri.getFileName(), getFileSize(uri))
        }
    }

    val createFormUrl = registerForActivityResult(StartActivityForResult()) { uris ->
        uris.filter { isFileAllowed(it) }.forEach { uri ->
            viewModel.emitAttachment(uri, uri.getFileName(), getFileSize(uri))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater parameter is shadowed; a new inflater is built from the fragment's context.
        val inflater = LayoutInflater
            .from(requireContext())
        binding = AttachmentsDialogBinding.inflate(inflater, null, false)
            .apply {
                setViewModel(this@AttachmentsBottomSheetDialog.viewModel)
                cancelButton.setOnClickListener { (dialog as? BottomSheetDialog)?.dismiss() }
                downloadButton.setOnClickListener { (dialog as? BottomSheetDialog)?.dismiss() }
                openButton.setOnClickListener { (dialog as? BottomSheetDialog)?.dismiss() }
                // isChecked is flipped by hand, so the next click takes the other branch. The type
                // layout and the icon follow that state.
                attachButton.setOnClickListener {
                    if (attachButton.isChecked) {
                        attachButton.isChecked = false
                        attachTypeLayout.visibility = View.GONE
                        attachButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_plus_outline, 0, 0, 0
                        )
                    } else {
                        attachButton.isChecked = true
                        attachTypeLayout.visibility = View.VISIBLE
                        attachButton
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_plus_checked,
                                0, 0, 0
                            )
                    }
                }
                deleteButton.setOnClickListener { (dialog as? BottomSheetDialog)?.dismiss() }
                shareButton.setOnClickListener { (dialog as? BottomSheetDialog)?.dismiss() }
            }
        // Bindings are executed at once so the visibility change shows without waiting for the
        // next frame.
        viewModel.hasLinks.observe(viewLifecycleOwner) {
            binding.attachLinkLayout.isVisible = it
            binding.executePendingBindings()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing int keys read as 0, so an absent limit becomes 0.
        requireArguments().getInt("imagesLimit").let {
            viewModel.imageAttachmentLimit = it
        }
        requireArguments().getInt("documentsLimit").let {
            viewModel.documentAttachmentLimit = it
        }
        // The "formsAttachmentLimit" argument feeds the links limit.
        requireArguments().getInt("formsAttachmentLimit").let {
            viewModel.linksAttachmentLimit = it
        }
        // Each list is stored first and then passed to its refresh call.
        requireArguments().getParcelableArrayList<AttachmentUI>("attachmentsList")?.let {
            viewModel.attachments.setValue(it)
            viewModel.refreshAttachments(it)
        }
        requireArguments().getString("sectionName")?.let {
            viewModel.sourceKey.setValue(it)
        }
        requireArguments().getParcelableArrayList<AttachmentUI>("linksList")?.let {
            viewModel.links.setValue(it)
            viewModel.refreshLinks(it)
        }
        requireArguments().getBoolean("hideLinks").let {
            viewModel.linksVisibility.setValue(it)
        }
        requireArguments().getBoolean("hideLinks").let {
            viewModel.linksVisibility.setValue(it)
        }
        // Missing boolean keys read as false.
        requireArguments().getBoolean("showVideo").let {
            viewModel.videoAttachmentVisibility.setValue(it)
        }
        viewModel.linksLimitEnabled.observe(viewLifecycleOwner) {
            binding.tooManyLinks.isVisible = it
            binding.executePendingBindings()
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.attachProgress.isVisible = it
            // Attaching stays disabled while loading. A folders result enables it again.
            binding.attachButton.isEnabled = !it
            binding.executePendingBindings()
        }

        setupObservers()
    }

    private fun setupObservers() {
        viewModel.foldersResults.collectWithLifecycle(viewLifecycleOwner) {
            binding.attachButton.isEnabled = true
        }
        // submitted is reset before dismissing, so a later observation of the same true value does
        // not act twice.
        viewModel.submitted.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.resetSubmitted()
                dismiss()
            }
        }
        viewModel.event.collectWithLifecycle(viewLifecycleOwner) {
            binding.executePendingBindings()
        }
        viewModel.allImages.observe(viewLifecycleOwner) {
            binding.executePendingBindings()
        }
    }

    /**
     * The display name from the content resolver is used first. Otherwise the last segment of the
     * URI path is used, and an empty string when there is no path.
     */
    private fun Uri.getFileName(): String {
        var result: String? = null
        requireContext().contentResolver.query(this, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            result = cursor.getString(index)
        }
        return result ?: this.path?.let { File(it).name } ?: ""
    }

    /**
     * This returns 0 when no descriptor can be opened. An unknown length comes back as
     * AssetFileDescriptor.UNKNOWN_LENGTH (-1).
     */
    private fun getFileSize(fileUri: Uri): Long {
        val descriptor = requireContext().contentResolver.openAssetFileDescriptor(fileUri, "r")
        val size = descriptor?.length.orZero()
        descriptor?.close()
        return size
    }

    /**
     * Results are delivered after the dismissal itself, so all three listeners must be assigned
     * before any dismiss. An empty string stands in for a missing success message.
     */
    override fun dismiss() {
        super.dismiss()
        attachmentListener.invoke(viewModel.addedAttachments.value)
        linkListener.invoke(viewModel.addedLinks.value)
        statusListener.invoke(viewModel.successMessage.value ?: "")
    }

    /**
     * These must be set by whoever shows the dialog. Reading one unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var attachmentListener: Function1<Any?, Unit>
    lateinit var linkListener: Function1<Any?, Unit>
    lateinit var statusListener: Function1<Any?, Unit>

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * use closes the descriptor when one was opened. The type is checked before the size, so an
     * unsupported file reports the type error even if it is also too large.
     */
    private fun isFileAllowed(uri: Uri): Boolean =
        requireContext().contentResolver.openAssetFileDescriptor(uri, "r")
            .use {
                val type = requireContext().contentResolver.getType(uri)
                // A resolver MIME type takes priority over the URI text. An unmapped type gives an
                // empty extension for isSupported to judge.
                val extension = if (type != null) {
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: ""
                } else {
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                }

                when {
                    !AttachmentType.isSupported(extension) -> {
                        activity?.window?.decorView?.showSnackbar(R.string.file_type_not_supported, true)
                        viewModel.errorMessage.setValue(resources.getString(R.string.file_type_not_supported))
                        false
                    }
                    // Files without a descriptor or larger than 200 MB are rejected
                    it == null || it.length > 200_000_000L -> {
                        activity?.window?.decorView?.showSnackbar(R.string.file_too_large, true)
                        viewModel.errorMessage.setValue(resources.getString(R.string.file_too_large))
                        false
                    }
                    else -> true
                }
            }
}
