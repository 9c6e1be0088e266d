package model

/** A class row of the rooms menu. */
typealias RoomsMenuClass = app.velvorio.items.VelvoRioClass

/** A tab row of the rooms menu. */
typealias RoomsMenuFeature = app.velvorio.items.VelvoRioFeature
