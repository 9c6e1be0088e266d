/*
 * Fetches one brand by id from the remote API and turns the reply into a BrandInfo wrapped in a
 * Status. Every failure path, whether a thrown exception, a non-successful HTTP response or an
 * empty body, ends as Status.Failure(UnknownError), so callers cannot tell these cases apart.
 */
package app.branding

import app.core.extensions.orFalse
import app.core.status.Status
import app.core.status.UnknownError
import app.documents.continuations.FormsMapper
import app.forms.model.BrandInfo
import app.forms.payload.BrandApi
import javax.inject.Inject

class BrandRepository @Inject constructor(
    private val brandingApi: BrandApi,
    private val brandMapper: FormsMapper,
) {
    suspend fun fetchBrand(brandId: String): Status<BrandInfo> {
        // Handling remote request
        val response = try {
            // Any exception from the call is caught and returned as a failure rather than
            // rethrown.
            brandingApi.getBrand(brandId)
        } catch (e: Exception) {
            return Status.Failure(UnknownError)
        }
        if (!response.isSuccessful) {
            return Status.Failure(UnknownError)
        }
        // A successful HTTP response with a null body still counts as a failure.
        val responseDto = response.body() ?: run {
            return Status.Failure(UnknownError)
        }
        // Data mapping, missing texts become empty strings
        val mappedResult = BrandInfo(
            id = responseDto.id ?: "",
            name = responseDto.name ?: "",
            logoWithName = responseDto.logoWithName.orFalse(),
            linkColor = responseDto.linkColor ?: "",
            primaryColor = responseDto.primaryColor ?: "",
            logo = responseDto.logo ?: "",
        )
        return Status.Success(mappedResult)
    }
}
