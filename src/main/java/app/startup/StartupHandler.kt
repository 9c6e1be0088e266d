package app.startup

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The network monitor of the application: whether a network is available (the loading state).
 */
interface StartupHandler {
    val app: Application
    val loadingState: MutableStateFlow<Boolean>
}
