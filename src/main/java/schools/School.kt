package schools

/** A school of the user, by id and name. */
data class School(val id: Long, val name: String, val isSubscribed: Boolean = false)
