package com.branelor.media.forms.provider.repository.api.models

import com.google.gson.annotations.SerializedName

/**
 * The kinds of field a v1 form has; an unknown kind reads as null.
 */
enum class FormFieldTypes {
    @SerializedName("text") TEXT,
    @SerializedName("textarea") TEXT_AREA,
    @SerializedName("email") EMAIL,
    @SerializedName("phone") PHONE,
    @SerializedName("date") DATE,
    @SerializedName("radio") RADIO,
    @SerializedName("checkbox") CHECKBOX,
    @SerializedName("select") SELECT,
}
