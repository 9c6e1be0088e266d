package repository

/** The document preview reads the selected class from the rooms classes state. */
typealias ClassesRepository = app.rooms.classes.RoomsClassesViewModel
