/*
 * Names the RUM library's global monitor for this package's callers.
 */
package monitoring

typealias GlobalMonitor = com.datadog.android.rum.GlobalRumMonitor
