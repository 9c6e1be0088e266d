package rooms

// The app's one class of each name below; this package's callers name it here.
typealias ClassTab = app.rooms.classes.model.ClassTab
typealias SelectedClass = app.rooms.classes.model.SelectedClass
typealias RoomsInfoRepository = roomsinfo.RoomsInfoRepository
