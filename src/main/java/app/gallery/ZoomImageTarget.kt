/*
 * Glide target that shows a decoded gallery bitmap in a ZoomageView. A portrait bitmap gets
 * portrait padding and rounded corners. Any other bitmap gets landscape padding and is shown as
 * is. Both paths read dimensions from the holder's binding.
 */
package app.gallery

import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.branelor.bralario.R
import com.jsibbold.zoomage.ZoomageView
import imagetarget.ImageLoadTarget

class ZoomImageTarget(
    private val holder: GalleryItemViewHolder,
    view: ZoomageView
) : ImageLoadTarget(view, 0) {
    override fun setResource(resource: Any?) {
        // The cast expects Glide to deliver a Bitmap, which is true when the request is built with
        // asBitmap().
        setBitmap(resource as Bitmap?)
    }

    override fun setBitmap(resource: Bitmap?) {
        // A null bitmap is ignored, so the view keeps whatever it showed before.
        resource?.let { bitmap ->
            when {
                // Only a strictly taller bitmap counts as portrait: 800x1200 is rounded, while
                // 1000x1000 and 1200x800 take the landscape path.
                bitmap.height > bitmap.width -> displayRoundedImage(
                    bitmap,
                    holder
                )

                else -> displayLandscapeImage(bitmap, holder)
            }
        }
    }

    private fun displayRoundedImage(bitmap: Bitmap, holder: GalleryItemViewHolder) {
        val paddingSize =
            holder.item.root.resources.getDimensionPixelSize(R.dimen.portrait_gallery_image_padding)
        val roundness =
            holder.item.root.resources.getDimension(R.dimen.portrait_gallery_image_rounded_corners)
        holder.item.galleryImage.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        // Corners are rounded on a drawable wrapping the bitmap, so the bitmap itself is not
        // changed.
        RoundedBitmapDrawableFactory.create(holder.item.root.resources, bitmap).also {
            it.cornerRadius = roundness
            holder.item.galleryImage.setImageDrawable(it)
        }
    }

    private fun displayLandscapeImage(bitmap: Bitmap, holder: GalleryItemViewHolder) {
        val padding =
            holder.item.root.resources.getDimensionPixelSize(R.dimen.landscape_gallery_image_padding)
        holder.item.galleryImage.setPadding(padding, padding, padding, padding)
        holder.item.galleryImage.setImageBitmap(bitmap)
    }
}
