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
}
