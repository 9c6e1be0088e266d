package rum

/**
 * The RUM session of a long-task event.
 */
data class LongTaskSession(
    val id: String,
    val type: Type,
    val hasReplay: Boolean?
) {
    enum class Type(val jsonValue: String) {
        USER("user"),
        SYNTHETICS("synthetics"),
        CI_TEST("ci_test")
    }
}
