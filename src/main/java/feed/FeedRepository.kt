package feed

import app.school.CurrentSectionUseCase
import app.support.TaggedHolder

/**
 * The home feed's sources: the current section of the school and the dining menus (a TaggedHolder
 * around the DiningMenuRepository), as the DI builds it.
 */
class FeedRepository(
    val currentSectionUseCase: CurrentSectionUseCase,
    val diningMenuHolder: TaggedHolder,
)
