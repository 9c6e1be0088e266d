package app.common

/**
 * The first command of a socket: on a plain URL it waits for the server's acknowledgement, while a
 * URL carrying the query sends it as soon as the socket opens.
 */
fun Int.isPlainUrlCommandIndex(): Boolean = this == 0

/**
 * Every command after the first, sent once the server acknowledges the connection.
 */
fun Int.isSharedCommandIndex(): Boolean = this > 0
