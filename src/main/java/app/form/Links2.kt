/*
 * Wraps one related string; equality, hashing and the printed form depend only on it, so hashCode
 * equals related.hashCode().
 */
package app.form

class Links2(
    val related: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Links2) return false

        if (related != other.related) return false

        return true
    }

    override fun hashCode(): Int {
        return related.hashCode()
    }

    override fun toString(): String {
        return "Links(related=$related)"
    }


}
