/*
 * Navigation arguments for the download file dialog, rebuilt from a Bundle: "file" is required and
 * must be non-null, while "share_file" defaults to false when absent.
 */
package app.documents.binding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DownloadFileDialogArgs(
    val file: DocumentsFileUI,
    val shareFile: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            // The class loader is set so the bundle can unparcel the custom file type.
            bundle.classLoader = DownloadFileDialogArgs::class.java.classLoader
            val __file : DocumentsFileUI?
            if (bundle.containsKey("file")) {
                // The file is read only if its class is Parcelable or Serializable; otherwise an
                // UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    __file = bundle.get("file") as DocumentsFileUI?
                } else {
                    throw UnsupportedOperationException(DocumentsFileUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key.
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            val _shareFile : Boolean
            // A missing key gives false, which matches the constructor default.
            if (bundle.containsKey("share_file")) {
                _shareFile = bundle.getBoolean("share_file")
            } else {
                _shareFile = false
            }
            return DownloadFileDialogArgs(__file, _shareFile)
        }
    }
}
