package navigation

import androidx.annotation.IdRes

/**
 * Navigation to an action or destination id; subclasses such as ToDirectionsAction carry other targets.
 */
open class NavigationAction() : NavEvent {
    @IdRes
    var actionId: Int = 0
        private set

    constructor(@IdRes actionId: Int) : this() {
        this.actionId = actionId
    }

    override fun equals(other: Any?): Boolean =
        other is NavigationAction && other.javaClass == javaClass && other.actionId == actionId

    override fun hashCode(): Int = actionId

    override fun toString(): String = "NavigationAction(actionId=$actionId)"
}
