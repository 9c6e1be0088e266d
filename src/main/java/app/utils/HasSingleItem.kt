/*
 * Checks that a collection holds exactly one element.
 */
package app.utils

fun <T> Collection<T>.hasSingleItem(): Boolean = size == 1
