package app.di2

/**
 * The rooms service's API that the streams data source holds: the attendance API with the calls of
 * the class streams (the streams paging reads the streams adapter's service as a StreamsListApi).
 */
interface RoomsStreamsApi : attendance.AttendanceApi, app.streamspaging.StreamsListApi

/**
 * The rooms streams service as the streams repository holds it: the service's calls, and the posts
 * that PostRepository fetches (a post translated into the app's language).
 */
class RoomsStreamsRemote(private val api: RoomsStreamsApi) : RoomsStreamsApi by api, app.continuations.result.PostSource {

    override suspend fun fetch(className: String, postId: String): Any? = try {
        val response = api.fetchTranslation(postId, className.lowercase(), java.util.Locale.getDefault().language)
        val body = response.body()
        if (response.isSuccessful && body != null) app.core.status.Success(body) else app.core.status.Failure(response.message())
    } catch (e: java.io.IOException) {
        app.core.status.Failure(e.message)
    }

    /** The streams service creates no posts. */
    override suspend fun create(className: String, participants: List<model.Participant>): Any? =
        app.core.status.Failure("Posts are not created from the app")
}
