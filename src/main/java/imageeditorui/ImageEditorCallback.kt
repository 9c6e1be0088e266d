package imageeditorui

import android.app.Activity
import android.net.Uri
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.imageeditor.PhotoSaver
import com.branelor.bralario.R
import com.branelor.imageeditor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.launch
import photo.PhotoHolder
import ui.showMessage

/**
 * The image editor's callbacks: the toolbar menu (crop, rotate), a finished crop (saved as a new
 * file), an image loaded into the crop view, and the photo the camera or the picker returned.
 */
class ImageEditorCallback(private val activity: ImageEditorActivity) :
    Toolbar.OnMenuItemClickListener,
    CropImageView.OnCropImageCompleteListener,
    CropImageView.OnSetImageUriCompleteListener,
    ActivityResultCallback<ActivityResult> {

    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_crop -> {
            activity.viewModel.crop()
            true
        }
        R.id.action_rotate -> {
            activity.viewModel.rotate()
            true
        }
        else -> false
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val bitmap = result.bitmap
        if (!result.isSuccessful || bitmap == null) {
            activity.binding.root.showMessage(R.string.loading_image_error, true)
            return
        }
        activity.lifecycleScope.launch(activity.dispatchers.io) {
            PhotoSaver(activity.lifecycleScope, activity, PhotoHolder(bitmap)).save()
        }
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        if (error != null) {
            activity.binding.root.showMessage(R.string.loading_image_error, true)
        }
    }

    /** A photo from the camera (in photoFile) or the picker; with none, an empty editor closes. */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            if (activity.viewModel.imageEdits.value.isNullOrEmpty()) activity.finish()
            return
        }
        val picked = result.data?.data
        if (picked != null) {
            activity.viewModel.onPhotoSaved(picked, null)
        } else {
            activity.fixImageOrientation(activity.photoFile.path)
            activity.viewModel.onPhotoSaved(Uri.fromFile(activity.photoFile), activity.photoFile)
        }
    }
}
