package app.connection.client

/** The client side's connection callbacks. */
typealias ClientConnectionListener = app.connection.ConnectionListener
