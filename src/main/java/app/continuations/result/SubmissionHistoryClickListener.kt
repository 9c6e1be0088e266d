package app.continuations.result

/**
 * The outcome of fetching one post (PostRepository.fetchPost): PostResult or ErrorMessageResult.
 */
abstract class SubmissionHistoryClickListener
