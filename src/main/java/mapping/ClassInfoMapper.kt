package mapping

/**
 * The mapper of the attachment sheet's view model. Its mapping of a created attachment,
 * `toAttachment`, lives with its callers (app/attachments/coroutines/AttachmentMapping.kt), so this
 * package does not depend on the attachments domain.
 */
class ClassInfoMapper
