/*
 * Rebuilds the preview screen's arguments from a Bundle, where a non-null "document" entry is
 * required. fromBundle either returns the arguments or throws; it never yields a null document.
 * Equality and hashing use only the document.
 */
package app.documents.binding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentOptions
import lk.containsArgument
import java.io.Serializable

class DocumentPreviewFragmentArgs(
    val document: DocumentOptions,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            val document: DocumentOptions?
            if (containsArgument(bundle, "bundle", DocumentPreviewFragmentArgs::class.java, "document")) {
                // The type check is on classes, not on the stored value, so its outcome is the
                // same for every bundle.
                if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java) ||
                    Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)
                ) {
                    // The Bundle lookup is untyped, so the cast is to a nullable type and a stored
                    // null is turned into an IllegalArgumentException here.
                    document = bundle.get("document") as DocumentOptions?
                    if (document == null) {
                        throw IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DocumentOptions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default value exists, so a bundle without the argument cannot build these
                // args.
                throw IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue")
            }
            return DocumentPreviewFragmentArgs(document)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance is never equal, even with the same
        // document.
        if (other == null || this::class != other::class) return false

        other as DocumentPreviewFragmentArgs

        return document == other.document
    }

    override fun hashCode(): Int {
        return document.hashCode()
    }

    override fun toString(): String {
        return "DocumentPreviewFragmentArgs(document=$document)"
    }
}
