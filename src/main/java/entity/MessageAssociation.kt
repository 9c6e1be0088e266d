package entity

/**
 * What a stored message refers to (an assignment or other resource); type is the ResourceType name.
 */
data class MessageAssociation(
    val id: String,
    val description: String,
    val type: String
)
