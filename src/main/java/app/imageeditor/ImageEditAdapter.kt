/*
 * RecyclerView adapter for the editor's image strip, with one row per ImageEdit plus a trailing
 * empty slot while the list holds fewer than maxCount images. getItemCount caps the rows at
 * maxCount, and getItemViewType marks the row just past the list as the empty slot.
 * onCreateViewHolder and onBindViewHolder then pick the holder and the binding for each type.
 * Image rows load their picture with Glide and record their adapter position on the ImageEdit
 * itself. Both kinds of row share the same view model through data binding.
 */
package app.imageeditor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.imageeditor.ImageEditorViewModel
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import databinding.EmptyPositionItemBinding
import databinding.ImageItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImageEditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val imageEdits: List<ImageEdit>
    private val viewModel: ImageEditorViewModel?
    private val showEmpty: Boolean
    private val maxCount: Int
    private val emptyViewType = 1

    constructor(
        list: List<ImageEdit>,
        viewModel: ImageEditorViewModel?,
        maxCount: Int,
        showEmptyItems: Boolean
    ) {
        this.imageEdits = list
        this.viewModel = viewModel
        this.maxCount = maxCount
        this.showEmpty = showEmptyItems
    }

    /**
     * Adds one row for the empty slot but never exceeds maxCount. With maxCount 5, three edits
     * give 4 rows, four edits give 5 rows, and five edits also give 5 rows, all of them images.
     */
    override fun getItemCount(): Int {
        return if (imageEdits.size + 1 < maxCount) {
            imageEdits.size + 1
        } else {
            maxCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The row right after the last image is the empty slot, but only while the list is
            // below maxCount.
            position == imageEdits.size && imageEdits.size != maxCount -> {
                emptyViewType
            }

            // The list is full, so there is no empty slot to show.
            position == imageEdits.size && imageEdits.size == maxCount -> {
                -1
            }

            else -> {
                // Every row inside the list is an image row.
                0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == emptyViewType) {
            EmptyViewHolder(
                DataBindingUtil.inflate<EmptyPositionItemBinding>(
                    inflater,
                    R.layout.empty_position_item,
                    parent,
                    false
                ).apply {
                    // Both row bindings receive the adapter's view model, which may be null.
                    viewModel = this@ImageEditAdapter.viewModel
                }
            )
        } else {
            ImageViewHolder(
                DataBindingUtil.inflate<ImageItemBinding>(inflater, R.layout.image_item, parent, false).apply {
                    viewModel = this@ImageEditAdapter.viewModel
                }
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            emptyViewType -> {
                // Empty-slot rows get only their position, because no ImageEdit exists for them.
                holder as EmptyViewHolder
                holder.bind(position)
            }

            0 -> {
                holder as ImageViewHolder

                val imageEdit = imageEdits[position]
                with(holder) {
                    // Stores the row index on the ImageEdit itself. The load-failure targets and
                    // the next-image selection later read this position.
                    imageEdit.position = position
                    binding.imageEdit = imageEdit
                }

                val requestManager = when {
                    // A local file skips Glide's disk cache, so a rewritten file is loaded again
                    // instead of from the cache. Otherwise the image comes from source.
                    imageEdit.file != null -> {
                        Glide.with(holder.binding.root.context)
                            .load(imageEdit.file)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)

                    }

                    else -> {
                        Glide.with(holder.binding.root.context)
                            .load(imageEdit.source)

                    }
                }

                requestManager
                    .transform(CenterCrop())
                    .into(holder.binding.imageView)

                holder.binding.captionWarning.visibility = when {
                    // The missing-caption warning appears only when showEmpty is set and the
                    // caption is empty.
                    showEmpty && imageEdit.caption.isEmpty() -> View.VISIBLE
                    else -> View.GONE

                }
                // Applies the new imageEdit binding at once, so a recycled row does not briefly
                // show the previous item.
                holder.binding.executePendingBindings()
            }
        }
    }
}
