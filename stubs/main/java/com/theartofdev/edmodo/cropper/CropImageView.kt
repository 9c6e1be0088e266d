package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for the Android Image Cropper view (com.theartofdev.edmodo:android-image-cropper is
 * not served): it shows a bitmap, rotates it and hands back the whole image as the crop result.
 * It keeps the library's names for the members the image editor uses.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Called when a crop asked for with [getCroppedImageAsync] is ready. */
    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }

    /** Called when an image set with [setImageUriAsync] has loaded, or failed to. */
    fun interface OnSetImageUriCompleteListener {
        fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?)
    }

    /** The outcome of a crop: the cropped bitmap, or the error that stopped it. */
    class CropResult(val bitmap: Bitmap?, val uri: Uri?, val error: Exception?) {
        val isSuccessful: Boolean get() = error == null
    }

    private var bitmap: Bitmap? = null
    private var cropListener: OnCropImageCompleteListener? = null
    private var uriListener: OnSetImageUriCompleteListener? = null

    /** The image as shown, rotations included. */
    val croppedImage: Bitmap? get() = bitmap

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        cropListener = listener
    }

    fun setOnSetImageUriCompleteListener(listener: OnSetImageUriCompleteListener?) {
        uriListener = listener
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
    }

    fun clearImage() {
        bitmap = null
        super.setImageDrawable(null)
    }

    /** Loads the image at [uri] and reports the outcome to the uri listener. */
    fun setImageUriAsync(uri: Uri) {
        post {
            val error = try {
                val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    ?: throw IllegalStateException("Cannot decode $uri")
                setImageBitmap(decoded)
                null
            } catch (e: Exception) {
                e
            }
            uriListener?.onSetImageUriComplete(this, uri, error)
        }
    }

    /** Turns the image by [degrees] clockwise. */
    fun rotateImage(degrees: Int) {
        val current = bitmap ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        setImageBitmap(Bitmap.createBitmap(current, 0, 0, current.width, current.height, matrix, true))
    }

    /** Hands the current image to the crop listener. */
    fun getCroppedImageAsync() {
        post {
            val current = bitmap
            cropListener?.onCropImageComplete(
                this,
                CropResult(current, null, if (current == null) IllegalStateException("No image") else null)
            )
        }
    }
}
