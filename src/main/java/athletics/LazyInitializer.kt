package athletics

/**
 * The owner producer of a settings screen's `by viewModels()`, which the lazy around it runs once:
 * it hands back what [producer] gives (the fragment itself). [kind] is the caller's selector
 * (12 announcements, 13 messages notification settings); both produce the same way.
 */
class LazyInitializer(private val producer: () -> Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = producer()
}
