package resources

import android.content.Context

/**
 * Texts of the schools menu: the app's resources and the name of the user's organization.
 */
interface ResourceProvider {
    val context: Context

    fun organizationName(): String
}
