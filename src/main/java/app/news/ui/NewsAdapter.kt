package app.news.ui

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.news.databinding.NewsListItemBinding
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.bralario.R
import app.login.session.j5_2
import k4.x1_2

/**
 * Rows are diffed with the shared SwitchDiffCallback(0). Each bound row gets SwitchLambda kind 0,
 * which navigates to the tapped article's details.
 */
class NewsAdapter(newsViewModel: NewsViewModel) : j5_2(diffCallback) {
  @JvmField
  val viewModel: NewsViewModel = newsViewModel

  companion object {
    @JvmField
    val diffCallback = SwitchDiffCallback(0)
  }

  override fun g(holder: x1_2, position: Int) {
    (holder as NewsViewHolder).bind(q(position) as NewsUI, SwitchLambda(0, this))
  }

  /**
   * attachToParent is false because RecyclerView attaches rows itself.
   */
  override fun i(parent: RecyclerView, position: Int): x1_2 {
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
