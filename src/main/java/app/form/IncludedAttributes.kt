/*
 * Holds a title and a position with value equality: instances are equal when both fields match,
 * and hashCode folds them with multiplier 31 so equal instances hash alike.
 */
package app.form

class IncludedAttributes(
    val title: String,
    val position: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncludedAttributes) return false

        if (title != other.title) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "IncludedAttributes(title=$title, position=$position)"
    }


}
