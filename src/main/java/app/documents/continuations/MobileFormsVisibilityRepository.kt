/*
 * Fetches one page of the forms that the current school marks as visible in its mobile app, in the
 * user's current locale. It matches the app-menu repository except for its scope, and it passes
 * along the caller's source filter. School and locale are resolved on every call, and any failed
 * fetch comes back as an empty result.
 */
package app.documents.continuations

import app.core.status.isSuccess
import app.continuations.measurement.FormsRepository
import formsresult.GetFormsNetworkResult
import app.feed.list.SuspendLocaleProvider
import networkresult.Success
import app.school.CurrentSchoolUseCase

class MobileFormsVisibilityRepository(
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val formsV2Repository: FormsRepository,
    private val getCurrentLocaleUseCase: SuspendLocaleProvider,
) : FeatureContextStoreContract {

    override suspend fun getVisibleOnMobileApp(
        source: String,
        page: Int,
        perPage: Int
    ): GetFormsNetworkResult {
        val currentSchoolId = currentSchoolUseCase.getCurrentSchool().id
        val locale = getCurrentLocaleUseCase.getLocale().code

        // source is forwarded unchanged. The app-menu variant always sends null here.
        val result = formsV2Repository.fetchForms(
            currentSchoolId = currentSchoolId,
            allowedScopes = "visible_on_school_mobile_app",
            source = source,
            page = page,
            perPage = perPage,
            locale = locale,
        )
        // Failures collapse into EmptyResult, so the cast to Success below runs only after
        // isSuccess has passed.
        if (!result.isSuccess()) {
            return GetFormsNetworkResult.EmptyResult()
        }
        return GetFormsNetworkResult.Success((result as Success).data)
    }
}
