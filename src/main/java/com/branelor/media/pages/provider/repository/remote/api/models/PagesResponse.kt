package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The pages of a school's section. A missing key leaves pages null, not an empty list.
 */
@Keep
data class PagesResponse(
    @SerializedName("pages") val pages: List<PageResponse>? = null,
)

/** One page: its title and its content, a link or HTML. */
@Keep
data class PageResponse(
    @SerializedName("id") val id: Long? = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
)
