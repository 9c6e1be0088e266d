package chatdomain

/** Reads and sets a thread participant's state (translation). */
typealias ThreadUseCase = app.chat.usecase.GetParticipantUseCase
