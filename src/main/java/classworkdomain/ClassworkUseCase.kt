package classworkdomain

/** The classwork list's paged source of the selected class's assignments. */
typealias ClassworkUseCase = com.branelor.chat.stage.ChatThreadHandlerContract
