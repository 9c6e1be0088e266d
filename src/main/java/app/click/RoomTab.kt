package app.click

/** The rooms tabs a push notification can open (TabSwitchMap maps them for the host's switch). */
enum class RoomTab {
    CHAT,
    CLASSWORK,
    STREAM,
}
