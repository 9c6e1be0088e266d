package behaviordomain

/** Loads a student's behaviour notes. */
typealias BehaviorPointsUseCase = app.pbis.incentives.FetchStudentNotesUseCase
