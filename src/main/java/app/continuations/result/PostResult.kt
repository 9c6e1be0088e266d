/*
 * Success form of SubmissionHistoryClickListener with the fetched Post, printed as
 * Success(post=...).
 */
package app.continuations.result

import streams.Post

data class PostResult(val post: Post) : SubmissionHistoryClickListener() {
    override fun toString(): String = "Success(post=$post)"
}
