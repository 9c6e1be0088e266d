/*
 * Keeps one list of schools in a state flow that every reader observes, seeded at construction
 * from the JSON kept in preferences. A fetch maps the API's organizations and their sections into
 * that list. Every change, a fetch or a favourite toggle, goes through store, which writes the
 * preferences and then publishes the flow with favourites marked as selected.
 */
package localorganization

import android.content.SharedPreferences
import app.flags3.EmptyResult
import app.flags3.Success
import app.school.model.PageLoadState
import app.ui.attributes.FormRequest
import app.ui.attributes.FormType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import items.IdName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The district's schools as the schools menu, the settings and the start read them: loaded from
 * the organizations API of the parent organization, and kept (with the user's favourites) in the
 * app's preferences, so that the last list is there before a load and offline.
 */
class LocalOrganizationRepository(
    private val api: OrganizationsApi,
    private val parentOrganizationId: Long,
    private val preferences: SharedPreferences,
) : data.SchoolsUseCase {

    private val gson = Gson()

    /**
     * Read once at construction, so a stored list is visible before any fetch; a missing or
     * unreadable entry starts the flow empty.
     */
    private val schools = MutableStateFlow(readStored())

    override fun invoke(): Flow<List<PageLoadState>> = schools.asStateFlow()

    override suspend fun fetchAllSchools() {
        fetchSchools()
    }

    override suspend fun updateFavorite(id: Long, isFavorite: Boolean) {
        // Only the entry with the matching id changes; an unknown id rewrites the same list.
        store(schools.value.map { if (it.id == id) it.copy(isFavorite = isFavorite) else it })
    }

    /** A loaded school keeps the favourite mark it had in the stored list. */
    override suspend fun fetchSchools(): Any {
        // A thrown network or parse error returns EmptyResult and leaves the stored list
        // untouched.
        val response = try {
            api.getOrganizations(parentOrganizationId)
        } catch (e: Exception) {
            return EmptyResult()
        }
        val body = response.body()
        // A non-2xx reply or an empty body counts as a failure: nothing is stored.
        if (!response.isSuccessful || body == null) return EmptyResult()
        // Taken from the list before it is replaced, so a reload keeps favourites by id; a school
        // new to the list starts unfavoured.
        val favorites = schools.value.filter { it.isFavorite }.map { it.id }.toSet()
        store(
            body.organizations.orEmpty().mapNotNull { dto ->
                val id = dto.id ?: return@mapNotNull null
                // Organizations and sections without an id are dropped; a section type matching no
                // FormType name, case ignored, becomes UNKNOWN.
                PageLoadState(
                    id = id,
                    name = dto.name.orEmpty(),
                    avatarUrl = dto.avatarUrl,
                    isFavorite = id in favorites,
                    sortOrder = dto.sortOrder ?: 0,
                    alias = dto.alias,
                    pages = dto.sections.orEmpty().mapNotNull { section ->
                        FormRequest(
                            id = section.id ?: return@mapNotNull null,
                            type = FormType.values().firstOrNull { it.name.equals(section.type, ignoreCase = true) } ?: FormType.UNKNOWN,
                            title = section.name.orEmpty(),
                            icon = section.icon,
                            categoryId = section.category,
                            items = section.items.orEmpty(),
                            filters = section.filters.orEmpty().mapNotNull { filter -> filter.id?.let { IdName(filter.name.orEmpty(), it) } },
                        )
                    },
                )
            }
        )
        // Returns the list just published, with its selection flags already set.
        return Success(schools.value)
    }

    /**
     * An empty list, never loaded or loaded empty, reads as EmptyResult.
     */
    override suspend fun getSchools(): Any =
        if (schools.value.isEmpty()) EmptyResult() else Success(schools.value)

    private fun store(list: List<PageLoadState>) {
        val stored = list.map { StoredSchool(it.id, it.name, it.avatarUrl, it.alias, it.sortOrder, it.isFavorite, it.pages) }
        // apply writes to disk in the background; the flow is updated straight after without
        // waiting for it.
        preferences.edit().putString(KEY_SCHOOLS, gson.toJson(stored)).apply()
        // The schools the user follows (the menu's "My organizations") are the favourites.
        schools.value = list.map { it.copy(isSelected = it.isFavorite) }
    }

    private fun readStored(): List<PageLoadState> {
        val json = preferences.getString(KEY_SCHOOLS, null) ?: return emptyList()
        val stored: List<StoredSchool> = try {
            gson.fromJson(json, object : TypeToken<List<StoredSchool>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        // The stored record has no selection flag, so it is rebuilt from isFavorite, as store
        // does.
        return stored.map { PageLoadState(it.id, it.name, it.avatarUrl, it.isFavorite, sortOrder = it.sortOrder, alias = it.alias, isSelected = it.isFavorite, pages = it.pages.orEmpty()) }
    }

    private data class StoredSchool(
        val id: Long,
        val name: String,
        val avatarUrl: String?,
        val alias: String?,
        val sortOrder: Int,
        val isFavorite: Boolean,
        val pages: List<FormRequest>?,
    )

    private companion object {
        const val KEY_SCHOOLS = "district_schools"
    }
}
