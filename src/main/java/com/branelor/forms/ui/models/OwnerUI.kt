/*
 * Serializable owner details nested in AttributesUI; every field defaults to an empty string.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OwnerUI(
    val avatarUrl: String = "",
    val email: String = "",
    val fullName: String = "",
    val userId: String = ""
) : Serializable
