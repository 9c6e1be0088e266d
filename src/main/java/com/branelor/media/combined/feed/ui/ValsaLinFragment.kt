/*
 * Shows the feed as a paged list with dividers and pull-to-refresh, fed by a view model scoped to
 * this fragment. initAdapter builds the adapter from that view model, and both setupView and
 * bindObservers read it, so initAdapter must run first or the lateinit access throws. Each change
 * of the current school and each swipe reloads the adapter.
 */
package com.branelor.media.combined.feed.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.AdvancedFragment
import app.core.coroutines.BaseViewModel
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.bralario.R
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import dagger.hilt.android.AndroidEntryPoint
import uc.FeedBindingBase
import app.valsalin.ValsaLinAdapter
import androidx.recyclerview.widget.DividerItemDecoration

@AndroidEntryPoint
class ValsaLinFragment() : AdvancedFragment<FeedBindingBase>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    private val sharedMenuViewModel by activityViewModels<SharedMenuViewModel>()
    val feedViewModel: ValsaLinViewModel by viewModels()
    lateinit var adapter: ValsaLinAdapter

    /**
     * Registered while the fragment is constructed, as registerForActivityResult requires before
     * the fragment is created.
     */
    val feedLauncher = registerForActivityResult(RequestPermission()) { }

    val permissionLauncher = registerForActivityResult(StartActivityForResult()) { }

    override fun initAdapter() {
        adapter = ValsaLinAdapter(feedViewModel)
    }

    override fun bindObservers() {
        with(feedViewModel) {
            // On each current school emission this observer shows the refresh indicator, and the
            // second observer reloads the list.
            currentSchool.observe(viewLifecycleOwner) {
                binding.srlPaginationFragment.isRefreshing = true
            }
            currentSchool.observe(viewLifecycleOwner) {
                adapter.refresh()
            }
        }
        // The paged feed goes to the list's adapter.
        viewLifecycleOwner.lifecycleScope.launch(block = app.valsalin.EventCollector(this@ValsaLinFragment))
        // The list or, with no posts, its empty text, as the load settles.
        viewLifecycleOwner.lifecycleScope.launch(block = app.valsalin.LiveFeedCollector(this@ValsaLinFragment))
        val refreshLayout = binding.srlPaginationFragment
        // The indicator is cleared as soon as the reload is asked for, not when the new pages
        // arrive.
        refreshLayout.setOnRefreshListener {
            adapter.refresh()
            refreshLayout.isRefreshing = false
        }
    }

    override fun getLayoutId() = R.layout.combined_feed_fragment

    override fun getViewModel(): BaseViewModel = feedViewModel

    override fun setupView() {
        binding.mViewModel = feedViewModel
        binding.rvCombineFeedList.adapter = adapter
        // Toolbar menu clicks go to the activity, and its Boolean result tells whether the click
        // was handled.
        binding.toolbar.setOnMenuItemClickListener {
            requireActivity().onOptionsItemSelected(it)
        }
        binding.rvCombineFeedList.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // If no drawable is found, the divider keeps its default look.
                ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
                    setDrawable(it)
                }
            }
        )
    }
}
