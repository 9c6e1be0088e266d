package behaviordomain

/** Loads a student's behaviour overview. */
typealias BehaviorNotesUseCase = app.pbis.incentives.FetchStudentOverviewUseCase
