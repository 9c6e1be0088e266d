/*
 * Carries one form's identity, dates, brand and description as a Parcelable, so it can travel as
 * the "form" navigation argument.
 */
package com.branelor.media.formsv2.details.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FormV2UI(
    val id: String,
    val name: String,
    val closeDate: String,
    val uniqueId: String,
    val brandId: String,
    val description: String,
) : Parcelable
