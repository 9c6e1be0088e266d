package behaviorapi

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The behaviour (PBIS) endpoints of the rooms service (base: the rooms Retrofit), as the
 * behaviour use cases call them.
 */
interface BehaviorApi {
    /** The rewards a class offers. */
    @GET("classes/{class_id}/pbis/rewards")
    suspend fun getClassRewards(@Path("class_id") classId: String): Response<List<ClassReward>>

    /** The teachers' notes about the student of a class, in the given room. */
    @GET("classes/{class_id}/pbis/notes")
    suspend fun getStudentNotes(
        @Path("class_id") classId: String,
        @Query("room_id") roomId: String,
    ): Response<List<BehaviorNoteDTO>>

    /** A student's points and the incentives received in a class. */
    @GET("classes/{class_id}/pbis/students/{student_id}")
    suspend fun getStudentOverview(
        @Path("class_id") classId: String,
        @Path("student_id") studentId: String,
    ): Response<StudentOverview>

    /** A ward's PBIS standing in a school's point bank: the student and the rewards on offer. */
    @GET("pbis/wards/{ward_id}/incentives")
    suspend fun getIncentives(
        @Path("ward_id") wardId: Long,
        @Query("bank_id") woodBankId: Long,
    ): Response<IncentivesDTO>
}
