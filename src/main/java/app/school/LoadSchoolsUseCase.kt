package app.school

import pages.PagesRepository

/** Loads the schools: the current-school choice and the organizations' pages it is read from. */
class LoadSchoolsUseCase(val currentSchoolUseCase: CurrentSchoolUseCase, val pagesRepository: PagesRepository)
