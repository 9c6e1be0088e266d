package app.homefeed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.databinding.MediaItemBinding
import com.bumptech.glide.Glide
import feed.CombinedFeedItem

/**
 * A home-feed live-feed post: its title and its large image (or cover when there is none). The
 * adapter sets the binding right after creating the holder.
 */
class LiveFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: MediaItemBinding

    fun bind(item: CombinedFeedItem) {
        binding.item = item
        binding.titleView.text = item.title.ifEmpty { item.contentText }
        val image = item.imageLarge.ifEmpty { item.coverImage }
        if (image.isEmpty()) {
            Glide.with(binding.root.context).clear(binding.imageView)
            binding.imageView.visibility = View.GONE
        } else {
            binding.imageView.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(image).into(binding.imageView)
        }
        binding.executePendingBindings()
    }
}
