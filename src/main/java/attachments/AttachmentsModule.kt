package attachments

/** The DI module instance for the attachments API; its provider is static. */
class AttachmentsModule
