/*
 * Names Google Play services' internal argument and state checks for this package.
 */
package app.preconditions

typealias ContextChecks = com.google.android.gms.common.internal.Preconditions
