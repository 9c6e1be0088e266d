/*
 * Carries the gallery screen's navigation arguments: a start position and an optional array of
 * image URLs. It is rebuilt from a Bundle and gives value-style equality and hashing.
 */
package app.gallery

import android.os.Bundle
import androidx.navigation.NavArgs
import args.ArgUtils
import java.util.Arrays

class GalleryActivityArgs(
    val position: Int,
    val images: Array<String>?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryActivityArgs) return false
        // Arrays are compared by identity here, so two args holding separate arrays with the same
        // URLs are not equal.
        if (images != other.images) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var result = images?.contentHashCode() ?: 0
        result = 31 * result + position
        return result
    }

    override fun toString(): String =
        "GalleryActivityArgs(images=${Arrays.toString(images)}, position=$position)"

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryActivityArgs {
            var images: Array<String>? = null
            // The images are read only when ArgUtils reports the argument as present, and
            // otherwise stay null.
            if (ArgUtils.containsArgument(bundle, "bundle", GalleryActivityArgs::class.java, "images")) {
                images = bundle.getStringArray("images")
            }
            val position = when {
                // A missing position defaults to 0, which is the first image.
                bundle.containsKey("position") -> bundle.getInt("position")
                else -> 0
            }
            return GalleryActivityArgs(position, images)
        }
    }
}
