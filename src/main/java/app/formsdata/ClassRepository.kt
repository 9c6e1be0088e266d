package app.formsdata

/** Where the list sources read the current school (the school whose items they page through). */
typealias ClassRepository = app.school.CurrentSchoolUseCase
