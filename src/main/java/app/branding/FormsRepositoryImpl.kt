package app.branding

import android.net.Uri
import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import app.extensions.isPositive
import app.extensions.orZero
import app.forms.model.*
import app.forms.payload.FormElementMapper
import app.forms.payload.FormsApi
import app.forms.payload.SurveyResponseBuilder
import com.branelor.api.models.PagingMeta
import com.branelor.media.formsv2.provider.repository.remote.api.models.EmailVerificationBodyAttributesDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.EmailVerificationBodyDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.EmailVerificationBodyDataDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationBodyAttributesDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationBodyDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationBodyDataDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.SubmitFormResponse

/**
 * Returns the still-encoded value of the first query parameter named [key],
 * an empty string when the parameter has no value, or null when it is absent.
 */
private fun Uri.getRawQueryParameter(key: String): String? {
    // Opaque URIs such as "mailto:x" have no query part, so they are rejected with
    // IllegalStateException. The call in fetchFormsPage sits outside its try block, so this
    // exception reaches that method's caller.
    if (isOpaque) throw IllegalStateException()
    // A URI without '?' has a null encodedQuery, so the parameter is reported as absent.
    val query = encodedQuery ?: return null
    val length = query.length
    var start = 0
    // Walks the query one '&'-separated segment at a time, from start up to end, which is
    // exclusive.
    while (true) {
        val nextAmpersand = query.indexOf('&', start)
        val end = if (nextAmpersand != -1) nextAmpersand else length
        var separator = query.indexOf('=', start)
        // An '=' found past this segment's end belongs to a later pair, so the whole segment is
        // treated as the key. For "a&b=1" and the segment "a", the '=' index is 3 and end is 1, so
        // separator becomes 1.
        if (separator > end || separator == -1) separator = end
        // The key is compared with the still-encoded text. "page[number]" matches literal brackets
        // only, not a percent-encoded form of them.
        if (separator - start == key.length && query.regionMatches(start, key, 0, key.length)) {
            // For "page[number]=3&x=1", the value between separator+1 and end is "3". A bare
            // "page[number]" segment yields "".
            return if (separator == end) "" else query.substring(separator + 1, end)
        }
        // No more '&' means the last segment was just checked.
        if (nextAmpersand == -1) break
        start = nextAmpersand + 1
    }
    return null
}

/**
 * Each call here wraps a FormsApi request and converts it into Status. A thrown exception, a
 * non-successful response or a null body all become the same Failure, so callers cannot tell these
 * cases apart.
 */
class FormsRepositoryImpl(
    private val formsApi: FormsApi,
    private val formsMapper: FormElementMapper,
    private val formsMultipartDataMapper: SurveyResponseBuilder,
) : FormsRepository {

    /**
     * A new Failure(UnknownError) is built on each call and used for every error path in this
     * class.
     */
    private fun unknownError() = Failure(UnknownError)

    override suspend fun fetchFormsPage(
        page: Int,
        pageSize: Int,
        userId: Long,
        appId: String,
        organizationId: String,
        searchText: String
    ): Status<FormsPage> {
        // Only the method arguments vary per request. The string literals are passed by position,
        // so their order must match the parameter order of getForms.
        val response = try {
            formsApi.getForms(
                appId,
                userId,
                searchText,
                "SURVEY_STATUS_ACTIVE",
                page,
                pageSize,
                "icon",
                organizationId,
            )
        } catch (_: Exception) {
            return unknownError()
        }
        if (!response.isSuccessful) return unknownError()
        val jsonApiDocument = response.body() ?: return unknownError()
        // A null document payload gives an empty list. Missing text fields become empty strings,
        // and the icon uses only whiteImageUrl.
        val forms = jsonApiDocument.get()?.map {
            FormV2Dto(
                id = it.id.orEmpty(),
                name = it.name.orEmpty(),
                closeDate = it.closeDate.orEmpty(),
                uniqueId = it.uniqueId.orEmpty(),
                brandId = it.brandId.orEmpty(),
                description = it.description.orEmpty(),
                icon = it.icon?.whiteImageUrl.orEmpty()
            )
        }.orEmpty()
        // The page number comes from the "last" link's page[number], not from the page argument,
        // and defaults to 1 without such a link. A non-numeric value makes toInt throw outside the
        // try block.
        val currentPage = jsonApiDocument.links?.last?.let { last ->
            Uri.parse(last.href).getRawQueryParameter("page[number]")?.toInt()
        } ?: 1
        // Estimates the total from the fetched list. With pageSize 10 and currentPage 3, four
        // forms give 30 - (10 - 4) = 24, and a full page of ten gives 10 * 3 = 30.
        val totalItems = when {
            forms.size < pageSize -> {
                // With a single page, the short list itself is the whole total, including 0 when
                // empty.
                if (currentPage <= 1) forms.size
                else (pageSize * currentPage) - (pageSize - forms.size)
            }

            else -> {
                pageSize * currentPage
            }
        }
        // PagingMeta receives only currentPage and totalItems, and the page count shown to callers
        // is whatever its totalPages yields.
        val numberOfPages = PagingMeta(
            currentPage = currentPage,
            totalItems = totalItems
        ).totalPages
        return Success(
            FormsPage(
                forms = forms,
                totalPages = numberOfPages
            )
        )
    }

    /**
     * Maps each raw element to a typed FormElement with a running sortId, then returns them sorted
     * by ElementOrderComparator. Unknown types go through formsMapper.toFormElement.
     */
    override suspend fun fetchFormElements(formId: String): Status<List<FormElement>> {
        val response = try {
            formsApi.getFormElements(
                formId,
                "element_choices"
            )
        } catch (_: Exception) {
            return unknownError()
        }

        if (!response.isSuccessful) {
            return unknownError()
        }

        val jsonApiDocument = response.body() ?: return unknownError()

        // Mutated inside map, which visits elements in list order. Each non-SECTION element
        // increments it first, and a SECTION reuses the latest value. For TEXT, SECTION, EMAIL the
        // ids are 1, 1, 2, and a leading SECTION gets 0.
        var sortId = 0
        val elements = jsonApiDocument.get()?.map {
            if(it.elementType != "SECTION") sortId++

            when (it.elementType) {
                // The API's elementType strings are matched against the FormV2ElementType enum
                // names, so a renamed enum constant stops matching and falls through to the else
                // branch.
                FormV2ElementType.EMAIL.name -> {
                    // maxLength falls back to 100 when charactersLimit is null or fails the
                    // isPositive check.
                    EmailElement(
                        sortId,
                        it.sectionId ?: 0,
                        it.position ?: 0,
                        maxLength = it.config?.charactersLimit.takeIf { maxChar ->
                            maxChar.isPositive()
                        } ?: 100,
                        id = it.id.orEmpty(),
                        label = it.title.orEmpty(),
                        description = it.config?.description.orEmpty(),
                        isRequired = it.config?.requiredAnswer.toBoolean(),
                    )
                }

                FormV2ElementType.PHONE_NUMBER.name -> {
                    // Unlike email and date-time, a phone number keeps a missing limit as 0 with
                    // no 100 fallback.
                    PhoneNumberElement(
                        sortId,
                        it.sectionId ?: 0,
                        it.position ?: 0,
                        maxLength = it.config?.charactersLimit ?: 0,
                        id = it.id.orEmpty(),
                        label = it.title.orEmpty(),
                        description = it.config?.description.orEmpty(),
                        isRequired = it.config?.requiredAnswer.toBoolean(),
                    )
                }

                FormV2ElementType.DATE_TIME.name -> {
                    // Same 100 fallback as email. A missing dateTimeType defaults to "date_time".
                    DateTimeElement(
                        sortId,
                        it.sectionId ?: 0,
                        it.position ?: 0,
                        maxLength = it.config?.charactersLimit.takeIf { maxChar ->
                            maxChar.isPositive()
                        } ?: 100,
                        id = it.id.orEmpty(),
                        label = it.title.orEmpty(),
                        description = it.config?.description.orEmpty(),
                        isRequired = it.config?.requiredAnswer.toBoolean(),
                        type = it.config?.dateTimeType ?: "date_time"
                    )
                }

                FormV2ElementType.E_SIGNATURE.name -> {
                    SignatureElement(
                        sortId,
                        it.sectionId ?: 0,
                        it.position ?: 0,
                        it.id.orEmpty(),
                        label = it.title.orEmpty(),
                        description = it.config?.description.orEmpty(),
                        isRequired = it.config?.requiredAnswer.toBoolean(),
                    )
                }

                FormV2ElementType.FILE_UPLOAD.name -> {
                    FileUploadElement(
                        sortId,
                        it.sectionId ?: 0,
                        it.position ?: 0,
                        it.id.orEmpty(),
                        label = it.title.orEmpty(),
                        description = it.config?.description.orEmpty(),
                        isRequired = it.config?.requiredAnswer.toBoolean(),
                    )
                }

                FormV2ElementType.SCALE.name -> {
                    // Positional arguments follow the named description and isRequired. Kotlin
                    // accepts this only while those named arguments sit at their own parameter
                    // positions, so the argument order here must follow the constructor.
                    ScaleElement(
                        it.id.orEmpty(),
                        it.title.orEmpty(),
                        description = it.config?.description.orEmpty(),
                        isRequired = it.config?.requiredAnswer.toBoolean(),
                        sortId,
                        it.sectionId ?: 0,
                        it.position ?: 0,
                        it.config?.leftLabel ?: "",
                        it.config?.rightLabel ?: "",
                        it.config?.upperBound ?: 0,
                        elements = formsMapper.toChoices(
                            dto = it,
                            elementId = sortId
                        )
                    )
                }

                FormV2ElementType.SECTION.name -> {
                    SectionElement(
                        sortId,
                        it.sectionId ?: 0,
                        it.position ?: 0,
                        it.id.orEmpty(),
                        label = it.title.orEmpty(),
                        description = it.config?.description.orEmpty(),
                        isRequired = it.config?.requiredAnswer.toBoolean(),
                    )
                }

                FormV2ElementType.MULTIPLE_CHOICE.name -> {
                    // Shown as a dropdown when the config flag is true or there are more than four
                    // choices. Five choices force a dropdown even if the flag is false, while
                    // three choices follow the flag alone.
                    val dropdown = it.config?.isDropdown.toBoolean().or(
                        it.elementChoices?.size.orZero() > 4
                    )
                    if (dropdown) {
                        MultipleChoiceDropdownElement(
                            it.id.orEmpty(),
                            it.title.orEmpty(),
                            description = it.config?.description.orEmpty(),
                            isRequired = it.config?.requiredAnswer.toBoolean(),
                            sortId,
                            it.sectionId ?: 0,
                            it.position ?: 0,
                            elements = formsMapper.toChoices(
                                dto = it,
                                elementId = sortId
                            ),
                        )
                    } else {
                        MultipleChoiceElement(
                            it.id.orEmpty(),
                            it.title.orEmpty(),
                            description = it.config?.description.orEmpty(),
                            isRequired = it.config?.requiredAnswer.toBoolean(),
                            sortId,
                            it.sectionId ?: 0,
                            it.position ?: 0,
                            elements = formsMapper.toChoices(
                                dto = it,
                                elementId = sortId
                            ),
                        )
                    }
                }

                FormV2ElementType.SINGLE_CHOICE.name -> {
                    // Single choice has no config flag, so the choice count alone decides. Four
                    // choices render inline and five become a dropdown.
                    if ((it.elementChoices?.size.orZero() > 4)) {
                        SingleChoiceDropdownElement(
                            it.id.orEmpty(),
                            it.title.orEmpty(),
                            description = it.config?.description.orEmpty(),
                            isRequired = it.config?.requiredAnswer.toBoolean(),
                            sortId,
                            it.sectionId ?: 0,
                            it.position ?: 0,
                            elements = formsMapper.toChoices(
                                dto = it,
                                elementId = sortId
                            ),
                        )
                    } else {
                        SingleChoiceElement(
                            it.id.orEmpty(),
                            it.title.orEmpty(),
                            description = it.config?.description.orEmpty(),
                            isRequired = it.config?.requiredAnswer.toBoolean(),
                            sortId,
                            it.sectionId ?: 0,
                            it.position ?: 0,
                            elements = formsMapper.toChoices(
                                dto = it,
                                elementId = sortId
                            ),
                        )
                    }
                }

                else -> {
                    // Any other elementType, including unknown ones, is handed to the mapper with
                    // the current sortId.
                    formsMapper.toFormElement(
                        it,
                        sortId
                    )
                }
            }
        }
        // sortId reflects API order before sorting. A null payload yields Success with an empty
        // list rather than a Failure.
        return Success(
            elements?.sortedWith(ElementOrderComparator()).orEmpty()
        )
    }

    /**
     * Wraps the email and token in the data/attributes envelope and returns the response body
     * unchanged.
     */
    override suspend fun verifyEmail(
        userEmail: String,
        token: String,
    ): Status<EmailVerificationResponseDTO> {
        val response = try {
            formsApi.verifyEmail(
                EmailVerificationBodyDTO(
                    data = EmailVerificationBodyDataDTO(
                        attributes = EmailVerificationBodyAttributesDTO(
                            email = userEmail,
                            token = token
                        )
                    )
                )
            )
        } catch (_: Exception) {
            return unknownError()
        }
        if (!response.isSuccessful) return unknownError()
        val emailVerificationResponseDTO =
            response.body() ?: return unknownError()
        return Success(emailVerificationResponseDTO)
    }

    /**
     * Builds the multipart payload from the submission and posts its parts with the form id and
     * user token.
     */
    override suspend fun submitForm(
        formId: String,
        userToken: String,
        formSubmission: ApiFormSubmission
    ): Status<SubmitFormResponse> {
        val response = try {
            // Building the payload inside the try means an exception from buildBody also ends as
            // UnknownError, not only network errors.
            val formSubmissionPayload = formsMultipartDataMapper.buildBody(formSubmission)
            formsApi.submitResponses(
                formId,
                userToken,
                formSubmissionPayload.parts,
            )
        } catch (_: Exception) {
            return unknownError()
        }
        if (!response.isSuccessful) return unknownError()
        val submitFormResponse =
            response.body() ?: return unknownError()
        return Success(submitFormResponse)
    }

    /**
     * Sends the identifier and token in the data/attributes envelope and reduces the reply to a
     * single validity flag.
     */
    override suspend fun verifyOtp(
        identifier: String,
        token: String,
    ): Status<SignatureValidationResponse> {
        val response = try {
            formsApi.verifyOtp(
                OTPVerificationBodyDTO(
                    data = OTPVerificationBodyDataDTO(
                        attributes = OTPVerificationBodyAttributesDTO(
                            userIdentifier = identifier,
                            token = token
                        )
                    )
                )
            )
        } catch (_: Exception) {
            return unknownError()
        }
        // A non-successful response is reported as a Failure, not as isValid = false, so callers
        // must handle both outcomes.
        if (!response.isSuccessful) return unknownError()
        val otpVerificationResponseDTO =
            response.body() ?: return unknownError()
        // Only the response's success field is kept, converted with toBoolean.
        return Success(
            SignatureValidationResponse(
                isValid = otpVerificationResponseDTO.success.toBoolean()
            )
        )
    }
}
