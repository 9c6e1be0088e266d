package profile

/**
 * The header line of a screen: its own [title], and whether the title of the shown item's details
 * takes its place ([isEnabled]).
 */
class ThreadHeader(val title: String, private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
