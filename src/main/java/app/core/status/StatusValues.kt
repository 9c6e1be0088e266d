@file:Suppress("REDECLARATION", "PACKAGE_OR_CLASSIFIER_REDECLARATION")

package app.core.status

/*
 * Kotlin callers pass these reasons as values (`Failure(UnknownError)`, `Failure(NotFoundStatus)`),
 * as they would a Kotlin object; the classes are Java singletons, so each name also stands for its
 * one instance here. Type checks (`is NotFoundStatus`) still name the class.
 */

/** The one [UnknownError] instance. */
val UnknownError: UnknownError get() = app.core.status.UnknownError.INSTANCE

/** The one [NotFoundStatus] instance. */
val NotFoundStatus: NotFoundStatus get() = app.core.status.NotFoundStatus.INSTANCE

/** The one [UnknownStatus] instance. */
val UnknownStatus: UnknownStatus get() = app.core.status.UnknownStatus.INSTANCE
