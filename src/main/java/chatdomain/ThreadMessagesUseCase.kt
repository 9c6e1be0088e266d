package chatdomain

/** The messages of one thread (translate banner state). */
typealias ThreadMessagesUseCase = app.chat.usecase.MessagesThreadUseCase
