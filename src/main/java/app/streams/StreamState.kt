package app.streams

/** A stream's state as loaded: its state, name and room name. */
class StreamReady(val state: Any?, val name: String?, val roomName: String?)

/** A stream that could not be loaded, with the error's text. */
class StreamError(val error: String)
