/*
 * Holds the app's startup loading flag as a flow that starts at false.
 */
package app.startup

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow

class AppStartupState(override val app: Application) : StartupHandler {

    override val loadingState = MutableStateFlow(false)

}
