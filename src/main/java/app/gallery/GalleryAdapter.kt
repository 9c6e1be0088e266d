/*
 * Feeds a RecyclerView in one of two modes, chosen by which constructor runs. Image mode shows one
 * Glide-loaded gallery image per array entry. Event mode shows one row per EventUi plus a trailing
 * "see all" row, and every inflated binding gets the HomeViewModel. The mode code and two untyped
 * slots are set once, and every override branches on the mode and casts the slots back to their
 * types.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.home.ui.HomeViewModel
import com.branelor.bralario.R
import com.bumptech.glide.RequestManager
import app.news.databinding.MediaEventItemBinding
import app.news.databinding.MediaSectionHeaderBinding
import app.events.model.EventUi
import gallerybindings.GalleryItemBinding
import holders.SendCodeCoroutine
import app.homefeed.EventItemViewHolder

class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: gallery images (images, Glide requests); 1: events home feed (view model, events)
    private val type: Int
    /**
     * Holds the image array in mode 0 and the HomeViewModel in mode 1, so a cast must match the
     * mode.
     */
    private val first: Any
    /**
     * Holds the RequestManager in mode 0 and the event list in mode 1.
     */
    private val second: Any

    constructor(viewModel: HomeViewModel, list: List<EventUi>) : super() {
        type = 1
        first = viewModel
        second = list
    }

    constructor(listOfImages: Array<String>, glideRequests: RequestManager) : super() {
        type = 0
        first = listOfImages
        second = glideRequests
    }

    override fun getItemCount(): Int = when (type) {
        // In event mode the count is one more than the list, for the see-all row, so 5 events give
        // 6 rows.
        0 -> (first as Array<*>).size
        else -> (second as List<*>).size + 1
    }

    override fun getItemViewType(position: Int): Int = when (type) {
        // Layout ids serve as view types. With 5 events, position 5 gets the see-all layout and
        // positions 0 to 4 get the list-item layout.
        1 -> if (position == (second as List<*>).size) R.layout.events_home_feed_see_all_item else R.layout.events_home_feed_list_item
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val binding = DataBindingUtil.inflate<GalleryItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.gallery_item,
                    parent,
                    false
                )
                // The binding is attached so that onBindViewHolder can reach its galleryImage
                // view.
                GalleryItemViewHolder(binding.root).also { it.item = binding }
            }

            else -> {
                if (viewType == R.layout.events_home_feed_see_all_item) {
                    val binding = MediaSectionHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).apply {
                        viewModel = first as HomeViewModel
                    }
                    // The see-all row is held by a SendCodeCoroutine holder and gets no
                    // per-position data.
                    return SendCodeCoroutine(binding.root)
                } else {
                    val binding = MediaEventItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).apply {
                        viewModel = first as HomeViewModel
                    }
                    val viewHolder = EventItemViewHolder(binding.root)
                    viewHolder.binding = binding
                    return viewHolder
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val holder = viewHolder as GalleryItemViewHolder
                // The unchecked cast holds because mode 0 is only set by the constructor that
                // takes Array<String>.
                val url = (first as Array<String>)[position]
                val glideRequests = second as RequestManager
                // Glide decodes a Bitmap and ZoomImageTarget picks the padding and rounding based
                // on its shape.
                glideRequests.asBitmap().load(url).into(ZoomImageTarget(holder, holder.item.galleryImage))
            }

            else -> {
                // Only event holders are bound. This also keeps the see-all position, which equals
                // the list size, from indexing past the list.
                if (viewHolder is EventItemViewHolder) {
                    val item = (second as List<*>)[position] as EventUi
                    viewHolder.binding.item = item
                }
            }
        }
    }

}
