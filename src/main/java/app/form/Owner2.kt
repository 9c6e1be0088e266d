/*
 * Holds four string fields for an owner and compares them by value. equals checks avatarUrl,
 * email, fullName and userId in turn, stopping at the first mismatch. hashCode folds the same four
 * fields with multiplier 31, so instances that are equal under equals always share a hash.
 */
package app.form

class Owner2(
    val avatarUrl: String,
    val email: String,
    val fullName: String,
    val userId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Owner2) return false

        if (avatarUrl != other.avatarUrl) return false
        if (email != other.email) return false
        if (fullName != other.fullName) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatarUrl.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Owner(avatarUrl=$avatarUrl, email=$email, fullName=$fullName, userId=$userId)"
    }


}
