package app.attachment

/** The kind of an attachment (image, audio, link, file): the same values as [AttachmentType]. */
typealias AttachmentKind = AttachmentType
