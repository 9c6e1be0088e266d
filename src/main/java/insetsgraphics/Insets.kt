/*
 * Lets this package use androidx's Insets class by its simple name.
 */
package insetsgraphics

typealias Insets = androidx.core.graphics.Insets
