package organizationdata

import android.content.Context
import resources.ResourceProvider

/**
 * The schools menu's texts, from the application context: the app's string resources, and the
 * name of the organization whose app this is (the application's label).
 */
class SchoolsLocalStore(override val context: Context) : ResourceProvider {

    override fun organizationName(): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
