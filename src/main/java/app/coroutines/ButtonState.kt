package app.coroutines

import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

/**
 * The ripple of one component: presses start and end ripples, other interactions drive its state
 * layer.
 */
abstract class ButtonState(val stateLayer: StateLayer) {
    abstract fun pressed(interaction: PressInteraction.Press, scope: CoroutineScope)

    abstract fun released(interaction: PressInteraction.Press)
}
