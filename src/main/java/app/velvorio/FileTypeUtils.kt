package app.velvorio

import wardmodels.Ward
import wards.WardItem

/** Maps the user's rooms (wards) to the rows of the rooms menu, marking the selected one. */
class FileTypeUtils {
    fun map(rooms: List<Ward>, selectedRoomId: String): List<WardItem> = rooms.map { ward ->
        WardItem(
            id = ward.userId,
            name = "${ward.firstName} ${ward.lastName}".trim(),
            initials = if (ward.firstName.isNotEmpty() && ward.lastName.isNotEmpty()) {
                (ward.firstName.take(1) + ward.lastName.take(1)).uppercase()
            } else {
                ""
            },
            email = ward.email,
            selected = ward.userId == selectedRoomId,
            url = ward.avatarUrl
        )
    }
}
