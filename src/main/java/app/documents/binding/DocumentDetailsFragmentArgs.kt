/*
 * Reads the documentId navigation argument back out of a Bundle and rejects a missing key and a
 * null value with separate exceptions.
 */
package app.documents.binding

import android.os.Bundle
import navargs.ArgUtils

data class DocumentDetailsFragmentArgs(
    val documentId: String
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
            // The key's presence is checked first, so a missing argument and an explicit null
            // value give different messages.
            if (ArgUtils.hasArgument(bundle, "bundle", DocumentDetailsFragmentArgs::class.java, "documentId")) {
                val documentId = bundle.getString("documentId")
                if (documentId != null) {
                    return DocumentDetailsFragmentArgs(documentId)
                }
                throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
            }
            throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
        }
    }
}
