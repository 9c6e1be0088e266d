package pbis.notes

import app.pbis.incentives.StudentIncentivesResult
import com.branelor.pbis.behavior.BehaviorViewModel

internal suspend fun BehaviorViewModel.loadStudent(): StudentIncentivesResult {
    val classId = classesRepository.selectedClass.value.data.id
    val students = roomsInfoRepository
    var studentId: String? = students.selectedWard.value.userId
    // The selected child only applies to parents; everyone else falls back to the current student
    if (!authRepository.user.value.isParent()) {
        studentId = null
    }
    // A parent whose selected child has a null id also falls back to the current student.
    return fetchStudentOverviewUseCase.loadStudentIncentives(
        classId = classId,
        studentId = studentId ?: students.userId
    )
}
