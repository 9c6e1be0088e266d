package model

// The app's one class of each name below; this package's callers name it here.
typealias IdName = items.IdName
typealias SelectedClass = app.rooms.classes.model.SelectedClass
typealias PageLoadState = app.school.model.PageLoadState
