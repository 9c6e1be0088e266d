package forms.ui

import kotlinx.coroutines.flow.MutableSharedFlow

/** The form helpers send to the view model's event flows: the same as emit. */
suspend fun <T> MutableSharedFlow<T>.send(value: T) = emit(value)
