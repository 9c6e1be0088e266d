package app.args

/** What an engine job is built from: its four executors, its listeners and the pool it returns to. */
class TaskArgs(
    val diskCacheExecutor: Any?,
    val sourceExecutor: Any?,
    val unlimitedExecutor: Any?,
    val animationExecutor: Any?,
    val jobListener: Any?,
    val resourceListener: Any?,
    val pool: Any?,
)
