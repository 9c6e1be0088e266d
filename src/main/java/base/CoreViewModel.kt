package base

/** The view model a screen hands its base: the app's base view model. */
typealias CoreViewModel = app.core.coroutines.BaseViewModel
