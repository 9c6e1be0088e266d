/*
 * The device a RUM event ran on; Type maps each device kind to a lowercase wire string.
 */
package rum

/**
 * The device a RUM event happened on.
 */
data class DeviceInfo(
    val type: Type,
    val name: String?,
    val model: String?,
    val brand: String?,
    val architecture: String?
) {
    /**
     * RumParsers.parseDeviceType needs an exact jsonValue match, so an unlisted kind throws
     * instead of becoming OTHER.
     */
    enum class Type(val jsonValue: String) {
        MOBILE("mobile"),
        DESKTOP("desktop"),
        TABLET("tablet"),
        TV("tv"),
        GAMING_CONSOLE("gaming_console"),
        BOT("bot"),
        OTHER("other")
    }
}
