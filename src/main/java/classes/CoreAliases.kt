package classes

// The app's one class of each name below; this package's callers name it here.
typealias SelectedClass = app.rooms.classes.model.SelectedClass
typealias ClassesRepository = app.rooms.classes.RoomsClassesViewModel
