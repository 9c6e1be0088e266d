package com.branelor.media.staff.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import rs.b_2

/**
 * Every list and the meta block default to null, so a response may carry none of the three lists.
 */
@Keep
data class StaffDirectoryResponse(
    @b_2("directory") val directory: List<StaffMemberResponse>? = null,
    @b_2("directories") val directories: List<StaffMemberResponse>? = null,
    @b_2("results") val results: List<StaffMemberResponse>? = null,
    @b_2("meta") val meta: MetaResponse? = null
)
