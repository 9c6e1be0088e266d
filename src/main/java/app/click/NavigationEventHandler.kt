/*
 * Routes a navigation event by loading the event's class, then choosing the class tab and home
 * destination from the event's type.
 */
package app.click

import app.rooms.classes.model.ClassTab
import ids.Id
import app.extensions.modelScope
import com.branelor.app.main.activity.MainActivityViewModel
import kotlinx.coroutines.launch

internal suspend fun navigationEventHandler(model: MainActivityViewModel, event: Id): Unit {
    val orgId = event.label

    // The alias update runs on the model scope and is not awaited, so class loading goes ahead at
    // once.
    if (orgId != null) {
        model.modelScope.launch {
            model.organizationAliasManager.update(orgId)
        }
    }

    val destination = event.classId

    model.classesRepository.loadClass(destination)

    // Message and stream targets also store their thread or announcement id in saved state; when
    // savedState is null that id is dropped but the tab still switches.
    if (event is MessageTarget) {
        val handler = model.savedState
        handler?.putString("chatThreadId", event.threadId)

        model.classesRepository.selectTab(ClassTab.MESSAGES)
        model.homeDestination.value = HomeDestination.MESSAGES
    } else if (event is ClassworkTarget) {
        model.classesRepository.selectTab(ClassTab.CLASSWORK)
        model.homeDestination.value = HomeDestination.CLASSWORK
    } else if (event is StreamIdentity) {
        val handler = model.savedState
        handler?.putString("announcementId", event.streamId)

        model.classesRepository.selectTab(ClassTab.STREAMS)
        model.homeDestination.value = HomeDestination.STREAMS
    }
}
