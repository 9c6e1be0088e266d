/*
 * Converts form element DTOs from the forms API into the app's local models: one FormElement per
 * element, plus a list of ApiChoiceOption for its choices. Both static methods stamp every result
 * with the form id the caller passes in, since it is not read from the DTO. Both also turn missing
 * ids, titles and descriptions into empty strings, so the models never hold null text.
 */
package app.forms.payload;

import com.branelor.media.formsv2.provider.repository.remote.api.models.Config;
import com.branelor.media.formsv2.provider.repository.remote.api.models.ElementChoiceDTO;
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormElementDTO;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import model.ApiChoiceOption;
import model.FormElement;

import app.util.BindingAdapters;

import util.StringUtils;

public final class FormElementMapper {

    /**
     * A null config means no description, no character limit and no required flag. A null limit
     * falls back to 100, so charactersLimit null gives 100 while 250 keeps 250.
     */
    public static FormElement toFormElement(FormElementDTO formElementDTO, int formId) {
        Config config = formElementDTO.getConfig();
        String id = formElementDTO.getId();
        String title = formElementDTO.getTitle();
        String description = config != null ? config.getDescription() : null;
        Integer charactersLimit = config != null ? config.getCharactersLimit() : null;
        return new FormElement(
                formId,
                StringUtils.toIntOrZero(formElementDTO.getSectionId()),
                StringUtils.toIntOrZero(formElementDTO.getPosition()),
                StringUtils.isNotNull(charactersLimit) && charactersLimit != null ? charactersLimit : 100,
                id == null ? "" : id,
                title == null ? "" : title,
                description == null ? "" : description,
                BindingAdapters.isTrue(config != null ? config.getRequiredAnswer() : null)
        );
    }

    public static List<ApiChoiceOption> toChoices(FormElementDTO formElementDTO, int formId) {
        Iterable<ElementChoiceDTO> elementChoices = formElementDTO.getElementChoices();

        List<ApiChoiceOption> apiChoiceOptions = null;
        if (elementChoices != null) {
            // collectionSizeOrDefault uses the iterable's size when it is a Collection and 10
            // otherwise; it only presizes the list.
            apiChoiceOptions = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(elementChoices, 10));

            for (ElementChoiceDTO elementChoiceDTO : elementChoices) {
                String id = elementChoiceDTO.getId();
                String title = elementChoiceDTO.getTitle();
                apiChoiceOptions.add(
                        new ApiChoiceOption(
                                formId,
                                id == null ? "" : id,
                                title == null ? "" : title
                        )
                );
            }
        }

        // A null choice list returns Kotlin's shared read-only empty list. Any non-null input,
        // even an empty one, returns a fresh ArrayList.
        return apiChoiceOptions != null ? apiChoiceOptions : (List) EmptyList.INSTANCE;
    }
}
