package app.continuations.result

/**
 * The outcome of creating a post (PostRepository.createPost): SuccessResult or ErrorResult.
 */
abstract class ChatStateHolder
