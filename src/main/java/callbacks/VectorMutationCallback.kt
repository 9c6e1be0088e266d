package callbacks

/** Runs after a tracked vector changes. */
typealias VectorMutationCallback = () -> Unit
