package app.school

import app.ui.attributes.FormRequest
import app.ui.attributes.FormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The media section (page of the current school) on screen. It is chosen by id (and type) among
 * the current school's pages; until then it is the school's first page.
 */
class CurrentSectionUseCase(private val currentSchoolUseCase: CurrentSchoolUseCase) {

    private data class Choice(val id: Long? = null, val type: FormType? = null)

    private val choice = MutableStateFlow(Choice())

    /** The current section, or null while the current school has no pages. */
    operator fun invoke(): Flow<FormRequest?> =
        combine(currentSchoolUseCase().map { it?.pages.orEmpty() }, choice) { pages, chosen ->
            pages.firstOrNull { page ->
                (chosen.id == null || page.id == chosen.id) && (chosen.type == null || page.type == chosen.type)
            } ?: pages.firstOrNull()
        }

    fun observeCurrentSection(): Flow<FormRequest?> = invoke()

    suspend fun getCurrentSection(): FormRequest = invoke().filterNotNull().first()

    suspend fun getCurrent(): FormRequest = getCurrentSection()

    fun setCurrentSection(id: Long, formType: FormType? = null) {
        choice.value = Choice(id, formType)
    }

    fun select(id: Long) = setCurrentSection(id)

    /** Chooses the first page of [type]. */
    fun selectForm(type: FormType) {
        choice.value = Choice(type = type)
    }
}
