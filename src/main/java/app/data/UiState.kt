package app.data

/**
 * The state a screen shows, holding its current data.
 */
data class UiState<out T>(val data: T)
