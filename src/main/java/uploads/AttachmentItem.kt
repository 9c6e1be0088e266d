package uploads

/**
 * A file attached to a form's upload question as the answers keep it (id, file name, url, mime
 * type, size, flag): the app's AttachmentUI, which the attachment list adapter shows.
 */
typealias AttachmentItem = app.attachment.AttachmentUI
