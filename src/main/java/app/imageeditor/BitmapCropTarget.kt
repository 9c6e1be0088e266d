/*
 * Glide target that puts a loaded bitmap into the editor's crop view, or reports the failure for
 * one image. Both outcomes go through the activity: success replaces the image in the activity's
 * crop view, and failure shows an error message and tells the view model which image position
 * failed.
 */
package app.imageeditor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.bralario.R
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.showMessage

@Suppress("MagicNumber")
class BitmapCropTarget(
    private val activity: ImageEditorActivity,
    private val imageEdit: ImageEdit,
    view: CropImageView
) : CustomViewTarget<CropImageView, Bitmap>(view) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Launched on the main dispatcher in the activity's lifecycle scope, because it touches
        // views and the view model.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            with(activity) {
                binding.root.showMessage(R.string.loading_image_error, true)
                viewModel.onImageLoadFailed(imageEdit.position)
            }
        }
    }

    override fun onResourceCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Writes to the activity's crop view rather than to the view given to the constructor.
        with(activity.binding.cropImageView) {
            clearImage()
            setImageBitmap(resource)
        }
    }
}
