/*
 * Serializable set of a form's display attributes. Every String defaults to empty and position
 * defaults to zero, so only owner must be given; the details screen reads name and description.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AttributesUI(
    val name: String = "",
    val closeDate: String = "",
    val createdAt: String = "",
    val description: String = "",
    val mimeGroup: String = "",
    val mimeType: String = "",
    val owner: OwnerUI,
    val publishDate: String = "",
    val status: String = "",
    val url: String = "",
    val position: Int = 0,
    val title: String = "",
    val typeOfElement: String = "",
    val elementType: String = "",
) : Serializable
