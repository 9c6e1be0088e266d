/*
 * Fetches forms data through FormsApi and turns each reply into a Status: either Success with
 * domain objects or Failure(UnknownError). Each of the three suspend methods follows the same
 * path. It calls the API inside try and returns Failure on any exception, then returns Failure
 * again if the response is not successful or its body is null. Two methods rebuild the DTO tree
 * field by field and replace missing values with defaults, while fetchForm passes the body map
 * through unchanged. The class keeps no state beyond the injected api and mapper, so the calls
 * need no particular order.
 */
package forms.repository

import api.FormsApi
import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import app.form.ElementAttributes
import app.form.ElementChoices
import app.form.ElementConfig
import app.form.ElementData
import app.form.Form
import app.form.FormData
import app.form.FormElement
import app.form.FormsList
import app.form.IncludedAttributes
import app.form.IncludedElement
import app.form.Links2
import app.form.Owner2
import app.form.Relationships
import app.form.SectionElements
import bindings.orFalse
import extensions.orDefaultInt
import extensions.orDefaultLong
import mappers.FormsMapper

/**
 * Receives the API and mapper through its constructor; being internal, it is visible only inside
 * its module.
 */
internal class FormsRepository(
    private val api: FormsApi,
    private val mapper: FormsMapper
) {
    /**
     * Loads the forms of a room that match filters and maps them, with their paging tokens and
     * counts, into a FormsList; a missing forms list becomes an empty list rather than a failure.
     */
    suspend fun fetchForms(
        roomId: String,
        secretToken: String,
        filters: String
    ): Status<FormsList> {
        val response = try {
            // The API takes filters before the token, so the arguments are passed in a different
            // order from this method's signature.
            api.fetchForms(roomId, filters, secretToken)
        } catch (e: Exception) {
            // Every exception from the call turns into the same UnknownError as an unsuccessful
            // reply, so callers cannot tell the causes apart.
            return Failure(UnknownError)
        }
        // Only a successful response is mapped; any other response goes straight to Failure
        // without reading the body.
        return if (response.isSuccessful) {
            // run makes the body the receiver, and the block always yields a non-null Success, so
            // the elvis Failure is reached only when the body itself is null.
            response.body()?.run {
                // with(mapper) rebinds this to the mapper, which is why the body has to be reached
                // as this@run inside this block.
                Success(with(mapper) {
                    // Every field falls back to a default when the DTO or any parent object is
                    // null; for example, a form with no attributes still gets an ElementAttributes
                    // of empty strings holding an Owner2 whose four fields are empty.
                    FormsList(
                            forms = this@run.forms?.map { formsDTO ->
                                Form(
                                        id = formsDTO.id.orEmpty(),
                                       responseStatus = formsDTO.responseStatus.orEmpty(),
                                        attributes = ElementAttributes(
                                                name = formsDTO.attributes?.name.orEmpty(),
                                                classIds = formsDTO.attributes?.roomClassesIds.orEmpty(),
                                                closeDate = formsDTO.attributes?.closeDate.orEmpty(),
                                                createdAt = formsDTO.attributes?.createdAt.orEmpty(),
                                                description = formsDTO.attributes?.description.orEmpty(),
                                                mimeGroup = formsDTO.attributes?.mimeGroup.orEmpty(),
                                                mimeType = formsDTO.attributes?.mimeType.orEmpty(),
                                                owner = Owner2(
                                                        avatarUrl = formsDTO.attributes?.owner?.avatarUrl.orEmpty(),
                                                        email = formsDTO.attributes?.owner?.email.orEmpty(),
                                                        fullName = formsDTO.attributes?.owner?.fullName.orEmpty(),
                                                        userId = formsDTO.attributes?.owner?.userId.orEmpty(),
                                                ),
                                                publishDate = formsDTO.attributes?.publishDate.orEmpty(),
                                                status = formsDTO.attributes?.status.orEmpty(),
                                                url = formsDTO.attributes?.url.orEmpty()
                                        ),
                                        seenAt = formsDTO.seenAt.orEmpty()
                                )
                            }.orEmpty(),
                            nextPageToken = this@run.nextPageToken.orEmpty(),
                            previousPageToken = this@run.previousPageToken.orEmpty(),
                            // Missing page info counts as one page / one item
                            totalPages = (this@run.pageInfo?.totalPages ?: 1).orDefaultInt(),
                            totalItems = (this@run.pageInfo?.totalItems ?: 1).orDefaultInt()
                    )
                })
            } ?: Failure(UnknownError)
        } else Failure(UnknownError)
    }

    /**
     * Loads a form's elements together with their relationships and the included items, and maps
     * the nested DTOs with the same fallback style as fetchForms.
     */
    suspend fun fetchFormElements(
        formId: String
    ): Status<FormElement> {
        val response = try {
            api.fetchFormElements(formId)
        } catch (e: Exception) {
            // As in fetchForms, a thrown exception is reported as UnknownError.
            return Failure(UnknownError)
        }
        return if (response.isSuccessful) {
            // A null body falls through to the elvis Failure, because the Success built inside run
            // is never null.
            response.body()?.run {
                Success(with(mapper) {
                    // formID, data and included are mapped independently, and a missing data or
                    // included list gives an empty list instead of failing the whole result.
                    FormElement(
                            formID = this@run.formID.orEmpty(),
                            data = this@run.data?.map { elementsDTO ->
                                FormData(
                                id = elementsDTO.id.orEmpty(),
                                type = elementsDTO.type.orEmpty(),
                                elementAttr = ElementAttributes(
                                        config = ElementConfig(
                                                characterNoLimit = elementsDTO.elementAttr?.config?.characterNoLimit.orDefaultInt(),
                                                dateTimeType = elementsDTO.elementAttr?.config?.dateTimeType.orEmpty(),
                                                description = elementsDTO.elementAttr?.config?.description.orEmpty(),
                                                dropdown = elementsDTO.elementAttr?.config?.dropdown.orFalse(),
                                                leftLabel = elementsDTO.elementAttr?.config?.leftLabel.orEmpty(),
                                                questionQuantity = elementsDTO.elementAttr?.config?.questionQuantity.orDefaultInt(),
                                                requiredAnswer = elementsDTO.elementAttr?.config?.requiredAnswer.orFalse(),
                                                rightLabel = elementsDTO.elementAttr?.config?.rightLabel.orEmpty(),
                                                upperBound = elementsDTO.elementAttr?.config?.upperBound.orDefaultInt()
                                        ),
                                        elementType = elementsDTO.elementAttr?.elementType.orEmpty(),
                                        titleEditedWithAnswers = elementsDTO.elementAttr?.titleEditedWithAnswers.orFalse()
                                ),
                                relationships = Relationships(
                                        elements = ElementChoices(
                                                data = elementsDTO.relationshipsDTO?.elementChoicesDTO?.data?.map {
                                                    // Entries of the choice list may themselves be null;
                                                    // such an entry is kept as an ElementData with empty
                                                    // id and type instead of being dropped, so a list of
                                                    // [null, choice] maps to two items.
                                                    ElementData(
                                                        id = it?.id.orEmpty(),
                                                        type = it?.type.orEmpty(),
                                                    )
                                                }.orEmpty(),
                                                links = Links2(
                                                        related = elementsDTO.relationshipsDTO?.elementChoicesDTO?.links?.related.orEmpty()
                                                )
                                        ),
                                        form = ElementData(
                                                id = elementsDTO.relationshipsDTO?.form?.id.orEmpty(),
                                                type = elementsDTO.relationshipsDTO?.form?.type.orEmpty()
                                        ),
                                        sectionElements = SectionElements(
                                                links = Links2(
                                                        related = elementsDTO.relationshipsDTO?.sectionElementsDTO?.linksDTO?.related.orEmpty()
                                                )
                                        )
                                )
                            )
                            }.orEmpty(),
                            included = this@run.included?.map {
                                // Included entries are dereferenced directly, without the
                                // null-safe call used for the choice entries, and a missing
                                // position goes through orDefaultLong.
                                IncludedElement(
                                        id = it.id.orEmpty(),
                                        type = it.type.orEmpty(),
                                        attributes = IncludedAttributes(
                                                title = it.attributes?.title.orEmpty(),
                                                position = it.attributes?.position.orDefaultLong()
                                        )
                                )
                            }.orEmpty()
                    )
                })
            } ?: Failure(UnknownError)
        } else Failure(UnknownError)
    }

    /**
     * Returns the form body as a plain string map with no mapping, under the same failure rules as
     * the other two methods.
     */
    suspend fun fetchForm(
        formId: String
    ): Status<Map<String, String>> {
        val response = try {
            api.fetchForm(formId)
        } catch (e: Exception) {
            // An exception here also becomes UnknownError.
            return Failure(UnknownError)
        }
        return if (response.isSuccessful) {
            // The map is passed on exactly as received, and a null body still yields Failure.
            response.body()?.run {
                Success(this)
            } ?: Failure(UnknownError)
        } else Failure(UnknownError)
    }
}
