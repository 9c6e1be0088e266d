package lambdas

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

/**
 * Kind 0 unregisters the launcher held by a FeatureContextStoreContract; kind 1 removes a back callback.
 */
class DisposeLambda(
    private val kind: Int,
    private val target: Any,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                val holder = target as FeatureContextStoreContract
                holder.launcher?.unregister()
                holder.launcher = null
            }
            else -> (target as OnBackPressedCallback).remove()
        }
    }
}
