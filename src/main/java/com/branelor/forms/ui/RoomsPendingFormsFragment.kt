/*
 * Shows a searchable, pull-to-refresh paged list of forms from this fragment's
 * RoomsFormsViewModel. Search text becomes the data source factory's filter, and a refresh reloads
 * the adapter. Each page snapshot goes to a PendingFormsSubmitter, and load states go to a
 * PendingFormsObserver, both built with this fragment. Data binding receives the fragment in
 * onBindingCreated.
 */
package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.coroutines.BaseViewModel
import base.bindSearchView
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PendingFormsBinding
import app.forms.RoomsFormsAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RoomsPendingFormsFragment : Hilt_RoomsPendingFormsFragment<PendingFormsBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int =
        R.layout.rooms_pending_forms_fragment

    /**
     * viewModels() scopes the view model to this fragment.
     */
    private val formsViewModel by viewModels<RoomsFormsViewModel>()

    /** The collectors reach the view model through its delegate. */
    val viewModelDelegate: Lazy<RoomsFormsViewModel> get() = lazyOf(formsViewModel)

    lateinit var adapter: RoomsFormsAdapter

    override fun onBindingCreated() {
        binding.fragment = this
    }

    override fun setupViews() {
        // lateinit: must be assigned before the submitter and observer below read it through this
        // fragment.
        adapter = RoomsFormsAdapter(formsViewModel)

        binding.rvPendingForms.adapter = adapter
        binding.rvPendingForms.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())

        // Bound to the fragment's lifecycle; the new filter applies when the next data source is
        // created.
        binding.svPendingForms.bindSearchView(lifecycle) { query ->
            formsViewModel.dataSourceFactory.filter = query
        }

        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }

        // collectLatest drops the handling of an older snapshot when a newer one arrives;
        // collection ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            formsViewModel.formsPagingFlow.collectLatest {
                app.forms.PendingFormsSubmitter(this@RoomsPendingFormsFragment)(it)
            }
        }
        // The list or, when a load finds nothing, the empty search text.
        viewLifecycleOwner.lifecycleScope.launch { app.forms.PendingFormsObserver(this@RoomsPendingFormsFragment).observe() }
    }

    override val viewModel: BaseViewModel
        get() = formsViewModel
}
