package schoolsync

/** Sets the current school to the user's default school. */
typealias ClearUseCase = app.school.setup.InitDefaultSchoolUseCase
