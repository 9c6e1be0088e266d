package app.ui.lifecycle

/** How a lifecycle verifier reacts to a failed check. */
enum class LifecycleVerifierMode {
    LOG,
    THROW
}

/** Where lifecycle verifiers write their findings: the debug log. */
object LifecycleVerifierLogger {
    @JvmStatic
    fun log(message: String) {
        timber.log.Timber.w(message)
    }
}

/** Checks the lifecycle state of [target], reporting a failed check the way [mode] says. */
class LifecycleVerifier(
    val target: Any,
    val mode: LifecycleVerifierMode,
    val logger: LifecycleVerifierLogger
)
