/*
 * Adapts a forms repository to the FormRepositoryHolder calls, choosing local or remote sources by
 * the kind value given at construction. Every repository outcome is collapsed to the domain
 * Result: any non-success becomes EmptyResult, so callers lose the error detail, and a success is
 * rewrapped as SuccessResult. The same kind drives two independent switches, so kind 1 reads forms
 * from the cache and verifies by OTP, kind 0 fetches remotely and verifies by email, and any other
 * value fetches remotely and verifies by OTP.
 */
package app.documents.continuations

import apiresult.ApiResult
import app.core.status.Failure
import app.core.status.isSuccess
import apiresult.NotFoundError
import apiresult.Success
import app.flags3.EmptyResult
import domainresult.Result
import domainresult.SuccessResult
import formsmodels.ApiFormElem
import formsmodels.ApiFormSubmission
import formsrepository.FormsV2Repository

class FormsV2DataSource(
    private val formsV2Repository: FormsV2Repository,
    private val kind: Int,
) : FormRepositoryHolder {

    override suspend fun getFormById(uuid: String): Result<ApiFormElem> {
        return when (kind) {
            1 -> getLocalFormById(formsV2Repository, uuid)
            else -> getRemoteFormById(formsV2Repository, uuid)
        }
    }

    private suspend fun getLocalFormById(
        repositoryHolder: FormsV2Repository,
        formId: String,
    ): Result<ApiFormElem> {
        // Forms already loaded are looked up in the in-memory cache
        val form = repositoryHolder.local.cache.forms[formId]
        // A missing id becomes a NotFoundError failure so that the local path ends in the same
        // success check as the remote paths, which then turns it into EmptyResult.
        val localResult: ApiResult<ApiFormElem> =
            if (form == null) Failure(NotFoundError) else Success(form)

        return localResult.let { formRootResult ->
            if (!formRootResult.isSuccess()) {
                EmptyResult()
            } else {
                // The cast relies on isSuccess being true only for a Success value.
                SuccessResult((formRootResult as Success<ApiFormElem>).value)
            }
        }
    }

    private suspend fun getRemoteFormById(
        repositoryHolder: FormsV2Repository,
        formId: String,
    ): Result<ApiFormElem> {
        return repositoryHolder.remote.fetchFormElements(formId).let { formRootResult ->
            if (!formRootResult.isSuccess()) {
                EmptyResult()
            } else {
                SuccessResult((formRootResult as Success<ApiFormElem>).value)
            }
        }
    }

    override suspend fun getFormResponse(
        formId: String,
        token: String,
    ): Result<ApiFormSubmission> {
        return when (kind) {
            0 -> verifyEmailResponse(formsV2Repository, formId, token)
            else -> verifyOtpResponse(formsV2Repository, formId, token)
        }
    }

    private suspend fun verifyEmailResponse(
        repositoryHolder: FormsV2Repository,
        formId: String,
        token: String,
    ): Result<ApiFormSubmission> {
        return repositoryHolder.remote.verifyEmail(formId, token).let { formResult ->
            if (!formResult.isSuccess()) {
                EmptyResult()
            } else {
                SuccessResult((formResult as Success<ApiFormSubmission>).value)
            }
        }
    }

    private suspend fun verifyOtpResponse(
        repositoryHolder: FormsV2Repository,
        formId: String,
        token: String,
    ): Result<ApiFormSubmission> {
        return repositoryHolder.remote.verifyOtp(formId, token).let { formResult ->
            if (!formResult.isSuccess()) {
                EmptyResult()
            } else {
                SuccessResult((formResult as Success<ApiFormSubmission>).value)
            }
        }
    }

    /**
     * Submission always goes to the remote source whatever kind is; on success the result holds
     * the whole wrapper, which is why the return type is Result<Success<*>>.
     */
    override suspend fun submitForm(
        formId: String,
        token: String,
        apiFormResponse: ApiFormSubmission,
    ): Result<Success<*>> {
        return formsV2Repository.remote.submitForm(
            formId = formId,
            userToken = token,
            formSubmission = apiFormResponse,
        ).let { formResult ->
            if (!formResult.isSuccess()) {
                EmptyResult()
            } else {
                // The success wrapper itself is handed on, not its value
                SuccessResult(formResult as Success<*>)
            }
        }
    }
}
