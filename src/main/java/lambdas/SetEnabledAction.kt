package lambdas

class SetEnabledAction(
    private val target: Participant,
    private val enabled: Boolean
) : () -> Unit {

    /**
     * Applies the flag captured at construction, every time it runs.
     */
    override fun invoke() {
        target.setEnabled(enabled)
    }
}
