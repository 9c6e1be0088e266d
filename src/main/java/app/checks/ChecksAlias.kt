package app.checks

/** Null checks (Glide's Preconditions), under the name the merged holders use. */
typealias Checks = com.bumptech.glide.util.Preconditions
