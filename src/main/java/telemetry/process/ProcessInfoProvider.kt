package telemetry.process

/** Facts about the app's process. */
interface ProcessInfoProvider {
    fun isMainProcess(): Boolean

    companion object {
        /** The app runs in its main process. */
        val MAIN: ProcessInfoProvider = object : ProcessInfoProvider {
            override fun isMainProcess() = true
        }
    }
}
