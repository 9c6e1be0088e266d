package core

import androidx.databinding.ObservableBoolean

/** The sign-in state the main screen shows: whether a user is logged in. Equal states compare equal, so a flow of them repeats no state. */
data class UiState(val isLoggedIn: ObservableBoolean) {
    override fun equals(other: Any?) = other is UiState && other.isLoggedIn.get() == isLoggedIn.get()

    override fun hashCode() = isLoggedIn.get().hashCode()
}
