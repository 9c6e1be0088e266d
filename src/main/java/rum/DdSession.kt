package rum

/**
 * The RUM session's plan.
 */
data class DdSession(
    val plan: Plan?
) {
    enum class Plan(val jsonValue: Number) {
        PLAN_1(1),
        PLAN_2(2)
    }
}
