package schoolapp

import kotlinx.coroutines.flow.StateFlow
import settings.PageLoadState

/**
 * The school app's current state (its sections, filters and push settings), kept by the app
 * repository.
 */
interface FeatureContextStoreContract {
    val schoolAppState: StateFlow<PageLoadState?>
}
