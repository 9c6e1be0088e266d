/*
 * Serializable staff-member model whose fields all default to zero or empty strings, so it can be
 * built with no arguments.
 */
package com.branelor.media.staff.ui.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

@Keep
data class StaffMemberUI(
    val id: Long = 0,
    val avatar: String = "",
    var first: String = "",
    var last: String = "",
    val fullName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val link: String = "",
    val title: String = "",
    val department: String = "",
    val filterColor: String = ""
) : Serializable {
    /**
     * Hashes seven fields and leaves out first, last, department and filterColor, which the
     * generated equals still compares.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, fullName, title, email, phoneNumber, avatar, link)
    }
}
