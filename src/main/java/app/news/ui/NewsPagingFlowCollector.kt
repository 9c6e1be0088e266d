/*
 * Feeds the view model's paged news into the adapter, and collectLatest drops an unfinished
 * submission when newer data arrives.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NewsFragment.collectNewsPaging() {
    newsViewModel.pagedNews.collectLatest { pagingData ->
        newsAdapter.submitData(pagingData)
    }
}
