/*
 * Shows a searchable list of time zones backed by TimezoneListViewModel. setupViews sets the
 * toolbar's back action, installs a TimezoneListAdapter built on the view model, starts
 * TimezoneListLoader in lifecycleScope and adds a TextWatcher2 to the search field. adapter is
 * assigned in setupViews, so nothing may read it before that.
 */
package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import app.settings.binding.TimezoneListBinding
import kotlinx.coroutines.launch
import app.settings.ActionClickListener as FragmentClickListener
import app.settings.TimezoneListAdapter
import app.settings.TimezoneListLoader
import app.settings.TimezoneListFragmentArgs
import app.attachments.coroutines.TextWatcher2

@AndroidEntryPoint
class TimezoneListFragment :
    Hilt_TimezoneListFragment<TimezoneListBinding>() {

    override val viewModel: TimezoneListViewModel by viewModels()
    override fun getLayoutId(): Int = R.layout.timezone_list_fragment
    lateinit var adapter: TimezoneListAdapter
    /**
     * navArgs reads the fragment's arguments lazily on first access and throws if the fragment was
     * started without arguments.
     */
    val args by navArgs<TimezoneListFragmentArgs>()

    override fun setupViews() {
        with(binding) {
            toolbar.setNavigationOnClickListener(FragmentClickListener(1, this@TimezoneListFragment))
        }
        adapter = TimezoneListAdapter(viewModel)
        binding.timezoneList.adapter = adapter
        // lifecycleScope belongs to the fragment, not its view, so the loader outlives a destroyed
        // view and only ends when the fragment is destroyed.
        lifecycleScope.launch { TimezoneListLoader(this@TimezoneListFragment).load() }
        binding.searchInput.addTextChangedListener(TextWatcher2(9, this@TimezoneListFragment))
    }

    override fun onBindingCreated() {
        binding.viewModel = viewModel
    }

}
