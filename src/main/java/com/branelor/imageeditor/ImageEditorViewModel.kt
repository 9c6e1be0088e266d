package com.branelor.imageeditor

import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.coroutines.BaseViewModel
import app.imageeditor.ImageEdit
import com.branelor.bralario.R
import java.io.File

/**
 * The image editor's images and the one selected, and the events the editor screen acts on:
 * take or pick a photo, load, crop or rotate the selected image, show an error, finish.
 */
class ImageEditorViewModel : BaseViewModel() {

    /** The images the editor was opened with; setting them starts the editing. */
    val initialImages = object : MutableLiveData<ArrayList<ImageEdit>>() {
        override fun setValue(value: ArrayList<ImageEdit>?) {
            super.setValue(value)
            onInitialImages(value.orEmpty())
        }
    }

    /** Whether more than one image may be edited. */
    val isMultipleLoad = ObservableBoolean(false)

    /** Whether the images were already attached (edited again) rather than new. */
    val isEditing = ObservableBoolean(false)

    private val mutableImageEdits = MutableLiveData<List<ImageEdit>>(emptyList())
    val imageEdits: LiveData<List<ImageEdit>> = mutableImageEdits

    /** The images, under the name the keyboard action uses. */
    val images: LiveData<List<ImageEdit>> get() = imageEdits

    private val mutableSelectedImage = MutableLiveData<ImageEdit?>()
    val selectedImage: LiveData<ImageEdit?> = mutableSelectedImage

    /** Asks for a new photo. */
    val cameraEvent = MutableLiveData<Boolean>()

    /** Asks to crop the selected image. */
    val cropEvent = MutableLiveData<ImageEdit>()

    /** Asks to load an image into the crop view. */
    val imageLoadEvent = MutableLiveData<ImageEdit?>()

    /** An image was selected. */
    val selectEvent = MutableLiveData<ImageEdit>()

    /** Asks to turn the image by the given degrees. */
    val rotateEvent = MutableLiveData<Int>()

    /** A message (string resource) to show as an error. */
    val errorEvent = MutableLiveData<Int>()

    /** The edited images, once the user is done. */
    val doneEvent = MutableLiveData<ArrayList<ImageEdit>>()

    private fun onInitialImages(images: List<ImageEdit>) {
        if (images.isEmpty()) {
            cameraEvent.value = true
            return
        }
        setImages(images)
        selectImage(images.first())
    }

    private fun setImages(images: List<ImageEdit>) {
        images.forEachIndexed { index, image -> image.position = index }
        mutableImageEdits.value = images
    }

    fun selectImage(image: ImageEdit?) {
        image ?: return
        mutableSelectedImage.value = image
        selectEvent.value = image
        imageLoadEvent.value = image
    }

    fun selectNext() = selectAt((selectedImage.value?.position ?: -1) + 1)

    fun selectPrevious() = selectAt((selectedImage.value?.position ?: 0) - 1)

    private fun selectAt(position: Int) {
        imageEdits.value?.getOrNull(position)?.let { selectImage(it) }
    }

    /** Asks for one more photo, while there is room for it. */
    fun addImage() {
        cameraEvent.value = true
    }

    fun crop() {
        selectedImage.value?.let { cropEvent.value = it }
    }

    fun rotate() {
        rotateEvent.value = ROTATION_STEP
    }

    /** The image at [position] could not be loaded: it is dropped and the error shown. */
    fun onImageLoadFailed(position: Int) {
        val images = imageEdits.value.orEmpty()
        setImages(images.filterIndexed { index, _ -> index != position })
        errorEvent.value = R.string.loading_image_error
        imageEdits.value?.firstOrNull()?.let { selectImage(it) }
    }

    /**
     * A photo was taken, picked or cropped and saved at [file]: a crop replaces the selected
     * image, anything else is added as a new image.
     */
    fun onPhotoSaved(uri: Uri, file: File?) {
        val images = imageEdits.value.orEmpty().toMutableList()
        val selected = selectedImage.value
        val cropping = cropEvent.value != null && selected != null && selected == cropEvent.value
        val image = if (cropping) {
            selected!!.copy(uri = uri, isEdited = true, file = file).also {
                it.altDescription = selected.altDescription
                images[selected.position] = it
            }
        } else {
            ImageEdit(uri, MIME_TYPE_JPEG, file = file).also { images.add(it) }
        }
        cropEvent.value = null
        setImages(images)
        selectImage(image)
    }

    /** Finishes editing with the images as they are. */
    fun done() {
        doneEvent.value = ArrayList(imageEdits.value.orEmpty())
    }

    companion object {
        const val ROTATION_STEP = 90
        const val MIME_TYPE_JPEG = "image/jpeg"
    }
}
