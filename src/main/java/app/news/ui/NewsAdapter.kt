/*
 * Shows paged news items in a RecyclerView. Each row is inflated through data binding. On bind,
 * each row gets its NewsUI and a kind-0 SwitchLambda; when that lambda is invoked with an article,
 * it asks the adapter's view model to navigate to the article's details. Item diffing uses the
 * shared companion callback.
 */
package app.news.ui

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.news.databinding.NewsItemBinding as NewsListItemBinding
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.bralario.R
import androidx.paging.PagingDataAdapter

class NewsAdapter(newsViewModel: NewsViewModel) : PagingDataAdapter<NewsUI, RecyclerView.ViewHolder>(diffCallback as DiffUtil.ItemCallback<NewsUI>) {
  @JvmField
  val viewModel: NewsViewModel = newsViewModel

  companion object {
    @JvmField
    val diffCallback = DiffCallback<NewsUI>(0)
  }

  /**
   * A new callback is made on every bind, and it captures this adapter so it can reach viewModel.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as NewsViewHolder).bind(getItem(position) as NewsUI, SwitchLambda(0, this))
  }

  override fun onCreateViewHolder(parent: android.view.ViewGroup, position: Int): RecyclerView.ViewHolder {
    return NewsViewHolder(
      DataBindingUtil.inflate<NewsListItemBinding>(
        LayoutInflater.from(parent.context),
        R.layout.news_list_item,
        parent,
        false
      )
    )
  }
}
