package announcementdetails

import app.continuations.result.ErrorDetailsResult
import app.continuations.result.StreamResult
import app.continuations.result.StreamState
import app.result.ApiError
import app.result.ApiSuccess
import app.rooms.wards.WardRepository
import app.streamapi.StreamsService
import app.streammodel.StreamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

/**
 * Loads one announcement (a class stream) of the user's room, with its class and ward names.
 */
class ObserveAnnouncementDetailsUseCase(
    private val streamsService: StreamsService,
    private val roomsInfoRepository: WardRepository
) {

    /** The announcement once loaded; a failed load emits nothing. */
    fun observe(announcementId: String): Flow<StreamResult> =
        flow { emit(fetchStreamState(announcementId)) }.filterIsInstance<StreamResult>()

    /** StreamResult on success, ErrorDetailsResult with the error's text otherwise. */
    suspend fun fetchStreamState(announcementId: String): StreamState {
        // An empty room id is sent as null rather than as "".
        val roomId = roomsInfoRepository.roomsInfo.value.roomId.ifEmpty { null }
        return when (val result = streamsService.fetchStream(announcementId, roomId)) {
            is ApiSuccess<*> -> {
                val response = result.data as StreamResponse
                StreamResult(response.state, response.name, response.room.name)
            }
            is ApiError -> ErrorDetailsResult(result.error.toString())
            else -> ErrorDetailsResult(result.toString())
        }
    }
}
