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
