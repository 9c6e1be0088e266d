/*
 * Binds one NewsUI, possibly null, to a news row. It sets the binding variable, wires both buttons
 * to the open callback, loads the author avatar, and shows or hides the cover image.
 */
package app.news.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.coroutines.SubmissionHistoryClickListener
import app.core.coroutines.dpToPx
import app.core.coroutines.loadAuthorAvatar
import app.news.databinding.NewsItemBinding
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class NewsViewHolder(
    val binding: NewsItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        news: NewsUI?,
        onOpen: (NewsUI?) -> Any?,
    ) {
        binding.news = news

        // The item and share buttons share this listener, so tapping share also calls onOpen with
        // the article.
        val clickListener = SubmissionHistoryClickListener {
            onOpen(news)
        }

        binding.btnNewsItem.setOnClickListener(clickListener)
        binding.btnNewsShare.setOnClickListener(clickListener)

        binding.ivNewsListItemAuthorAvatar.loadAuthorAvatar(news?.authorAvatar, news?.author)

        // A null article or a null or blank cover URL takes the else branch and hides the cover.
        if (news?.coverImage.isNullOrBlank() == false) {
            binding.ivNewsCover.visibility = View.VISIBLE

            // The image is centre-cropped and then given 4dp rounded corners, converted to pixels.
            Glide.with(binding.root.context)
                .load(news?.coverImage)
                .transform(CenterCrop(), RoundedCorners(4.dpToPx()))
                .into(binding.ivNewsCover)
        } else {
            // Clearing cancels any load still pending from the row's previous article, so a
            // recycled row cannot show an old cover.
            Glide.with(binding.root.context)
                .clear(binding.ivNewsCover)

            binding.ivNewsCover.visibility = View.GONE
        }

        // Applies the news binding now instead of on the next frame, so the row shows this article
        // when it is drawn.
        binding.executePendingBindings()
    }
}
