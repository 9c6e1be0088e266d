/*
 * Maps each staff member one to one into the UI model, keeping the list order and copying every
 * field unchanged; an empty list gives an empty list.
 */
package mappers

import app.staff.model.StaffMember
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * Staff members as the directory grid and the detail sheet show them.
 */
class StaffUIDataMapper {
    fun mapDataToUI(members: List<StaffMember>): List<StaffMemberUI> = members.map {
        StaffMemberUI(
            id = it.id,
            avatar = it.avatar,
            first = it.first,
            last = it.last,
            fullName = it.fullName,
            email = it.email,
            phoneNumber = it.phoneNumber,
            link = it.link,
            title = it.title,
            department = it.department,
            filterColor = it.filterColor
        )
    }
}
