package streams

import app.continuations.measurement.ServiceAdapter
import app.continuations.result.PostRepository
import usecases.TranslatePostUseCase

/**
 * The announcement (stream post) use case of the rooms streams repository. The view models take
 * its translating form (kind 1), which translates a post through the streams repository.
 */
@Suppress("UNUSED_PARAMETER")
fun AnnouncementUseCase(streamsRepository: ServiceAdapter, kind: Int): TranslatePostUseCase =
    TranslatePostUseCase(PostRepository(streamsRepository))
