/*
 * Turns a set of badge counts into the menu's two feature lists: the class list, emitted on
 * mutableFeatures, and the section tabs, passed to updateClasses. update starts the view model's
 * badge counting without waiting for it, then builds the class list with ClassListBuilder and
 * emits it. When a class is selected, update then builds one VelvoRioFeature for each tab from
 * classesRepository.buildTabs(). Each tab's count comes from a badge that matches both the class
 * and the tab type.
 */
package app.velvorio

import androidx.lifecycle.viewModelScope
import badge.Badge
import badge.ClassworkType
import app.rooms.classes.model.ClassTab
import app.classes.SelectedClass
import app.flags.OneShotValue
import app.velvorio.items.VelvoRioFeature
import com.branelor.classsectionmenu.VelvoRioViewModel
import com.branelor.bralario.R
import kotlinx.coroutines.launch

class VelvoRioBadgeUpdater(
    private val model: VelvoRioViewModel
) {
    suspend fun update(
        sectionState: OneShotValue<SelectedClass>,
        sections: List<Any?>,
        unused: Any?,
        badges: List<Badge>
    ) {
        // countBadges runs in its own coroutine, so update goes on to build the lists without
        // waiting for it.
        model.viewModelScope.launch {
            model.countBadges(badges, sections)
        }
        val featureList = ClassListBuilder.build(
            sectionState.value.classId,
            sections,
            badges
        )
        model.mutableFeatures.emit(featureList)

        val selectedClass = sectionState.value
        // An empty classId means no class is selected; in that case no tabs are built and
        // updateClasses receives an empty list.
        val features = if (selectedClass.classId.isNotEmpty()) {
            model.classesRepository.buildTabs().map { tab ->
                val classId = selectedClass.classId
                // A badge matches when it belongs to the selected class and its ClassworkType maps
                // to this tab's section, and only the first match is used. For example, a STREAMS
                // badge with count 3 for the selected class gives the STREAMS tab badgeCount 3,
                // while a tab with no match gets 0.
                val badge = badges.firstOrNull { badge ->
                    badge.classId == classId &&
                        when (badge.badgeType) {
                            ClassworkType.CLASSWORK -> ClassTab.CLASSWORK
                            ClassworkType.STREAMS -> ClassTab.STREAMS
                            ClassworkType.MESSAGES -> ClassTab.MESSAGES
                            ClassworkType.BEHAVIOR -> ClassTab.BEHAVIOR
                            ClassworkType.MATERIALS -> ClassTab.MATERIALS
                        } == tab.section
                }
                val count = badge?.count

                VelvoRioFeature(
                    titleRes = when (tab.section) {
                        ClassTab.CLASSWORK -> R.string.classwork
                        ClassTab.STREAMS -> R.string.streams
                        ClassTab.DOCUMENTS, ClassTab.FORMS -> R.string.my_forms_title
                        ClassTab.MATERIALS -> R.string.materials
                        ClassTab.CLASSINFO, ClassTab.CLASS_INFO -> R.string.class_info
                        ClassTab.BEHAVIOR -> R.string.behavior_title
                        ClassTab.MESSAGES -> R.string.messages
                        else -> 0
                    },
                    iconRes = when (tab.section) {
                        ClassTab.CLASSWORK -> R.drawable.ic_classwork_selector
                        ClassTab.STREAMS -> R.drawable.ic_stream_selector
                        ClassTab.DOCUMENTS, ClassTab.FORMS -> R.drawable.ic_forms_selector
                        ClassTab.MATERIALS -> R.drawable.ic_materials_selector
                        ClassTab.CLASSINFO, ClassTab.CLASS_INFO -> R.drawable.ic_class_info_selector
                        ClassTab.BEHAVIOR -> R.drawable.ic_behavior_selector
                        ClassTab.MESSAGES -> R.drawable.ic_messages_selector
                        else -> 0
                    },
                    badgeCount = count ?: 0,
                    tab = tab.section,
                    selected = tab.section == (model.classesRepository.selectedTab ?: ClassTab.STREAMS),
                    null
                )
            }
        } else {
            emptyList()
        }
        model.updateClasses(features)
    }
}
