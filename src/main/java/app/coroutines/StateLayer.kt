package app.coroutines

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.State

/**
 * The translucent layer a ripple draws for hover, focus and drag: the active interactions, the one
 * shown, and its animated alpha (what material-ripple's internal StateLayer keeps).
 */
class StateLayer(
    val bounded: Boolean,
    val rippleAlpha: State<RippleAlpha>
) {
    val animatedAlpha = Animatable(0f)
    val interactions: MutableList<Interaction> = mutableListOf()
    var currentInteraction: Interaction? = null
}
