/*
 * Bottom sheet that lets the user pick the camera or the gallery as the photo source. The view
 * binding is inflated when the dialog is built and set as its content. Each button gets a
 * ChooseInputClickListener built from this fragment and a code: 0 for camera, 1 for gallery.
 */
package com.branelor.imageeditor

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import imageeditorbinding.FragmentChooseInputPhotoBinding
import imageeditorui.ChooseInputClickListener

class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {
    var listener: ((input: Int) -> Unit)? = null

    /**
     * Assigned only in onCreateDialog; reading it before the dialog is created throws.
     */
    lateinit var binding: FragmentChooseInputPhotoBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because the superclass builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = FragmentChooseInputPhotoBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.setContentView(binding.root)

        binding.cameraButton.setOnClickListener(ChooseInputClickListener(this, 0))

        binding.galleryButton.setOnClickListener(ChooseInputClickListener(this, 1))
        return dialog
    }
}
