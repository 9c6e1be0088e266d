/*
 * Holds a count for one class and one classwork type.
 */
package badge

data class Badge(

    val count: Int,
    val classId: String,
    val badgeType: ClassworkType
)
