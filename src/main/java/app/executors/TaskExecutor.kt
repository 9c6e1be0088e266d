package app.executors

/** The executors Glide runs its jobs on. */
typealias TaskExecutor = com.bumptech.glide.load.engine.executor.GlideExecutor
