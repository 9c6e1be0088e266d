/*
 * Lists the current section's articles in a paged RecyclerView and opens the details of an article
 * in a bottom sheet. Each current-section value clears the selected article and restarts the
 * collection of the view model's paged flow into the adapter. The adapter's load states control
 * whether the list is visible and whether the refresh spinner shows. Choosing the toolbar filter
 * opens the section dialog. Whenever the view model's news holds an article, a new details dialog
 * is shown for it.
 */
package com.branelor.media.news.ui

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.branelor.bralario.R
import app.core.coroutines.BaseViewModel
import databinding.NewsFragmentBinding
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.news.ui.NewsAdapter
import app.news.ui.NewsFragmentHandler
import app.news.ui.NewsToNewsDetailsAction
import app.news.ui.collectLoadStates

class NewsFragment : Hilt_NewsFragment<NewsFragmentBinding>() {

    companion object {
        private const val REQUEST_CODE_SHARE = 0
    }

    private val viewModelDelegate = viewModels<NewsViewModel>()
    val newsViewModel get() = viewModelDelegate.value

    /** The view model under the name the shared action lambdas use. */
    val viewModel: NewsViewModel get() = newsViewModel

    lateinit var newsAdapter: NewsAdapter

    private var newsJob: Job? = null

    override fun getLayoutId(): Int = R.layout.news_fragment

    override fun getViewModel(): BaseViewModel = newsViewModel

    override fun setupViews() {
        // LiveData also delivers the value it already holds when observing starts. With a null id
        // the lookup usually finds nothing, so news becomes null, and the news observer at the end
        // of setupViews ignores null.
        newsViewModel.currentSection.observe(viewLifecycleOwner, Observer {
            newsViewModel.selectArticleById(null)
            observeNews()
        })

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { setDrawable(it) }
        }

        newsAdapter = NewsAdapter(newsViewModel);
        getBinding().rvNews.apply {
            adapter = newsAdapter
            addItemDecoration(divider)
        }

        getBinding().newsToolbar.menu
        getBinding().newsToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.news_filter -> {
                    // If the section or its filters list is null, the dialog gets an empty list.
                    NewsSectionsDialogFragment.newInstance(newsViewModel.currentSection.value?.filters.orEmpty())
                        .show(
                            requireActivity().supportFragmentManager,
                            "NewsFilterDialogTag"
                        )
                    true
                }
                else -> false
            }
        }

        observeLoadState()
        // A pull reloads the articles (ActionLambda kind 4); its spinner shows while they load, as on the live feed.
        getBinding().swipeRefresh.setOnRefreshListener { forms.ui.ActionLambda(4, this).invoke() }
        // The empty text shows, instead of the list, when the section has no articles.
        viewLifecycleOwner.lifecycleScope.launch { collectLoadStates() }
        // The filter dialog is shown on the activity's fragment manager; its pick comes back here.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            NewsSectionsDialogFragment.REQUEST_KEY, viewLifecycleOwner
        ) { _, result ->
            @Suppress("DEPRECATION")
            NewsFragmentHandler(this, 1)(result.getSerializable(NewsSectionsDialogFragment.KEY_SELECTION))
        }
        newsViewModel.news.observe(viewLifecycleOwner, Observer {
            it?.apply {
                // Each non-null article gets a new dialog whose arguments come from
                // NewsToNewsDetailsAction, and a null value opens nothing.
                NewsDetailsDialogFragment().also { it.arguments = NewsToNewsDetailsAction(this).arguments }.show(
                    requireActivity().supportFragmentManager,
                    "NEWS_DETAILS_DIALOG"
                )
            }
        })
    }

    override fun observeNews() {
        // The section observer can call this method, so the method creates the adapter itself if
        // setupViews has not assigned one yet.
        if (!::newsAdapter.isInitialized) newsAdapter = NewsAdapter(newsViewModel)
        // Cancelling the previous job leaves a single collector after each section change, and
        // collectLatest also drops a submitData call that is still running when newer paging data
        // arrives.
        newsJob?.cancel()
        newsJob = viewLifecycleOwner.lifecycleScope.launch {
            newsViewModel.pagedNews.collectLatest { newsAdapter.submitData(it) }
        }
    }

    private fun observeLoadState() {
        viewLifecycleOwner.lifecycleScope.launch {
            newsAdapter.loadStateFlow.collectLatest {
                // Both views follow the refresh state only. During a full reload the list is gone
                // and the spinner shows, and loading more pages changes neither.
                getBinding().rvNews.isVisible = it.refresh !is LoadState.Loading
                getBinding().swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }
        }
    }

    override fun bindViewModel() {
        getBinding().vm = newsViewModel
    }
}
