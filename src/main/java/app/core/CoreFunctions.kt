package app.core

// Null-safe defaults, the same as extensions.* (the app's helpers under this package's name).
fun Boolean?.orFalse(): Boolean = this ?: false

/** A snackbar over [view]; [isError] colours it as an error. */
fun showSnackbar(view: android.view.View, @androidx.annotation.StringRes message: Int, isError: Boolean) =
    app.core.coroutines.DimensionUtils.showSnackbar(view, message, isError)
