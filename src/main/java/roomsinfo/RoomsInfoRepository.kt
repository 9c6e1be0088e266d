package roomsinfo

/** The rooms forms screens read the signed-in user's rooms info and selected ward from WardRepository. */
typealias RoomsInfoRepository = app.rooms.wards.WardRepository
