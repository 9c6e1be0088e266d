/*
 * Offers a bottom sheet for viewing an assignment's attachments and links and for adding new ones.
 * makeBundle puts the existing items, section name and limits into the arguments, sets the result
 * listeners and shows the sheet; onViewCreated copies the arguments into the view model. Source
 * buttons hand this sheet to listener objects, and picker results come back through the launchers
 * registered as fields into the public upload and file-check methods. When the sheet is dismissed,
 * the added attachments, the new links and a status message go to the listeners. A sheet the
 * system recreates has no listeners, so it reports nothing.
 */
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.attachments.coroutines.AssignmentLink
import app.attachments.coroutines.AttachmentDocument
import app.attachments.coroutines.AttachmentPickResultCallback
import app.attachments.coroutines.AttachmentRequestJob
import app.attachments.coroutines.AttachmentSourceClickListener
import app.attachments.coroutines.BitmapUploadJob
import app.attachments.coroutines.ButtonStateUpdater
import app.attachments.coroutines.FileAttachmentFilter
import app.imageeditor.ImageEdit
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import kotlinx.coroutines.launch

import com.branelor.bralario.R

import com.google.android.material.bottomsheet.BottomSheetDialog

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import dagger.hilt.android.AndroidEntryPoint

import app.core.coroutines.collectWithLifecycle
import app.core.coroutines.showSnackbar

import lu.orZero
import utils.StringUtils

import app.attachments.ui.AttachmentsDialogBinding

import app.attachment.AttachmentType
import app.attachment.AttachmentUI

import java.io.File

/**
 * The suppressed lint check concerns passing the result of getColumnIndex, which can be -1, to
 * cursor.getString.
 */
@SuppressLint("Range")
@AndroidEntryPoint
class AttachmentsBottomSheetDialog : Hilt_AttachmentsBottomSheetDialog() {

    val viewModel: AttachmentsDialogViewModel by viewModels()

    /**
     * Assigned in onCreateView; any use before that throws.
     */
    lateinit var binding: AttachmentsDialogBinding

    /**
     * The launchers are registered as fields, during construction, because
     * registerForActivityResult must be called before the fragment is started; each callback is
     * given this sheet.
     */
    val imagePickerLauncher = registerForActivityResult(StartActivityForResult(), AttachmentPickResultCallback.PickImages(this))

    val documentPickerLauncher = registerForActivityResult(StartActivityForResult(), AttachmentPickResultCallback.PickDocuments(this))

    val formPickerLauncher = registerForActivityResult(StartActivityForResult(), AttachmentPickResultCallback.PickDocument(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflater = LayoutInflater
            .from(requireContext())
        // The view is inflated without a parent; the dialog attaches the returned root itself.
        binding = AttachmentsDialogBinding.inflate(inflater, null, false)
            .apply {
                setViewModel(this@AttachmentsBottomSheetDialog.viewModel)
                cancelButton.setOnClickListener { dismiss() }
                // This closes the BottomSheetDialog itself, so it does not go through the override
                // of dismiss() that reports the results. Cancel and a submit do go through that
                // override.
                downloadButton.setOnClickListener { (dialog as? BottomSheetDialog)?.dismiss() }
                openButton.setOnClickListener { (dialog as? BottomSheetDialog)?.dismiss() }
                // Each tap flips the checked state, showing or hiding the panel of attachment
                // types and swapping the plus icon to match.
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
                // The sources of a new attachment: camera, files, a link, a Google Drive link.
                val sheet = this@AttachmentsBottomSheetDialog
                root.findViewById<View>(R.id.attach_camera_image).setOnClickListener(AttachmentSourceClickListener.OpenCameraImages(sheet))
                root.findViewById<View>(R.id.attach_camera_video).setOnClickListener(AttachmentSourceClickListener.OpenCameraVideos(sheet))
                // A form's files are opened as documents (any type) and kept on the device.
                root.findViewById<View>(R.id.attach_files).setOnClickListener(
                    if (sheet.requireArguments().getString("sectionName") == "forms_attachments") AttachmentSourceClickListener.OpenFormsUploadFiles(sheet)
                    else AttachmentSourceClickListener.OpenUploadFiles(sheet)
                )
                root.findViewById<View>(R.id.attach_insert_link).setOnClickListener(AttachmentSourceClickListener.OpenLinkPicker(sheet))
                root.findViewById<View>(R.id.attach_drive_link).setOnClickListener(AttachmentSourceClickListener.OpenGoogleDrivePicker(sheet))
                deleteButton.setOnClickListener { (dialog as? BottomSheetDialog)?.dismiss() }
                shareButton.setOnClickListener { (dialog as? BottomSheetDialog)?.dismiss() }
            }
        // executePendingBindings applies the binding changes at once instead of on the next frame.
        viewModel.hasLinks.observe(viewLifecycleOwner) {
            binding.attachLinkLayout.isVisible = it
            binding.executePendingBindings()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key reads as 0; show() passes 10 for each limit.
        requireArguments().getInt("imagesLimit").let {
            viewModel.imageAttachmentLimit = it
        }
        requireArguments().getInt("documentsLimit").let {
            viewModel.documentAttachmentLimit = it
        }
        // The forms limit is stored as the links limit.
        requireArguments().getInt("formsAttachmentLimit").let {
            viewModel.linksAttachmentLimit = it
        }
        requireArguments().getParcelableArrayList<Attachment>("attachmentsList")?.let {
            viewModel.attachments.setValue(it)
            viewModel.refreshAttachments(it)
        }
        requireArguments().getString("sectionName")?.let {
            viewModel.sourceKey.setValue(it)
        }
        // linksGiven lets dismiss hand back only the links added after these.
        requireArguments().getParcelableArrayList<AssignmentLink>("linksList")?.let {
            viewModel.links.setValue(it)
            linksGiven = it.size
            viewModel.refreshLinks(it)
        }
        // A missing flag reads as false, and makeBundle never sets this one or showVideo.
        requireArguments().getBoolean("hideLinks").let {
            viewModel.linksVisibility.setValue(it)
        }
        requireArguments().getBoolean("hideLinks").let {
            viewModel.linksVisibility.setValue(it)
        }
        requireArguments().getBoolean("showVideo").let {
            viewModel.videoAttachmentVisibility.setValue(it)
        }
        viewModel.linksLimitEnabled.observe(viewLifecycleOwner) {
            binding.tooManyLinks.isVisible = it
            binding.executePendingBindings()
        }
        // The attach button stays disabled for as long as the progress bar is shown.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.attachProgress.isVisible = it
            binding.attachButton.isEnabled = !it
            binding.executePendingBindings()
        }

        setupObservers()
        // A sheet opened with a documents limit counts the files already attached against it.
        if (StringUtils.isEnabled(viewModel.documentAttachmentLimit)) {
            publishState()
        }
    }

    private fun setupObservers() {
        // The sheet's state sets its buttons: attaching stops once the documents limit is reached.
        viewModel.state.collectWithLifecycle(viewLifecycleOwner) {
            ButtonStateUpdater(this).run(it)
        }
        // Any emission of folder results re-enables the attach button.
        viewModel.foldersResults.collectWithLifecycle(viewLifecycleOwner) {
            binding.attachButton.isEnabled = true
        }
        viewModel.submitted.observe(viewLifecycleOwner) {
            if (it) {
                // The flag is reset before dismissing so the true value LiveData keeps is not
                // delivered again to a new observer, which would dismiss a second time.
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
        // The message of a refused attachment (already added) shows as the sheet's title.
        viewModel.mutableErrorMessage.observe(viewLifecycleOwner) {
            // The observed value is a string resource id.
            binding.titleText.text = getString(it)
        }
    }

    /**
     * Without the renamed JVM name, this extension and the public getFileName(Uri) would have the
     * same JVM signature.
     */
    @JvmName("fileNameOf")
    private fun Uri.getFileName(): String {
        var result: String? = null
        // The name comes from the provider's display-name column. If no cursor is returned, it
        // falls back to the last path segment (for example "/docs/report.pdf" gives "report.pdf"),
        // and otherwise to an empty string.
        requireContext().contentResolver.query(this, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            result = cursor.getString(index)
        }
        return result ?: this.path?.let { File(it).name } ?: ""
    }

    private fun getFileSize(fileUri: Uri): Long {
        // AssetFileDescriptor.length is -1 when the provider does not know the size.
        val descriptor = requireContext().contentResolver.openAssetFileDescriptor(fileUri, "r")
        val size = descriptor?.length.orZero()
        descriptor?.close()
        return size
    }

    override fun dismiss() {
        // The dialog is closed first, and then the results are handed out.
        super.dismiss()
        // A sheet the system recreates has none, and closes without results.
        if (!::attachmentListener.isInitialized) return
        // The value may be null if nothing was added.
        attachmentListener.invoke(viewModel.addedAttachments.value)
        // Each link added in the sheet (after those it was given), then the last one.
        viewModel.links.value.orEmpty().drop(linksGiven).dropLast(1).forEach(linkListener)
        linkListener.invoke(viewModel.addedLinks.value)
        // The success message is a string resource id; without one, the listener gets an empty
        // string.
        statusListener.invoke(viewModel.successMessage.value?.let { getString(it) } ?: "")
    }

    /** How many links the sheet was given; those added after them are handed back. */
    private var linksGiven = 0

    /**
     * These are set only by makeBundle, before the sheet is shown; dismiss checks only
     * attachmentListener before calling all three.
     */
    lateinit var attachmentListener: Function1<Any?, Unit>
    lateinit var linkListener: Function1<Any?, Unit>
    lateinit var statusListener: Function1<Any?, Unit>

    companion object {
        const val DEFAULT_FLAGS = 0

        /** The limits of an assignment's sheet: ten images, ten documents, ten links. */
        const val DEFAULT_LIMIT = 10

        /** Opens the sheet for an assignment's attachments and links under [key]. */
        fun show(
            fm: FragmentManager,
            attachments: ArrayList<Attachment>,
            link: ArrayList<AssignmentLink>,
            key: String,
            onAttachmentAdded: (Any?) -> Unit,
            onLinkAdded: (Any?) -> Unit
        ): AttachmentsBottomSheetDialog = makeBundle(
            fm, attachments, link, key, onAttachmentAdded, onLinkAdded, null,
            DEFAULT_LIMIT, DEFAULT_LIMIT, DEFAULT_LIMIT
        )

        /**
         * Opens the sheet with the attachments and links already added, the section they belong
         * to, the listeners that receive the result and the limits.
         */
        fun makeBundle(
            fm: FragmentManager,
            attachments: ArrayList<Attachment>,
            links: ArrayList<AssignmentLink>,
            sectionName: String,
            onAttachmentAdded: ((Any?) -> Unit)?,
            onLinkAdded: ((Any?) -> Unit)?,
            onStatus: ((Any?) -> Unit)?,
            imagesLimit: Int,
            documentsLimit: Int,
            formsAttachmentLimit: Int
        ): AttachmentsBottomSheetDialog = AttachmentsBottomSheetDialog().apply {
            // These keys must match those read in onViewCreated.
            arguments = Bundle().apply {
                putParcelableArrayList("attachmentsList", attachments)
                putParcelableArrayList("linksList", links)
                putString("sectionName", sectionName)
                putInt("imagesLimit", imagesLimit)
                putInt("documentsLimit", documentsLimit)
                putInt("formsAttachmentLimit", formsAttachmentLimit)
            }
            // Null listeners become no-ops so dismiss can call all three without checks.
            attachmentListener = onAttachmentAdded ?: {}
            linkListener = onLinkAdded ?: {}
            statusListener = onStatus ?: {}
            // The arguments and listeners are set before the transaction is committed, and the
            // class name serves as the fragment tag.
            show(fm, AttachmentsBottomSheetDialog::class.java.simpleName)
        }

        // This exposes the private size lookup to code that holds a sheet.
        fun getFileSize(dialog: AttachmentsBottomSheetDialog, uri: Uri): Long = dialog.getFileSize(uri)
    }

    /** Shows or clears the sheet's loading state. */
    fun setLoading(loading: Boolean) {
        // postValue allows this to be called from a background thread.
        viewModel.mutableLoading.postValue(loading)
    }

    /** Republishes the sheet's state after a rejected file (forms: the documents limit). */
    fun publishState() {
        // The filter runs in the fragment's lifecycle scope and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            FileAttachmentFilter(viewModel, viewModel.attachments.value).run()
        }
    }

    fun getFileName(uri: Uri): String = uri.getFileName()

    /** Where picked files are kept before they are uploaded. */
    fun getStoragePath(): String = File(requireContext().filesDir, "attachments").apply { mkdirs() }.path

    /**
     * Uploads an edited image: forms keep it on the device, other sections create the attachment
     * and upload the bitmap.
     */
    suspend fun uploadImage(image: ImageEdit) {
        // The name comes from the edited file, or else from the URI's display name; with neither,
        // nothing is uploaded. The stream and the size fall back the same way, and the size is 0
        // when both are absent.
        val fileName = image.file?.name ?: image.uri?.let { getFileName(it) } ?: return
        val stream = image.file?.inputStream() ?: image.uri?.let { requireContext().contentResolver.openInputStream(it) }
        val size = image.file?.length() ?: image.uri?.let { getFileSize(it) } ?: 0L
        // Forms keep the image locally through the view model instead of creating a server
        // attachment.
        if (viewModel.sourceKey.value == "forms_attachments") {
            viewModel.uploadAttachment(stream, getStoragePath(), image, fileName, size)
        } else {
            // One job handles every emission of the create-attachment flow, and collect suspends
            // until that flow completes.
            val job = BitmapUploadJob(viewModel, stream, fileName, getStoragePath())
            viewModel.repository.createAttachment(
                viewModel.sourceKey.value ?: "",
                CreateAttachmentRequestDTO(fileName, AttachmentsDialogViewModel.getMimeType(fileName), image.mimeType)
            ).collect { job.run(it) }
        }
    }

    /** Uploads a picked document: creates the attachment, then uploads the file. */
    suspend fun uploadDocument(uri: Uri) {
        // openInputStream may return null, and that null stream is passed on to the job.
        val stream = requireContext().contentResolver.openInputStream(uri)
        AttachmentRequestJob(viewModel, stream, getFileName(uri), getStoragePath()).run()
    }

    /**
     * Keeps a picked form file on the device under [fileName]; the view model publishes it on the
     * main thread (the picker's result is handled on an IO thread).
     */
    fun uploadFile(uri: Uri, fileName: String) {
        // The stream and size are read on the calling thread; only the view model call is switched
        // to the main dispatcher.
        val stream = requireContext().contentResolver.openInputStream(uri)
        val size = getFileSize(uri)
        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            viewModel.uploadAttachment(stream, getStoragePath(), AttachmentDocument(fileName, uri), fileName, size)
        }
    }

    /**
     * The descriptor is closed by use after the checks. The type is checked before the size, so an
     * unsupported file is refused even when no descriptor exists.
     */
    fun isFileAllowed(uri: Uri): Boolean =
        requireContext().contentResolver.openAssetFileDescriptor(uri, "r")
            .use {
                val type = requireContext().contentResolver.getType(uri)
                // The extension comes from the provider's MIME type, for example application/pdf
                // gives "pdf"; without a type, it is taken from the URI string.
                val extension = if (type != null) {
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: ""
                } else {
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                }

                when {
                    !AttachmentType.isSupported(extension) -> {
                        // A refusal both shows a snackbar and publishes the same text as the view
                        // model's error message.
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
