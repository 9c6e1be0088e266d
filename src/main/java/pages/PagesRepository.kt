package pages

import app.school.cache.SchoolRepository
import pagesremote.PagesRemoteDataSource

/** The organizations' pages: read from [remote], the schools kept in [schoolRepository]. */
class PagesRepository(val remote: PagesRemoteDataSource, val schoolRepository: SchoolRepository)
