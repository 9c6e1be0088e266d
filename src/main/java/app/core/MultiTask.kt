package app.core

/**
 * Holds up to three collaborators of one job and the [kind] of job (the shrinker merged several
 * small holders into this class): a use case's repositories, or the views of one list row.
 */
class MultiTask @JvmOverloads constructor(
    val primary: Any?,
    val secondary: Any? = null,
    val tertiary: Any? = null,
    val kind: Int = 0,
)
