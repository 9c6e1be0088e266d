/*
 * Shapes one class's info as the remote API sends it, for Gson to fill by reflection. Each
 * property binds to the JSON key in its SerializedName, and @Keep keeps the classes and their
 * names through shrinking so those keys still match. The owner and the colour codes arrive as
 * nested objects, and the translated content arrives as a nested object as well.
 */
package com.branelor.rooms.classinfo.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * A class's info; every field is nullable, so absent keys stay null.
 */
@Keep
data class ClassInfoContentDTO(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("className")
    val className: String? = null,

    @SerializedName("buildingId")
    val buildingId: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("colorCodes")
    val colorCodes: List<ColorCodeDTO>? = null,

    @SerializedName("published")
    val published: Boolean? = null,

    @SerializedName("owner")
    val owner: TeacherResponseDTO? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("archivedAt")
    val archivedAt: String? = null,

    @SerializedName("translatedContent")
    val translatedContentDTO: TranslatedContentDTO? = null,
)

/**
 * One colour choice for the class; selected is a nullable Boolean, so an omitted key leaves it
 * null, not false, and callers pick their own default.
 */
@Keep
data class ColorCodeDTO(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("selected")
    val selected: Boolean? = null,
)
