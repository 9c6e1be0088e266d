package fonts

/**
 * The app's text font family, by name (Noto Sans).
 */
class AppFont(val name: String = "Noto Sans")
