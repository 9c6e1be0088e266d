package app.connection.client

/** The client side's failure callback. */
typealias ClientErrorListener = app.connection.ConnectionErrorListener
