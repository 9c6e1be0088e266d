package mapper

import app.filters.FilterItem
import classinfo.domain.ClassInfoDomain
import classmodel.Teacher
import javax.inject.Inject

/**
 * What the class info screen shows: the title (the class description, HTML), a subtitle (its
 * translation, shown instead when there is one) and the teachers.
 */
data class ClassInfoUiState(
    val title: String,
    val subtitle: String,
    val teachers: List<Teacher>,
)

/**
 * Maps class info and teachers for the class info screen, and a picked filter (name, id) for the
 * staff screen.
 */
class ClassInfoMapper @Inject constructor() {

    /**
     * Either part may be missing (null): without class info the title is empty; without a teacher
     * list the class owner is the one teacher shown. The class name is shown by the class line.
     */
    fun toUiState(info: Any?, teachers: Any?): ClassInfoUiState {
        val classInfo = info as ClassInfoDomain?
        val teacherList = (teachers as List<*>?)?.filterIsInstance<Teacher>()
            ?: listOfNotNull(classInfo?.owner)
        return ClassInfoUiState(
            title = classInfo?.description.orEmpty(),
            subtitle = classInfo?.translatedDescription.orEmpty(),
            teachers = teacherList,
        )
    }

    fun map(name: String, id: Long): FilterItem = FilterItem(id = id, name = name)
}
