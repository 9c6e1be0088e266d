package core

import androidx.databinding.ObservableBoolean

/** The sign-in state the main screen shows: whether a user is logged in. */
data class UiState(val isLoggedIn: ObservableBoolean)
