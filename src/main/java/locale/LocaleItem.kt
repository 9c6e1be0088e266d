/*
 * Holds a locale's display name and code with value equality: two items are equal when both fields
 * match, and the hash combines the same two fields.
 */
package locale

class LocaleItem(val displayName: String, val code: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocaleItem) return false
        if (displayName != other.displayName) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String = "Locale(displayName=$displayName, code=$code)"
}
