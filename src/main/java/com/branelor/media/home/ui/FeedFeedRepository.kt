package feed

// Kept in com/branelor/media/home/ui (not yet in the compile list) rather than in feed/, which is listed while the
// classes this one uses are not; move it to feed/ once its imports compile there.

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
