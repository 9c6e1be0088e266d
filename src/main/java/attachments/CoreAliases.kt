package attachments

// The app's one class of each name below; this package's callers name it here.
typealias Attachment = com.branelor.attachments.provider.domain.Attachment
