package chatdomain

/** Looks up a chat thread, by kind (0 get, 1 find). */
typealias ThreadsPagingUseCase = app.chat.usecase.ChatLookup
