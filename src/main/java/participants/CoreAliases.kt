package participants

// The app's one class of each name below; this package's callers name it here.
typealias ParticipantEntity = app.chat.participants.ParticipantEntity
