package screens

/** The screen the classes side of the app was left on, restored on return. */
enum class Screen {
    LOGIN,
    CLASSES,
}
