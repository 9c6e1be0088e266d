/*
 * Wraps NavDirections as a NavigationAction whose equality and hash code depend only on the
 * wrapped directions, so actions to equal directions compare equal.
 */
package navigation

import androidx.navigation.NavDirections

class ToDirectionsAction(val directions: NavDirections) : NavigationAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDirectionsAction) return false
        if (directions != other.directions) return false
        return true
    }

    override fun hashCode(): Int = directions.hashCode()

    override fun toString(): String = "To(directions=$directions)"
}
