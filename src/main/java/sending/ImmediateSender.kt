package sending

/**
 * Sends the pending events of one transport at once, instead of at the next scheduled upload.
 */
class ImmediateSender(val transport: Any?)
