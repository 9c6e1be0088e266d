package roomsmodels

// The app's one class of each name below; this package's callers name it here.
typealias VelvoRioClass = app.velvorio.items.VelvoRioClass
typealias VelvoRioFeature = app.velvorio.items.VelvoRioFeature
