/*
 * Shows the current school's forms v2 as a paged list: onViewCreated binds the RecyclerView to a
 * PagingDataAdapter fed from viewModel.forms, and sends search queries to viewModel.search and
 * swipes to viewModel.refresh. One load-state listener drives both the refresh spinner and the
 * empty text. It is removed in onDestroyView because the adapter belongs to the fragment and
 * outlives each view. A tapped row is turned from FormV2Dto into FormV2UI and passed to the
 * details navigation action.
 */
package com.branelor.media.formsv2.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapters.BindingAdapters
import app.forms.model.FormV2Dto
import base.bindSearchView
import base.convertTime
import com.branelor.bralario.R
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.media.formsv2.ui.FormsV2ListViewModel
import forms.ui.NavigateToFormV2DetailsAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import util.getApptegyDateFormat

/**
 * The forms v2 list of the current school: its active forms with their close dates, a search
 * (FormsV2ListViewModel.search) and pull to refresh. A row opens the form
 * (NavigateToFormV2DetailsAction).
 */
class FormsV2Fragment : Fragment() {

    val viewModel: FormsV2ListViewModel by viewModels()

    /**
     * The view model comes from Hilt's activity-level factory wrapped around the fragment's
     * default one; the host activity must be a ComponentActivity or the cast throws.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            requireActivity() as androidx.activity.ComponentActivity, super.defaultViewModelProviderFactory
        )

    /**
     * Created once per fragment, so it keeps its paged data when the view is recreated; the click
     * lambda looks up the nav controller only when a row is tapped.
     */
    private val adapter = FormsAdapter { form -> findNavController().navigate(NavigateToFormV2DetailsAction(form, false)) }

    /**
     * Holds the exact lambda that was added, since removeLoadStateListener needs that same
     * instance; without it, each recreated view would stack another listener still pointing at the
     * old view's spinner and empty text.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.forms_v2_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_forms_v2)
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        val empty = view.findViewById<TextView>(R.id.tv_forms_v2_empty)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<SearchView>(R.id.sv_forms_v2).bindSearchView(viewLifecycleOwner.lifecycle) { viewModel.search(it) }
        refresh.setOnRefreshListener { viewModel.refresh() }
        // The empty text needs both a finished refresh and no rows. A search that matches nothing
        // gives NotLoading with itemCount 0 and shows it, while a failed refresh (Error) stops the
        // spinner and keeps the empty text hidden.
        val listener: (CombinedLoadStates) -> Unit = { states ->
            refresh.isRefreshing = states.refresh is LoadState.Loading
            empty.isVisible = states.refresh is LoadState.NotLoading && adapter.itemCount == 0
        }
        loadStateListener = listener
        adapter.addLoadStateListener(listener)
        // collectLatest cancels the previous submitData when a new PagingData arrives, for example
        // after a new search, and the collection stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.forms.collectLatest { adapter.submitData(it) }
        }
    }

    override fun onDestroyView() {
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }

    /** One row per form: its icon, its name and its close date. */
    private class FormsAdapter(val open: (FormV2UI) -> Unit) : PagingDataAdapter<FormV2Dto, FormsAdapter.FormHolder>(DIFF) {
        class FormHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.tv_form_v2_name)
            val closeDate: TextView = view.findViewById(R.id.tv_form_v2_close_date)
            val icon: ImageView = view.findViewById(R.id.iv_form_v2_icon)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormHolder =
            FormHolder(LayoutInflater.from(parent.context).inflate(R.layout.forms_v2_list_item, parent, false))

        override fun onBindViewHolder(holder: FormHolder, position: Int) {
            // getItem gives null for a placeholder, and such a row is left as it is.
            val form = getItem(position) ?: return
            holder.name.text = form.name
            holder.icon.isVisible = form.icon.isNotEmpty()
            BindingAdapters.setImageUrl(holder.icon, form.icon)
            holder.closeDate.isVisible = form.closeDate.isNotEmpty()
            // An empty close date hides the field and clears its text, so a recycled row keeps no
            // old date; any other date is formatted with the header date format.
            holder.closeDate.text = if (form.closeDate.isEmpty()) "" else convertTime(form.closeDate, getApptegyDateFormat().headerDate)
            holder.itemView.setOnClickListener {
                open(FormV2UI(form.id, form.name, form.closeDate, form.uniqueId, form.brandId, form.description))
            }
        }

        companion object {
            val DIFF = object : DiffUtil.ItemCallback<FormV2Dto>() {
                // Two rows are the same form when their ids match; if such a form's other fields
                // differ, only that row is rebound.
                override fun areItemsTheSame(oldItem: FormV2Dto, newItem: FormV2Dto) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: FormV2Dto, newItem: FormV2Dto) = oldItem == newItem
            }
        }
    }
}
