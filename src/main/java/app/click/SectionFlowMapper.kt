/*
 * Wraps a downstream flow collector and transforms each emitted value according to a caseIndex
 * fixed at construction. Case 0 maps notification groups to domain items. Case 1 passes on badges
 * only for the selected class. Case 2 turns an optional room menu item into a rooms MainSection,
 * and any other index turns a form request into a media MainSection. Values are cast without
 * checks, so the caller must pair each index with the matching upstream type.
 */
package app.click

import app.documents.continuations.FormsMapper
import app.flags.OneShotValue
import badge.Badge
import com.branelor.app.main.activity.MainActivityViewModel
import kotlinx.coroutines.flow.FlowCollector
import notifications.NotificationGroup
import app.rooms.classes.model.MenuItem2
import app.rooms.classes.model.SelectedClass
import app.ui.attributes.FormRequest
import java.util.UUID

internal class SectionFlowMapper(
    private val delegate: FlowCollector<Any?>,
    private val viewModel: MainActivityViewModel,
    private val caseIndex: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val input = value as List<NotificationGroup>
                // The list is sized to the input, and each group is mapped through a new
                // FormsMapper(0) in order.
                val list = ArrayList<Any?>(input.size)
                input.forEach { item ->
                    list.add(FormsMapper(0).mapToDomain(item))
                }
                delegate.emit(list)
            }
            1 -> {
                val input = value as Badge
                val selectedClassId =
                    (viewModel.classesRepository.selectedClassHolder.value as OneShotValue<SelectedClass>).value.classId
                // Badges for any other class are dropped, and nothing is emitted for them.
                if (input.classId == selectedClassId) {
                    delegate.emit(input)
                }
            }
            2 -> {
                val input = value as MenuItem2?
                val savedState = viewModel.savedState
                // A null menu item emits null downstream rather than a section; each non-null one
                // gets a fresh random UUID as its id.
                val mapped = input?.let { item2 ->
                    MainSection(
                        UUID.randomUUID().toString(),
                        item2.id.toString(),
                        savedState,
                        // Mapped by the position of the room content type
                        when (item2.tab.ordinal) {
                            // Example: tab ordinal 3 gives STREAMS; ordinals outside 0 to 7 throw
                            // NoWhenBranchMatchedException.
                            0 -> HomeDestination.MESSAGES
                            1 -> HomeDestination.CLASSWORK
                            2 -> HomeDestination.MATERIALS
                            3 -> HomeDestination.STREAMS
                            4 -> HomeDestination.CLASS_INFO
                            5 -> HomeDestination.LOGIN
                            6 -> HomeDestination.BEHAVIOR
                            7 -> HomeDestination.FORMS_ROOMS
                            else -> throw NoWhenBranchMatchedException()
                        },
                        NavigationGroup.ROOMS,
                    )
                }
                delegate.emit(mapped)
            }
            else -> {
                val input = value as FormRequest
                // Unlike case 2, the id comes from the request's sectionId and no saved state is
                // passed.
                val mapped = MainSection(
                    input.sectionId.toString(),
                    input.name,
                    null,
                    // Mapped by the position of the section type
                    when (input.type.ordinal) {
                        // Example: type ordinal 9 gives DOCUMENTS; any ordinal above 15 falls back
                        // to UNKNOWN instead of throwing.
                        0 -> HomeDestination.HOME
                        1 -> HomeDestination.LIVE_FEED
                        2 -> HomeDestination.NEWS
                        3 -> HomeDestination.COMBINED_FEED
                        4 -> HomeDestination.EVENTS
                        5 -> HomeDestination.ATHLETICS
                        6 -> HomeDestination.STAFF
                        7 -> HomeDestination.DINING
                        8 -> HomeDestination.NOTIFICATIONS
                        9 -> HomeDestination.DOCUMENTS
                        10 -> HomeDestination.SETTINGS
                        11 -> HomeDestination.PAGES
                        12 -> HomeDestination.FORMS
                        13 -> HomeDestination.FORMS_V2
                        14 -> HomeDestination.FORMS_V2_DETAIL
                        15 -> HomeDestination.SOCIAL_MEDIA
                        else -> HomeDestination.UNKNOWN
                    },
                    NavigationGroup.MEDIA,
                )
                delegate.emit(mapped)
            }
        }
    }
}
