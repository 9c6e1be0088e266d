/*
 * Bottom sheet of actions for one document; openers set documentOptions and documentClickListener
 * before showing it, since the view and the clicks read them. onViewCreated picks the visible rows
 * from showAdvanced, showShareOption, the parent fragment, and whether the document is a folder or
 * a link. Most rows pass their own view id to documentClickListener and dismiss. Download first
 * asks for the storage write permission and reports the download id only on grant. The sheet opens
 * fully expanded and closes on a released back key.
 */
package com.branelor.materials.documents.ui

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.DocumentsInteractionDialogBinding
import app.download.PermissionRequester
import app.download.PermissionHandler
import androidx.activity.result.ActivityResultLauncher

class DocumentsBottomSheetDialog : Hilt_DocumentsBottomSheetDialog() {

    private lateinit var binding: DocumentsInteractionDialogBinding
    lateinit var documentOptions: DocumentOptions
    lateinit var documentClickListener: (Int) -> Unit

    var showAdvanced = false

    /**
     * Read only in advanced mode, where it is one of two conditions for showing share.
     */
    var showShareOption = false

    /** The chat and documents screens' name for [showAdvanced]: the user may manage the document. */
    var canManage: Boolean
        get() = showAdvanced
        set(value) {
            showAdvanced = value
        }

    /** Set by the openers for a link document; download is hidden for links (documentOptions). */
    var isLink = false
    var isFromPreview = false

    var optionsAdapter: PermissionRequester? = null

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * result API requires. A denied permission leaves the sheet open and reports nothing.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                documentClickListener(binding.listOptionDownloadDocument.id)
                dismiss()
            }
        }

    /** The permission launcher under the name the permission callbacks use. */
    val activityResultLauncher: ActivityResultLauncher<String>
        get() = requestPermissionLauncher

    /** Checks the storage permission before a download (DocumentActionListener). */
    var permissionsManager: PermissionHandler = PermissionRequester()

    /** Receives the picked option as an event (DownloadDocumentClick, ShareDocumentClick...). */
    lateinit var androidName: (Any) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the binding observes with the view lifecycle.
        binding =
            DocumentsInteractionDialogBinding.inflate(inflater, null, false).apply {
                lifecycleOwner = viewLifecycleOwner
                documentOptions = this@DocumentsBottomSheetDialog.documentOptions
            }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Advanced mode hides open and copy, shows share only if showShareOption is set and the
        // parent is not the preview, and hides download for folders and links. Basic mode hides
        // only download-and-share.
        if (showAdvanced) {
            binding.listOptionShareDocument.visibility =
                if (showShareOption && parentFragment !is DocumentPreviewFragment) View.VISIBLE
                else View.GONE

            binding.listOptionOpenDocument.visibility = View.GONE

            binding.listOptionCopy.visibility = View.GONE

            if (documentOptions.isFolder() || documentOptions.isLink) {
                binding.listOptionDownloadDocument.visibility = View.GONE
            }
        } else {
            binding.listOptionDownloadShareDocument.visibility = View.GONE
        }
        // A folder has no file to download (the server gives it no download URL), in either mode.
        if (documentOptions.isFolder()) binding.listOptionDownloadDocument.visibility = View.GONE

        // The listener hears of a download only from the launcher's result callback.
        binding.listOptionDownloadDocument.setOnClickListener {
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        binding.listOptionDownloadShareDocument.setOnClickListener {
            documentClickListener(it.id)
            dismiss()
        }

        binding.listOptionShareDocument.setOnClickListener {
            documentClickListener(it.id)
            dismiss()
        }

        binding.listOptionOpenDocument.setOnClickListener {
            documentClickListener(it.id)
            dismiss()
        }

        binding.listOptionCopy.setOnClickListener {
            documentClickListener(it.id)
            dismiss()
        }
    }

    /**
     * Expanding on show stops the sheet resting at its peek height. Back is handled on ACTION_UP
     * only and consumed; other keys pass through.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

}
