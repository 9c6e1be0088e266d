/*
 * Writes the bitmap held by PhotoHolder to a new JPEG file, then hands the file's Uri and the file
 * to the view model. The file is written on the calling thread. Only the view-model notification
 * is launched, on the activity's main dispatcher.
 */
package app.imageeditor

import android.graphics.Bitmap
import android.net.Uri
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import photo.PhotoHolder
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

@Suppress("MagicNumber")
class PhotoSaver(
    private val scope: CoroutineScope,
    private val activity: ImageEditorActivity,
    private val photoHolder: PhotoHolder
) {

    fun save() {
        val timeStamp = System.currentTimeMillis()
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond get the same name.
        val randomName = "photo$timeStamp.jpg"
        activity.photoFile = activity.createPhotoFile(randomName)
        val bos = ByteArrayOutputStream()
        // The whole JPEG is built in memory first and then written to the file in one call.
        photoHolder.bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos)
        val bitmapdata: ByteArray = bos.toByteArray()
        @Suppress("BlockingMethodInNonBlockingContext")
        val fos = FileOutputStream(activity.photoFile)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()
        // activity.photoFile is read again inside the coroutine, so a later save that replaces it
        // first would change which file is reported.
        scope.launch(activity.dispatchers.main) {
            val imageStoragePath = Uri.fromFile(activity.photoFile)
            activity.viewModel.onPhotoSaved(imageStoragePath, activity.photoFile)
        }
    }
}
