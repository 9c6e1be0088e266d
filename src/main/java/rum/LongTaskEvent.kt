/*
 * Model of a RUM long-task event. date, application, session, view, dd and longTask are required
 * and the rest are nullable. ResourceEvent reuses its nested Application, CiTest and Source.
 */
package rum

/**
 * A RUM long-task event: a task that blocked the main thread.
 */
data class LongTaskEvent(
    val date: Long,
    val application: Application,
    val service: String?,
    val version: String?,
    val session: LongTaskSession,
    val source: Source?,
    val view: ViewInfo,
    val usr: LongTaskUser?,
    val connectivity: Connectivity?,
    val display: DisplayInfo?,
    val synthetics: SyntheticsInfo?,
    val ciTest: CiTest?,
    val os: OsInfo?,
    val device: DeviceInfo?,
    val dd: DdInfo,
    val context: ContextInfo?,
    val action: ActionList?,
    val longTask: LongTask
) {
    data class Application(val id: String)

    data class CiTest(val testExecutionId: String)

    /**
     * duration is required; id and isFrozenFrame may be missing, because RumParsers.parseLongTask
     * reads both with ?.
     */
    data class LongTask(
        val id: String?,
        val duration: Long,
        val isFrozenFrame: Boolean?
    )

    /**
     * RumParsers.parseResourceSource returns the constant whose jsonValue equals the input
     * exactly, so REACT_NATIVE matches only "react-native".
     */
    enum class Source(val jsonValue: String) {
        ANDROID("android"),
        IOS("ios"),
        BROWSER("browser"),
        FLUTTER("flutter"),
        REACT_NATIVE("react-native"),
        ROKU("roku")
    }
}
