/*
 * Reads posts through the delegate of a ServiceAdapter, treated as a PostSource, and turns each
 * status result into a result object. fetchPost gives a PostResult or an ErrorMessageResult, and
 * createPost gives SuccessResult.INSTANCE or an ErrorResult.
 */
package app.continuations.result

import app.continuations.measurement.ServiceAdapter
import app.core.status.Failure
import app.core.status.Success
import app.core.status.isSuccess
import streams.Post
import model.Participant

class PostRepository(private val streamsRepository: ServiceAdapter) {

    suspend fun fetchPost(
        className: String,
        postId: String
    ): SubmissionHistoryClickListener {
        // The delegate must be a PostSource or this cast throws, and the value inside a Success
        // must be a Post.
        val result = (streamsRepository.delegate as PostSource).fetch(className, postId)
        return if (result.isSuccess()) {
            PostResult((result as Success<*>).value as Post)
        } else {
            // Any result that is not a success is cast to Failure, and its error is turned into
            // text for the message.
            ErrorMessageResult((result as Failure).error.toString())
        }
    }

    suspend fun createPost(
        className: String,
        participants: List<Participant>
    ): ChatStateHolder {
        val result = (streamsRepository.delegate as PostSource).create(className, participants)
        return if (result.isSuccess()) {
            SuccessResult.INSTANCE
        } else {
            ErrorResult((result as Failure).error.toString())
        }
    }
}
