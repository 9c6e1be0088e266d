/*
 * Top-level dining reply: the list of menus and its meta data. Each is null when its key is
 * absent.
 */
package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MenusResponse(
    @SerializedName("menus") val menus: List<MenuResponse>? = null,
    @SerializedName("meta") val meta: DiningMetaResponse? = null,
)
