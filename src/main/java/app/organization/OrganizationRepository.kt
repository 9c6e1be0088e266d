package app.organization

/** Where the news list reads the current school (organization) from. */
typealias OrganizationRepository = app.school.CurrentSchoolUseCase
