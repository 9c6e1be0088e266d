/*
 * Shows a searchable, pull-to-refresh paged list of forms backed by this fragment's
 * RoomsFormsViewModel. Search text becomes the data source factory's filter, and a refresh reloads
 * the adapter. Each page snapshot goes to a CompleteFormsCollector, and load states are watched by
 * a CompleteFormsLoadStateObserver. Both receive this fragment, so the adapter must already be
 * set.
 */
package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.coroutines.BaseViewModel
import base.bindSearchView
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CompleteFormsBinding
import app.forms.RoomsFormsAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RoomsCompleteFormsFragment : Hilt_RoomsCompleteFormsFragment<CompleteFormsBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int =
        R.layout.rooms_complete_forms_fragment

    /**
     * viewModels() scopes the view model to this fragment.
     */
    private val formsViewModel by viewModels<RoomsFormsViewModel>()

    /** The collectors reach the view model through its delegate. */
    val viewModelDelegate: Lazy<RoomsFormsViewModel> get() = lazyOf(formsViewModel)

    lateinit var adapter: RoomsFormsAdapter

    override fun setupViews() {
        // lateinit: it must be assigned here before the collectors below read it.
        adapter = RoomsFormsAdapter(formsViewModel)

        binding.rvCompleteForms.adapter = adapter
        binding.rvCompleteForms.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding.executePendingBindings()

        // Bound to the fragment's lifecycle; the new filter applies when the next data source is
        // created.
        binding.svCompleteForms.bindSearchView(lifecycle) { query ->
            formsViewModel.dataSourceFactory.filter = query
        }

        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }

        // collectLatest cancels work on an older page snapshot when a new one arrives, and the
        // view-lifecycle scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            formsViewModel.formsPagingFlow.collectLatest {
                app.forms.CompleteFormsCollector(this@RoomsCompleteFormsFragment).collect(it)
            }
        }
        // The list or, when a load finds nothing, the empty search text.
        viewLifecycleOwner.lifecycleScope.launch { app.forms.CompleteFormsLoadStateObserver(this@RoomsCompleteFormsFragment).observe() }
    }

    override val viewModel: BaseViewModel
        get() = formsViewModel
}
