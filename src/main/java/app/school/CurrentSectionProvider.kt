package app.school

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.quameren.UrlParamInterceptor
import pages.PagesRepository

/** The current school's section as the network layer sees it: the school choice, its pages and the app scope. */
class CurrentSectionProvider internal constructor(
    val currentSchoolUseCase: CurrentSchoolUseCase,
    val pagesRepository: PagesRepository,
    val scope: CoroutineScope,
    internal val urlParamInterceptor: UrlParamInterceptor
) {
    init {
        // The media requests name the school the user is looking at: the interceptor's school id follows each choice at once.
        scope.launch(Dispatchers.Unconfined) {
            currentSchoolUseCase().collect { urlParamInterceptor.schoolId = it?.id?.toString().orEmpty() }
        }
    }
}
