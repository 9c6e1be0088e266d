package schools

import items.IdName

/** Maps a school to the id and name the selection sheets list. */
class SchoolMapper {
    fun mapSchool(name: String, id: Long): IdName = IdName(name, id)
}
