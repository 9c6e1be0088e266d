/*
 * A suspend block that animates the state layer's alpha to a target with the given spec.
 */
package app.coroutines

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.CoroutineScope

/**
 * Fades the state layer in to targetAlpha.
 */
class FadeInStateLayer(
    private val stateLayer: StateLayer,
    private val targetAlpha: Float,
    private val spec: AnimationSpec<Float>,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // animateTo suspends until the fade ends, and is cancelled if another animation starts on
        // the same Animatable.
        stateLayer.animatedAlpha.animateTo(targetAlpha, spec)
    }
}
