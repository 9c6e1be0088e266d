package com.branelor.api.provider.socket

/**
 * Raised when the server stops answering the heartbeat, so the socket is dropped and reopened.
 */
class SocketAbortedException : Exception("The socket stopped receiving heartbeats")
