/*
 * Glide target, not tied to any view, that delivers a loaded bitmap to the activity's crop view or
 * reports a failed load. Success replaces the crop view's image, and failure shows an error
 * message and passes the image's position to the view model.
 */
package app.imageeditor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.bralario.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import core.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.showMessage

@Suppress("MagicNumber")
class CropImageTarget(private val activity: ImageEditorActivity, private val imageEdit: ImageEdit?) :
    CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            with(activity) {
                binding.root.showMessage(R.string.loading_image_error, true)
                // imageEdit may be null here, so its position goes through orZero to give the view
                // model an Int.
                viewModel.onImageLoadFailed(imageEdit?.position.orZero())
            }
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        with(activity.binding.cropImageView) {
            clearImage()
            setImageBitmap(resource)
        }
    }
}
