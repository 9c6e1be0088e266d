package com.branelor.classsectionmenu

/** A tab row of the rooms menu, as the menu's view model lists it. */
typealias FeatureItem = app.velvorio.items.VelvoRioFeature

/** What the rooms menu asks its host to do. */
sealed class VelvoRioNavigationEvent {
    /** Close the side drawer that holds the menu. */
    object CloseDrawer : VelvoRioNavigationEvent()
}

/** A one-off signal of the rooms menu: the selected tab was tapped again. */
typealias VelvoRioEvent = Unit

/** What a screen asks the main activity to do with its navigation shell. */
sealed class ActivityNavigationEvent {
    /** Open ([open] true) or close the side drawer. */
    data class ToggleDrawer(val open: Boolean) : ActivityNavigationEvent()
}
