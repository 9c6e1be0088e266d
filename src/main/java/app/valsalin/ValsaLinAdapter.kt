/*
 * Paging adapter for the combined feed. Pages of mixed items are diffed by DIFF_CALLBACK, and each
 * CombinedFeedItem fills a FeedItemHolder. When an article is tapped, the item is converted to a
 * NewsUI and passed to MultiCaseLambda together with this adapter. The adapter itself never reads
 * viewModel; it is only exposed to callers.
 */
package app.valsalin

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.login.session.MultiCaseLambda
import com.branelor.bralario.R
import com.branelor.media.combined.feed.ui.ValsaLinViewModel
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import feed.CombinedFeedItem

/**
 * The combined feed: each post shows "time ago · title" and its image (hidden without one).
 * Tapping an article opens its details (MultiCaseLambda kind 24).
 */
class ValsaLinAdapter(@JvmField val viewModel: ValsaLinViewModel) :
    PagingDataAdapter<Any, ValsaLinAdapter.FeedItemHolder>(DIFF_CALLBACK) {

    /**
     * Holds the three views, looked up once for each inflated row.
     */
    class FeedItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_feed_item_title)
        val content: TextView = view.findViewById(R.id.tv_feed_item_content)
        val image: ImageView = view.findViewById(R.id.iv_feed_item_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder =
        FeedItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.combined_feed_list_item, parent, false))

    override fun onBindViewHolder(holder: FeedItemHolder, position: Int) {
        // Null placeholders and non-feed items return early, so a recycled row keeps its previous
        // text, image and click listener.
        val item = getItem(position) as? CombinedFeedItem ?: return
        val context = holder.itemView.context
        // Empty parts are dropped: timeAgo "2h" with an empty title gives just "2h", with no
        // separator left hanging.
        holder.title.text = listOf(item.timeAgo, item.title).filter { it.isNotEmpty() }
            .joinToString(" ${context.getString(R.string.middle_dot)} ")
        holder.content.text = item.contentText
        // The cover image is used first and the large image is the fallback; if both are empty,
        // the image view is hidden.
        val image = item.coverImage.ifEmpty { item.imageLarge }
        if (image.isEmpty()) {
            // Clearing cancels any load still pending for the recycled view, so an old image
            // cannot appear in it later.
            Glide.with(context).clear(holder.image)
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            Glide.with(context).load(image).into(holder.image)
        }
        // Non-article items get a null listener, which removes any listener left by the row's
        // earlier item.
        holder.itemView.setOnClickListener(
            if (item.source == "article") {
                View.OnClickListener { MultiCaseLambda(24, this).invoke(toNewsUI(item)) }
            } else {
                null
            }
        )
    }

    /**
     * Null entries are removed from galleryImages before it is passed to NewsUI.
     */
    private fun toNewsUI(item: CombinedFeedItem) = NewsUI(
        id = item.feedId,
        title = item.title,
        content = item.content,
        contentText = item.contentText,
        timeAgo = item.timeAgo,
        author = item.author,
        authorAvatar = item.authorAvatar,
        coverImage = item.coverImage,
        link = item.link,
        galleryImages = item.galleryImages.filterNotNull()
    )

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is CombinedFeedItem && newItem is CombinedFeedItem) {
                    // Both feedId and source must match, so posts from different sources that
                    // share an id stay separate rows.
                    oldItem.feedId == newItem.feedId && oldItem.source == newItem.source
                } else {
                    // Items that are not feed items fall back to equals.
                    oldItem == newItem
                }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
