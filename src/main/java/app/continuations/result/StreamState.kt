package app.continuations.result

/**
 * The outcome of loading one stream (announcement): StreamResult on success, ErrorDetailsResult
 * on failure.
 */
abstract class StreamState
