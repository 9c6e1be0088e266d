package app.forms.open

import com.branelor.app.main.menu.sections.SectionsMenuFragment

/**
 * Started when another organization is shown as selected: its sections are a new paged list, so
 * the sections flow is collected into the adapter again (cancelled with the view lifecycle).
 */
internal suspend fun SelectedOrganizationCollector(fragment: SectionsMenuFragment) {
    SectionsFlowCollector(fragment)
}
