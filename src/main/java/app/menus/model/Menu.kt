package app.menus.model

import com.google.gson.annotations.SerializedName

/** One dining menu of a campus. */
data class Menu(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
)

/** One page of a campus's menus. */
data class MenusPage(
    @SerializedName("items") val items: List<Menu>,
    @SerializedName("total_pages") val totalPages: Int,
)
