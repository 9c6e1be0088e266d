/*
 * Serializable form entry that the details screen receives as a navigation argument; only
 * attributes lacks a default.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FormItemUI(
    val id: String = "",
    val responseStatus: String = "",
    val attributes: AttributesUI,
    val seenAt: String = ""
) : Serializable
