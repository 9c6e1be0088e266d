package app.staff.model

/**
 * One staff entry with all fields non-null; fullName is stored alongside first and last.
 */
data class StaffMember(
    val id: Long,
    val avatar: String,
    val first: String,
    val last: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String,
    val link: String,
    val title: String,
    val department: String,
    val filterColor: String,
)
