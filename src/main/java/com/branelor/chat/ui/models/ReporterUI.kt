package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The user who reported a flagged message; the no-argument form is the empty reporter of an
 * unflagged message.
 */
@Keep
@Parcelize
data class ReporterUI(
    val firstName: String = "",
    val friendlyId: String = "",
    val id: String = "",
    val lastName: String = "",
    val userId: String = ""
) : Parcelable
