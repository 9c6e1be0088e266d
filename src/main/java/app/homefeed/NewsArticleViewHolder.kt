package app.homefeed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.databinding.NewsArticleItemBinding

/**
 * A home-feed news card; the adapter sets its binding right after creating it.
 */
class NewsArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: NewsArticleItemBinding
}
