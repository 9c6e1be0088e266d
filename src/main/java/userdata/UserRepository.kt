package userdata

/** The user's classes (rooms) repository. */
typealias UserRepository = app.rooms.classes.RoomsClassesViewModel
