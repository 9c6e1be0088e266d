/*
 * Routes results delivered to NewsFragment, picking the branch from the caseIndex fixed at
 * construction. A news form result replaces the view model's news list and clears the selected
 * article. A filter result stores the new filter id on the data source factory and invalidates the
 * current paging source so the list reloads. It then restyles the toolbar filter icon to show
 * whether a filter is active. Any other result selects an article by its numeric id.
 */
package app.news.ui

import android.view.View
import app.filters.FilterSelection
import app.common.sheets.filter.FormRequest
import app.common.sheets.filter.FormType
import app.core.coroutines.resolveThemeAttrColor
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.bralario.R

/**
 * Handles results delivered to [NewsFragment]: form submissions ([caseIndex] 0),
 * filter selections ([caseIndex] 1) and numeric ids (any other [caseIndex]).
 */
class NewsFragmentHandler(
    val fragment: NewsFragment,
    val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(arg1: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast throws if arg1 is null or is not a FormRequest.
                val it = arg1 as FormRequest

                // Forms of any other type are ignored.
                if (it.type == FormType.NEWS) {
                    fragment.actionAfterFormSubmission(it)
                }
            }

            1 -> {
                // The cast is nullable, so a null result means no filter is selected.
                fragment.handleFilterResult(arg1 as FilterSelection?)
            }

            else -> {
                // Any Number type is accepted and widened, so an Int 7 selects article 7L.
                fragment.newsViewModel.selectArticleById((arg1 as Number).toLong())
            }
        }
    }

    private fun NewsFragment.actionAfterFormSubmission(request: FormRequest) {
        // Items that are not NewsUI are dropped from the submitted list.
        newsViewModel.newsList.value = request.items.filterIsInstance<NewsUI>()
        newsViewModel.selectArticleById(null)
    }

    private fun NewsFragment.handleFilterResult(selection: FilterSelection?) {
        // Update the data source with the selected filter
        val selectedId = selection?.id
        val sourceFactory = newsViewModel.newsDataSourceFactory
        // The id is only written when it changes, but the paging source below is invalidated
        // either way, so picking the same filter still reloads.
        if (selectedId != sourceFactory.filterId) {
            sourceFactory.filterId = selectedId
        }
        // A null pagingSource means nothing has loaded yet, so there is nothing to invalidate.
        sourceFactory.pagingSource?.invalidate()

        // Update the filter icon color based on selection
        val filterIcon = binding.newsToolbar.getChildAt(0)
            .findViewById<View>(R.id.news_filter)
        filterIcon?.apply {
            setBackgroundResource(R.drawable.circle_menu_item_primary)
            // The background is fully opaque (255) when a filter is active and nearly transparent
            // (25 of 255) when none is.
            background.alpha = if (selection != null) 255 else 25
        }
        // The tint switches to the on-primary colour when the filled background is shown, so the
        // icon stays visible against it.
        binding.newsToolbar.menu.findItem(R.id.news_filter).icon?.setTint(
            resolveThemeAttrColor(
                requireContext(),
                if (selection != null) R.attr.colorOnPrimary else R.attr.colorPrimary
            )
        )

        val swipeRefresh = binding.swipeRefresh
        // The listener is replaced on each filter result, and the spinner is hidden at once rather
        // than when the refresh finishes.
        swipeRefresh.setOnRefreshListener {
            newsAdapter.refresh()
            swipeRefresh.isRefreshing = false
        }
    }
}
