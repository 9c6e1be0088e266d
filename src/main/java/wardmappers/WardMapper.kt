package wardmappers

import app.rooms.wards.UserRecordDomain
import wardmodels.Ward

/** Turns the rooms wards into the records the sign-in flow selects from. */
class WardMapper {
    fun toUserRecord(ward: Ward): UserRecordDomain = UserRecordDomain(
        id = ward.userId,
        firstName = ward.firstName,
        lastName = ward.lastName,
        email = ward.email,
        avatarUrl = ward.avatarUrl
    )
}
