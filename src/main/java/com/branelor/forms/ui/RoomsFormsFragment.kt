/*
 * Hosts the forms section, with pending and completed tabs, a title line and a paged list. In
 * setupViews, the adapter is created first, then MultiCaseLambda(22, this) sets up the pager and
 * tabs. After that, flows from the view model drive the title, the list, the empty state and the
 * tab counts, all collected in the view lifecycle. Data binding receives the fragment in
 * onBindingCreated, so layout expressions can reach it.
 */
package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.coroutines.BaseViewModel
import base.collectWhenStarted
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RoomsFormsBinding
import app.forms.RoomsFormsAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RoomsFormsFragment : Hilt_RoomsFormsFragment<RoomsFormsBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int =
        R.layout.rooms_forms_fragment

    val formsViewModel by viewModels<RoomsFormsViewModel>()

    /**
     * lateinit: reading it, or adapterForms, before setupViews throws.
     */
    lateinit var adapter: RoomsFormsAdapter

    /** The screen's binding, as the tab set-up asks for it. */
    @JvmName("getRoomsFormsBinding")
    fun getBinding(): RoomsFormsBinding = binding

    /** The collectors' name for [adapter]. */
    val adapterForms: RoomsFormsAdapter get() = adapter

    override fun onBindingCreated() {
        binding.fragment = this
    }

    override fun setupViews() {
        // Screen readers hear the section title when the screen opens.
        binding.root.announceForAccessibility(getString(R.string.rooms_forms_section_title))
        adapter = RoomsFormsAdapter(formsViewModel)
        // The pending and completed tabs (MultiCaseLambda 22 sets the pager's adapter and tabs).
        app.login.session.MultiCaseLambda(22, this).invoke(null)

        formsViewModel.formsFlow.collectWhenStarted(viewLifecycleOwner) {
            // The StateFlow starts as "", so the fallback string shows until both repository flows
            // have emitted.
            binding.root.findViewById<android.widget.TextView>(R.id.tv_forms_title).text = it.ifBlank { getString(R.string.forms_title_string) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer snapshot arrives.
            formsViewModel.formsPagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }
        // The empty state and the tabs' counts follow the forms list's load states.
        viewLifecycleOwner.lifecycleScope.launch { app.forms.FormsListCollector(this@RoomsFormsFragment)() }
        // Both counts are StateFlows starting at 0, so the tabs read 0 until they are set;
        // getTabAt returns null for a missing tab, and that label is skipped.
        combine(formsViewModel.pendingCount, formsViewModel.completedCount, ::Pair).collectWhenStarted(viewLifecycleOwner) { (pending, completed) ->
            binding.tlRoomsForms.getTabAt(0)?.text = getString(R.string.rooms_forms_tab_pending_count, pending)
            binding.tlRoomsForms.getTabAt(1)?.text = getString(R.string.rooms_forms_tab_completed_count, completed)
        }
    }

    override val viewModel: BaseViewModel
        get() = formsViewModel
}
