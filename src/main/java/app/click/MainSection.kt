package app.click

import android.os.Bundle

data class MainSection(
    val id: String,
    val name: String,
    val appBundle: Bundle?,
    val type: HomeDestination,
    val sectionType: NavigationGroup,
) {
    /**
     * Lists every field; a missing appBundle prints as null.
     */
    override fun toString(): String {
        return "MainSection(id=$id, name=$name, appBundle=$appBundle, type=$type, sectionType=$sectionType)"
    }

    /** The navigation place this section opens; null when its destination has none. */
    val destinationId: DestinationId?
        get() = type.navigationId?.let { DestinationId(it) }

    /** A navigation id as the host navigates to it ([original] is the R.id value). */
    data class DestinationId(val original: Int)
}
