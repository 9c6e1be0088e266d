/*
 * Routes the image editor's observed values to the activity. Each instance handles one event
 * number and casts the value to that event's type. Event 4, and any number outside the listed
 * ones, matches no branch and is ignored.
 */
package imageeditorui

import android.app.Activity
import android.content.Intent
import app.imageeditor.ImageEdit
import app.imageeditor.ImageEditAdapter
import com.branelor.imageeditor.ImageEditorActivity
import ui.showMessage

/**
 * Acts on one of the image editor's events, picked by [event]: 0 take or pick a photo, 1 crop,
 * 2 load an image, 3 an image was selected, 5 rotate, 6 the images changed, 7 an error, 8 done.
 */
class ImageEditObserver(
    private val activity: ImageEditorActivity,
    private val event: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        with(activity) {
            when (event) {
                // Only a true value launches the intent. Null or false does nothing.
                0 -> if (value == true) {
                    activityResultLauncher.launch(createImageIntent(openCamera))
                }
                // Any non-null value starts an asynchronous crop, and the result goes to the crop
                // view's completion listener.
                1 -> if (value != null) {
                    binding.cropImageView.getCroppedImageAsync()
                }
                2 -> loadImage(value as ImageEdit?)
                3 -> {
                    // The cast requires a value, so a null here throws.
                    val image = value as ImageEdit
                    binding.tieAltText.setText(image.altDescription)
                    // The adapter is created in event 6. Before that, only the alt text is
                    // updated.
                    if (hasImageAdapter()) {
                        imageAdapter.notifyDataSetChanged()
                    }
                }
                5 -> binding.cropImageView.rotateImage(value as Int)
                6 -> {
                    val images = value as List<ImageEdit>
                    imageAdapter = ImageEditAdapter(images, viewModel, maxThumbnailPositions, altDescriptionRequired)
                    binding.rvImages.adapter = imageAdapter
                    updateDoneButton()
                }
                7 -> binding.root.showMessage(value as Int, true)
                8 -> {
                    // Requires an ArrayList, because putParcelableArrayListExtra takes one. Any
                    // other list type fails the cast.
                    val images = value as ArrayList<ImageEdit>
                    // The edited images are returned under the "images" key before the screen
                    // closes.
                    setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("images", images))
                    finish()
                }
            }
        }
    }
}
