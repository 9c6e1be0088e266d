/*
 * A suspend block that animates the state layer's alpha down to zero, replacing any fade still
 * running on it.
 */
package app.coroutines

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.CoroutineScope

/**
 * Fades the state layer out.
 */
class FadeOutStateLayer(
    private val stateLayer: StateLayer,
    private val spec: AnimationSpec<Float>,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateLayer.animatedAlpha.animateTo(0f, spec)
    }
}
