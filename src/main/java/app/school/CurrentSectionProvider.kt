package app.school

import kotlinx.coroutines.CoroutineScope
import net.quameren.UrlParamInterceptor
import pages.PagesRepository

/** The current school's section as the network layer sees it: the school choice, its pages and the app scope. */
class CurrentSectionProvider internal constructor(
    val currentSchoolUseCase: CurrentSchoolUseCase,
    val pagesRepository: PagesRepository,
    val scope: CoroutineScope,
    internal val urlParamInterceptor: UrlParamInterceptor
)
