package app.school

import app.model.School
import app.flags3.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The school the user is looking at. The schools come from [updateSchools] (the organizations
 * loader); the current one is chosen by id with [setCurrentSchool] and stays the first school
 * until one is chosen.
 */
class CurrentSchoolUseCase {

    private val schools = MutableStateFlow<List<School>>(emptyList())

    private val currentSchoolId = MutableStateFlow<Long?>(null)

    /** The current school, or null while no school is known. */
    operator fun invoke(): Flow<School?> =
        combine(schools, currentSchoolId) { list, id ->
            list.firstOrNull { it.state == id } ?: list.firstOrNull()
        }

    fun currentSchoolFlow(): Flow<School?> = invoke()

    fun current(): Flow<School?> = invoke()

    fun execute(): Flow<School?> = invoke()

    /** Waits for a school to be known and returns the current one. */
    suspend fun getCurrentSchool(): School = invoke().filterNotNull().first()

    suspend fun getCurrent(): School = getCurrentSchool()

    fun setCurrentSchool(id: Long) {
        currentSchoolId.value = id
    }

    fun setSchool(id: Long) = setCurrentSchool(id)

    /** The loaded schools; a current id no school has falls back to the first school. */
    fun updateSchools(list: List<School>) {
        schools.value = list
    }

    /** The loaded schools as a result, for the lookups of a school by its id. */
    val schoolsUseCase = LoadedSchools()

    inner class LoadedSchools {
        /** app.flags3.Success with the loaded schools (app.school.model.School, by id). */
        operator fun invoke(): Any = Success(schools.value.map { app.school.model.School(it.state) })
    }

    /** Re-checks the choice against the loaded schools, keeping the first school when none fits. */
    fun refresh() {
        val list = schools.value
        val id = currentSchoolId.value
        if (list.none { it.state == id }) currentSchoolId.value = list.firstOrNull()?.state
    }
}
