package rolesdata

/** The user's roles and wards (rooms info) repository. */
typealias RolesRepository = app.rooms.wards.WardRepository
