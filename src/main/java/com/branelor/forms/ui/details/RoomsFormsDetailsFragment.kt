/*
 * Shows one form received as a navigation argument: its name becomes the toolbar title and an
 * accessibility announcement, a card shows its trimmed description only when that is non-empty,
 * and a list shows its elements. Elements and close requests come from the view model as flows
 * collected in the view's lifecycle scope; the fragment then asks the view model to load the
 * elements and to mark the form as seen.
 */
package com.branelor.forms.ui.details

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.bralario.R
import app.databinding.CardToolbarBinding
import app.forms2.FormsAdapter
import app.forms2.RoomsFormsDetailsFragmentArgs as FormsDetailsFragmentArgs

class RoomsFormsDetailsFragment :
    Hilt_RoomsFormsDetailsFragment<CardToolbarBinding>() {

    companion object{
        const val  ZERO = 0
    }

    override val viewModel by viewModels<RoomsFormsDetailsViewModel>()
    private val navArgs : FormsDetailsFragmentArgs by navArgs()
    override fun getLayoutId(): Int =
        R.layout.rooms_forms_detail_fragment

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // The close button (ClickHandler 19) asks the view model; the screen then closes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.closeRequested.collect { if (it) findNavController().popBackStack() }
        }
        with(binding.toolbar){
            announceForAccessibility(navArgs.form.attributes.name)
        }
        with(binding.toolbar){
            title = navArgs.form.attributes.name
        }
        val formsAdapter = FormsAdapter(FormsAdapter.diffCallback)
        // The form's elements list under its description.
        binding.root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_form_elements).adapter = formsAdapter
        // Collection stops when the view's lifecycle ends, so a recreated view starts a new
        // collector for its new adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.elements.collect { formsAdapter.submitList(it) }
        }
        viewModel.loadElements(navArgs.form)
        with(binding.card){
            // A description of only spaces, such as "  ", trims to empty and hides the card.
            visibility = if (navArgs.form.attributes.description.trim().toString().isNotEmpty()) View.VISIBLE else View.GONE
        }
        with(binding.tvDescription){
            setExpandableText(navArgs.form.attributes.description.trim().toString())
        }
        viewModel.markFormAsSeen(navArgs.form)
    }

    override fun onBindingCreated() {
        binding.lifecycleOwner = this
    }
}
