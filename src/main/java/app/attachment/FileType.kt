package app.attachment

/** The extension and MIME based file type; the same type as [AttachmentType2]. */
typealias FileType = AttachmentType2
