package app.staff.model

/**
 * One page of staff members together with the total page count.
 */
data class StaffDirectory(
    val directory: ArrayList<StaffMember>,
    val totalPages: Int,
)
