package app.continuations.measurement

import app.core.status.isSuccess
import app.core.status.FlagListenerBase
import app.core.status.Success
import app.forms.cache.FormsCache
import app.forms.model.FormsPage
import app.forms.remote.FormsRemote
import app.branding.FormsRepositoryImpl

class FormsRepository(
    remote: FormsRepositoryImpl,
    local: ServiceAdapter
) {

    val remote: FormsRemote = remote

    val local: ServiceAdapter = local

    suspend fun fetchForms(
        professionalDevelopmentName: Int,
        type: Int,
        page: Long,
        status: String?,
        role: String?,
        searchText: String?
    ): app.core.status.Status<FormsPage> {
        val flag = remote.fetchFormsPage(
            professionalDevelopmentName,
            type,
            page,
            status.orEmpty(),
            role.orEmpty(),
            searchText.orEmpty()
        )

        // A result that fails the check is returned unchanged, and nothing is cached.
        if (!flag.isSuccess()) {
            return flag
        }

        // Cache every fetched form by its id
        val forms = ((flag as Success<*>).value as FormsPage).forms
        // local must be a FormsCache-backed adapter (type 1), or the cast throws. A later form
        // with the same id overwrites an earlier one.
        val cache = local.delegate as FormsCache
        for (form in forms) {
            cache.formsById[form.id] = form
        }

        return flag
    }

    /**
     * One page of the school's active forms with the given scope (app menu or mobile page), in
     * [locale]; the forms are cached by id. The forms API has no source filter, so [source] is not
     * sent.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchForms(
        currentSchoolId: Any?,
        allowedScopes: String,
        source: String?,
        page: Int,
        perPage: Int,
        locale: String
    ): app.core.status.Status<FormsPage> {
        val schoolId = currentSchoolId?.toString()?.toLongOrNull() ?: 0L
        val flag = (remote as app.branding.FormsRepository).fetchFormsPage(page, perPage, schoolId, allowedScopes, locale, "")
        if (flag is Success) {
            val cache = local.delegate as FormsCache
            for (form in flag.value.forms) {
                cache.formsById[form.id] = form
            }
        }
        return flag
    }
}
