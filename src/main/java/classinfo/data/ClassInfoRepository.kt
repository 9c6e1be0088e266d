/*
 * Fetches a class's details and its teacher list through the API and turns each HTTP response into
 * a Success or Failure result. Both fetch methods work the same way: any exception other than
 * cancellation, and any unsuccessful status, becomes Failure(UnknownError). A successful body is
 * mapped with null fields replaced by empty strings, false or empty lists. Owners and teachers
 * both go through mapper.mapOwner, and neither method reads classState.
 */
package classinfo.data

import app.core.status.Failure
import app.core.status.Success
import app.core.status.UnknownError
import classinfo.api.ClassInfoApi
import classinfo.domain.ClassInfoDomain
import classinfo.mapper.ClassInfoMapper
import com.branelor.rooms.classinfo.provider.repository.remote.api.models.ClassInfoContentDTO
import com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeachersListDTO
import common.BindingAdapters
import app.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.cancellation.CancellationException

class ClassInfoRepository(val api: ClassInfoApi, val mapper: ClassInfoMapper) {

    /**
     * The class whose info is loaded: a StateHolder of the selected app.classmodel.ClassInfo, null
     * until a class has been chosen. The class info use case sets it before each load.
     */
    val classState: MutableStateFlow<StateHolder?> = MutableStateFlow(null)

    suspend fun getClassInfo(classId: String): Any {
        val response = try {
            api.getClassInfo(classId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        // The raw OkHttp response counts only 200–299 as successful, so a 404 or 500 returns
        // Failure before the body is read.
        if (!response.raw().isSuccessful) {
            return Failure(UnknownError)
        }
        // The body can be null even on success, which is why every field below has a fallback.
        val dto: ClassInfoContentDTO? = response.body()
        val colorCodes = dto?.colorCodes ?: emptyList()
        // When two entries share a code the later one wins, and all entries with a null code
        // collapse into a single "" key.
        val colorCodeMap = colorCodes.associate { (it.code ?: "") to BindingAdapters.orFalse(it.selected) }
        // ClassInfoDomain takes its arguments by position, so they must stay in this order; the
        // last one comes from the translated content's description.
        return Success(
            ClassInfoDomain(
                dto?.id ?: "",
                dto?.className ?: "",
                dto?.buildingId ?: "",
                dto?.description ?: "",
                colorCodeMap,
                BindingAdapters.orFalse(dto?.published),
                mapper.mapOwner(dto?.owner),
                dto?.createdAt ?: "",
                dto?.updatedAt ?: "",
                dto?.archivedAt ?: "",
                dto?.translatedContentDTO?.description ?: ""
            )
        )
    }

    suspend fun getTeachers(classId: String): Any {
        val response = try {
            api.getTeachers(classId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        if (!response.raw().isSuccessful) {
            return Failure(UnknownError)
        }
        val teachersList: TeachersListDTO? = response.body()
        // A missing teacherList and an empty one both end up as Success(emptyList()).
        val teachers = teachersList?.teacherList?.map { mapper.mapOwner(it) }
        return Success(teachers ?: emptyList())
    }
}
