/*
 * Shows a fixed list of combined feed items in a RecyclerView, with one of two row layouts per
 * item chosen by its source field. getItemViewType returns a layout resource id,
 * onCreateViewHolder maps that id back to an inflated binding and holder, and onBindViewHolder
 * fills the holder. Article rows get a styled line (time ago, separator, title) and an optional
 * rounded cover image; other rows are filled by the holder's own bind. Every binding created here
 * shares the same HomeViewModel.
 */
package app.homefeed

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.coroutines.DimensionUtils
import feed.CombinedFeedItem as ValsaLin
import app.news.databinding.MediaItemBinding
import app.news.databinding.NewsArticleItemBinding
import app.utils.toSafeInt
import com.branelor.media.home.ui.HomeViewModel
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class HomeFeedAdapter(
    private val homeViewModel: HomeViewModel,
    private val list: List<ValsaLin>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = list.size
    /**
     * The layout id doubles as the view type. Only the exact source "article" picks the news
     * layout; any other value gets the live feed layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list.get(position)
        return if (item.source == "article") R.layout.home_feed_list_news_item else R.layout.home_feed_list_live_feed_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsArticleViewHolder -> {
                val item = list.get(position)
                var viewHolder = holder as NewsArticleViewHolder
                viewHolder.binding.item = item

                // timeAgo must be the prefix of this string, because the spans below are placed by
                // its length. With timeAgo "5m", the time spans cover indices 0 to 2 and the title
                // appearance covers index 2 to the end, which includes the separator.
                val timeStamp = item.timeAgo + " " + viewHolder.binding.root.context.getString(R.string.middle_dot) +" "+ item.title
                val text = SpannableString(timeStamp)
                val timeAgoTextAppearanceTypedValue = TypedValue()

                // With resolveRefs set to true, resourceId holds the style that the current theme
                // maps the attribute to, and TextAppearanceSpan takes that style id.
                viewHolder.binding.root.context.theme.resolveAttribute(
                    R.attr.textAppearanceCallout,
                    timeAgoTextAppearanceTypedValue,
                    true,
                )

                val timeAgoTextAppearance = timeAgoTextAppearanceTypedValue.resourceId

                val timeAgoTextAppearanceSpan = TextAppearanceSpan(
                    viewHolder.binding.root.context, timeAgoTextAppearance,
                )

                val titleTextAppearanceTypedValue = TypedValue()

                viewHolder.binding.root.context.theme.resolveAttribute(
                    R.attr.textAppearanceBody1,
                    titleTextAppearanceTypedValue,
                    true,
                )

                val titleTextAppearance = titleTextAppearanceTypedValue.resourceId

                val titleTextAppearanceSpan = TextAppearanceSpan(
                    viewHolder.binding.root.context, titleTextAppearance,
                )

                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary out of the span.
                text.setSpan(timeAgoTextAppearanceSpan, 0, item.timeAgo.length.toSafeInt(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(ForegroundColorSpan(viewHolder.binding.root.context.resources.getColor(R.color.darkGray, null)), 0, item.timeAgo.length.toSafeInt(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(titleTextAppearanceSpan, item.timeAgo.length.toSafeInt(), text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The baseline shift applies only to the time prefix, so it sits offset from the
                // title on the same line.
                text.setSpan(BaselineShiftSpan(), 0, item.timeAgo.length.toSafeInt(), 0)

                viewHolder.binding.titleView.text = text
                // Visibility is set in both branches because holders are recycled. Without the
                // reset, a row without a cover could keep an earlier row's image showing.
                if(item.coverImage.isNullOrEmpty()) {
                    viewHolder.binding.imageView.visibility = View.GONE
                } else {
                    viewHolder.binding.imageView.visibility = View.VISIBLE
                        // Center crop runs before RoundedCorners, so the 4dp radius (converted to
                        // pixels) is cut into the cropped image.
                        Glide
                            .with(viewHolder.binding.root.context)
                            .load(item.coverImage)
                            .transform(CenterCrop(), RoundedCorners(DimensionUtils.dpToPx(4)))
                            .into(viewHolder.binding.imageView)
                }

                // Applies the data-binding expressions for the new item now, not on the next
                // frame, so the row is measured with its current content.
                viewHolder.binding.executePendingBindings()
            }
            is LiveFeedViewHolder -> {
                (holder as LiveFeedViewHolder).apply {
                    bind(list.get(position))
                }
            }
        }
    }

    /**
     * Any view type except the news layout id falls through to the media branch. The binding is
     * assigned to the holder right after construction, and onBindViewHolder relies on it being
     * set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.home_feed_list_news_item -> {
                val itemBinding = NewsArticleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    this.viewModel = homeViewModel
                }
                NewsArticleViewHolder(
                    itemBinding.root,
                ).apply {
                    binding = itemBinding
                }
            }
            else -> {
                val itemBinding = MediaItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    this.viewModel = homeViewModel
                }
                LiveFeedViewHolder(
                    itemBinding.root,
                ).apply {
                    binding = itemBinding
                }
            }
        }
    }
}
