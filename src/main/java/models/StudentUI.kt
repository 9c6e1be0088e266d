package models

/**
 * The student the behaviour overview is about: photo URL, full name, point balance and id.
 */
data class StudentUI(
    val photo: String = "",
    val name: String = "",
    val point: Int = 0,
    val id: String = ""
)
