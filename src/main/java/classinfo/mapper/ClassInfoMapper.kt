package classinfo.mapper

import classmodel.Teacher
import com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeacherResponseDTO

/** Maps the class info payloads to the domain; absent fields become empty text. */
class ClassInfoMapper {
    fun mapOwner(dto: TeacherResponseDTO?): Teacher = Teacher(
        id = dto?.id.orEmpty(),
        firstName = dto?.firstName.orEmpty(),
        lastName = dto?.lastName.orEmpty(),
        email = dto?.email.orEmpty(),
        avatarUrl = dto?.avatarUrl.orEmpty()
    )
}
