/*
 * Carries the one required announcement id for the detail screen and rebuilds it from a navigation
 * Bundle. It throws IllegalArgumentException when the key is absent or maps to null.
 */
package app.announcements.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class AnnouncementDetailArgs(
    val announcementId: String
) : NavArgs {

    override fun toString(): String = "AnnouncementDetailFragmentArgs(announcementId=$announcementId)"

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnnouncementDetailArgs {
            // Set before any read, so values unparcelled from the bundle resolve with this class's
            // loader.
            bundle.classLoader = AnnouncementDetailArgs::class.java.classLoader
            // A key that is present but holds null passes this check and is caught by the elvis
            // throw below.
            if (!bundle.containsKey("announcementId")) {
                throw IllegalArgumentException("Required argument \"announcementId\" is missing and does not have an android:defaultValue")
            }
            return AnnouncementDetailArgs(
                bundle.getString("announcementId")
                    ?: throw IllegalArgumentException("Argument \"announcementId\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
