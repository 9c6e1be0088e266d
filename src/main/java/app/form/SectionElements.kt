/*
 * Wraps a Links2 and delegates equality and hashing to it, so two instances match exactly when
 * their related strings are equal.
 */
package app.form

class SectionElements(val links: Links2) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionElements) return false

        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        return links.hashCode()
    }

    override fun toString(): String {
        return "SectionElements(links=$links)"
    }
}
