package behaviordomain

/** Sends a behaviour note to a chat thread with the student's contacts. */
typealias BehaviorContactUseCase = app.pbis.incentives.ChatThreadHandlerContract
