package usecases

import app.continuations.result.PostRepository
import app.continuations.result.SubmissionHistoryClickListener

/**
 * Fetches a post again for translation: PostResult with the (translated) post, or an error
 * result.
 */
class TranslatePostUseCase(private val postRepository: PostRepository) {

    suspend fun fetchPost(postId: String, postType: String): SubmissionHistoryClickListener =
        postRepository.fetchPost(postType, postId)
}
