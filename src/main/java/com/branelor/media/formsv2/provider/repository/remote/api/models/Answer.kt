/*
 * Maps one answer to and from JSON with snake_case keys. Unknown keys are ignored, and each field
 * is optional and stays null when its key is absent.
 */
package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

@JsonIgnoreProperties(
    ignoreUnknown = true
)
@Keep
data class Answer(
    @JsonField("element_id")
    val elementId: Int? = null,
    @JsonField("answer_text")
    val answerText: String? = null,
    @JsonField("element_choice_id")
    val elementChoiceId: Int? = null,
    @JsonField("accepted_at")
    val acceptedAt: String? = null,

)
