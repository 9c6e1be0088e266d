/*
 * Lets this package use Play services' internal Preconditions helper by its short name.
 */
package preconditions

typealias Preconditions = com.google.android.gms.common.internal.Preconditions
