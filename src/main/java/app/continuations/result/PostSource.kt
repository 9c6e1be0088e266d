package app.continuations.result

import model.Participant

/**
 * The remote of a class's posts that PostRepository wraps: a post by class and id, and a new post
 * for [participants]. Each gives a Success with the value, or a Failure with the error.
 */
interface PostSource {
    suspend fun fetch(className: String, postId: String): Any?

    suspend fun create(className: String, participants: List<Participant>): Any?
}
