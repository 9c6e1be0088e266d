package staffdomain

/** The staff directory's paged source (members, or a search of them). */
typealias StaffUseCase = app.staff.StaffPagingSourceFactory
