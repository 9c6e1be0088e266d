package app.core.coroutines

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import navigation.NavEvent
import navigation.NavigationAction
import navigation.ToDirectionsAction

/**
 * Base of the app's view models: a loading flag the screens disable their views with, and
 * navigation requests that the hosting fragment carries out on its NavController.
 */
abstract class BaseViewModel : ViewModel() {

    protected val mutableIsLoading = MutableStateFlow(false)

    open val isLoading: StateFlow<Boolean>
        get() = mutableIsLoading

    private val navigationRequests = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Directions and navigation events asked for by [navigate]; the hosting fragment follows each
     * one with [navigateTo].
     */
    val navigationCommands: SharedFlow<Any> = navigationRequests.asSharedFlow()

    open fun navigate(directions: NavDirections) {
        navigationRequests.tryEmit(directions)
    }

    open fun navigate(event: NavEvent) {
        navigationRequests.tryEmit(event)
    }

    /**
     * Hands an action to the hosting screen through the same channel as [navigate]: directions
     * and navigation events are followed there; view models with actions of their own override it.
     */
    open fun dispatch(action: Any) {
        navigationRequests.tryEmit(action)
    }

    /** [dispatch] under the name the list adapters use. */
    open fun emit(event: Any) = dispatch(event)

    /** Reloads whatever event data the screen shows; screens with events override it. */
    open fun updateEvents() = Unit
}

/** Follows one of BaseViewModel's navigation commands: generated directions or an action id. */
fun NavController.navigateTo(command: Any) {
    when (command) {
        is NavDirections -> navigate(command)
        is ToDirectionsAction -> navigate(command.directions)
        is NavigationAction -> navigate(command.actionId)
    }
}
