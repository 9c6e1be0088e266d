package com.branelor.locale.android.local

import com.google.gson.annotations.SerializedName

/** The languages.json asset: the languages the app offers. */
data class LanguagesDTO(
    @SerializedName("languages") val languages: List<LanguageDTO>?,
)

data class LanguageDTO(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
)
