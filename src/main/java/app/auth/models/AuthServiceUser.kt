package app.auth.models

data class AuthServiceUser(val email: String = "", val avatar: String = "", val roomsRole: String = "",
    val client: Int = 0, val pendingTermsOfUse: Boolean = true) {
    /**
     * This is an exact, case-sensitive match, so "Guardian" returns false.
     */
    fun isGuardian(): Boolean = roomsRole == "guardian"

    /** A parent is a guardian account: it signs in for its wards. */
    fun isParent(): Boolean = isGuardian()

    /** The client (school district) the account is assigned to. */
    val assignmentsIds: Int get() = client
}
