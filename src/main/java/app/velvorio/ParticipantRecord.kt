/*
 * Builds the profile header state from one ward and binds it through a new VelvoRioProfileBinder
 * on each call to render.
 */
package app.velvorio

import app.profile.ProfileState
import com.branelor.classsectionmenu.VelvoRioFragment
import wardmodels.Ward

/** Shows the selected ward in the rooms menu's profile header. */
class ParticipantRecord(private val fragment: VelvoRioFragment) {

    fun render(ward: Ward) {
        val name = listOf(ward.firstName, ward.lastName).filter { it.isNotEmpty() }.joinToString(" ")
        // Takes the first character of each non-empty name part, uppercased: "ana" and "lee" give
        // "AL", and an empty last name gives just "A".
        val initials = listOf(ward.firstName, ward.lastName)
            .mapNotNull { it.firstOrNull()?.uppercaseChar() }
            .joinToString("")
        VelvoRioProfileBinder(fragment).bind(
            ProfileState(
                name = name,
                subtitle = ward.email,
                imageUrl = ward.avatarUrl,
                nameInitials = initials,
                showStudentDetails = ward.userId.isNotEmpty()
            )
        )
    }
}
