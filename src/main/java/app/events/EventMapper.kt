/*
 * Turns a staff directory response into the StaffDirectory model. The public map picks the member
 * list, converts each member through the private overload, and pairs the result with the page
 * count that metaMapper reads from the response meta.
 */
package app.events

import app.core.meta.MetaMapper
import app.staff.model.StaffDirectory
import app.staff.model.StaffMember
import com.branelor.media.staff.provider.repository.remote.api.models.StaffDirectoryResponse
import com.branelor.media.staff.provider.repository.remote.api.models.StaffMemberResponse

/**
 * Maps a staff directory response. The members come from whichever of the three lists the
 * server filled (directory, directories, results); missing fields become "" or 0.
 */
class EventMapper(private val metaMapper: MetaMapper = MetaMapper()) {
    fun map(response: StaffDirectoryResponse): StaffDirectory {
        // The elvis chain takes the first list that is not null, in this order, even when that
        // list is empty. An empty directory list therefore hides a filled results list.
        val members = response.directory ?: response.directories ?: response.results ?: emptyList()
        return StaffDirectory(
            ArrayList(members.map { map(it) }),
            metaMapper.toTotalPages(response.meta)
        )
    }

    /**
     * A member whose response has no id gets 0L, so several members can share id 0.
     */
    private fun map(member: StaffMemberResponse) = StaffMember(
        id = member.id ?: 0L,
        avatar = member.avatar.orEmpty(),
        first = member.first.orEmpty(),
        last = member.last.orEmpty(),
        fullName = member.fullName.orEmpty(),
        email = member.email.orEmpty(),
        phoneNumber = member.phoneNumber.orEmpty(),
        link = member.link.orEmpty(),
        title = member.title.orEmpty(),
        department = member.department.orEmpty(),
        filterColor = member.filterColor.orEmpty(),
    )
}
