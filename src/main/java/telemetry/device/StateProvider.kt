package telemetry.device

/** Whether the app is in the foreground. */
interface StateProvider {
    fun isInForeground(): Boolean

    companion object {
        /** Reports the app as not in the foreground. */
        val NONE: StateProvider = object : StateProvider {
            override fun isInForeground() = false
        }
    }
}
