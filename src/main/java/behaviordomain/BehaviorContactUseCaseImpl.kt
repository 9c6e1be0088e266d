package behaviordomain

/** Finds or creates the chat thread and posts the behaviour note in it. */
typealias BehaviorContactUseCaseImpl = app.pbis.incentives.ChatThreadHandler
