/*
 * Shows one document's details. Once started, it loads file info for the navigation argument's
 * document id through the view model's use case, maps it, and writes the result into the view
 * model's detail state, which the data-bound layout reads. The screen closes from the toolbar's
 * navigation icon, or when the view model's close flag turns true; the flag starts false, so
 * nothing closes on entry.
 */
package com.branelor.materials.documents.ui

import kotlinx.coroutines.launch
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.bralario.R
import databinding.DocumentDetailsBinding
import app.documents.binding.DocumentDetailsFragmentArgs

class DocumentDetailsFragment : Hilt_DocumentDetailsFragment<DocumentDetailsBinding>() {

    override val viewModel: DocumentDetailsViewModel by viewModels()

    val args by navArgs<DocumentDetailsFragmentArgs>()

    override fun getLayoutId() = R.layout.document_details_fragment


    override fun setupViews() {
        lifecycleScope.launchWhenStarted {
            val fileInfo = viewModel.getFileInfo(args.documentId)
            viewModel.detailState.value = viewModel.mapper.map(fileInfo)
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.documentDetailsToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // The close button (ClickHandler 21) asks the view model; the screen then closes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.closeRequested.collect { if (it) findNavController().popBackStack() }
        }
    }

    /**
     * Lets LiveData used in the layout, such as detailFlow, observe with the fragment's own
     * lifecycle.
     */
    fun bindLifecycleOwner() {
        binding.lifecycleOwner = this
    }
}
