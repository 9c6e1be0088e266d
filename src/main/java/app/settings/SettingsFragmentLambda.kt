/*
 * One class serves many SettingsFragment callbacks, and the kind chosen at construction selects
 * the branch in invoke. A branch either opens a selection sheet, writes an observed value into the
 * view binding, or forwards a picked item to settingsViewModel. The sheet-opening branches pass a
 * new instance with the matching selection kind as the sheet callback, so the chosen item comes
 * back here as p1. Each branch casts p1 to the type it expects, so pairing a kind with the wrong
 * argument throws ClassCastException.
 */
package app.settings

import android.view.View
import com.branelor.core.ui.InstructionDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.bralario.R
import items.IdName
import app.language.Language as LanguageItem
import utils.StringUtils

/**
 * Click handlers, observers and selection callbacks of [SettingsFragment], chosen by [kind].
 */
class SettingsFragmentLambda(
    private val fragment: SettingsFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            K_SHOW_DEFAULT_SCHOOL -> {
                val manager = fragment.parentFragmentManager
                val title = fragment.resources.getString(R.string.settings_default_organization)
                val schools = fragment.settingsViewModel.toSchoolArray(
                    fragment.settingsViewModel.schoolsState
                )
                // When no default school is set, a placeholder IdName with id 0 is preselected, so
                // the sheet always gets exactly one preselected entry.
                val current = fragment.settingsViewModel.defaultSchoolState.value
                    ?: IdName("", 0L)
                SelectionBottomSheetDialog.show(
                    manager,
                    title,
                    schools,
                    arrayOf(current),
                    true, true,
                    onItemSelected = SettingsFragmentLambda(fragment, K_DEFAULT_SCHOOL_SELECTED)
                )
            }
            K_SHOW_ORGANIZATIONS -> {
                val manager = fragment.parentFragmentManager
                val savedTitle = fragment.settingsViewModel.organizationsTitle.value
                // An empty saved title falls back to the default one
                val title = savedTitle?.takeIf { it.isNotEmpty() }
                    ?: fragment.resources.getString(R.string.settings_my_organizations)
                val organizations = fragment.settingsViewModel.toSchoolArray(
                    fragment.settingsViewModel.schoolsState
                )
                val selected = fragment.settingsViewModel.toSchoolArray(
                    fragment.settingsViewModel.selectedOrganizationsState
                )
                // The result comes back with kind 9. No branch names that kind, so it falls into
                // the else branch, which updates the schools.
                SelectionBottomSheetDialog.show(
                    manager,
                    title,
                    organizations,
                    selected,
                    true, false, true,
                    onItemsSelected = SettingsFragmentLambda(fragment, K_ORGANIZATIONS_SELECTED)
                )
            }
            K_ORGANIZATIONS_VISIBILITY -> {
                // Both cards are hidden with View.GONE (8) when the list is null or empty, and
                // shown with View.VISIBLE (0) otherwise.
                val list = p1 as List<*>?
                fragment.binding.cvMyOrganizations.visibility =
                    if (StringUtils.isNullOrEmpty(list)) 8 else 0
                fragment.binding.cvDefaultSchool.visibility =
                    if (StringUtils.isNullOrEmpty(list)) 8 else 0
            }
            K_CARDS_LOCKED -> {
                val locked = p1 as Boolean
                // While locked, both cards ignore taps.
                fragment.binding.cvMyOrganizations.isClickable = !locked
                fragment.binding.cvDefaultSchool.isClickable = !locked
                val prefs = fragment.settingsViewModel
                    .sharedPreferencesManager.sharedPreferences
                // This branch only reads configure_settings_seen and never writes it. The
                // instruction dialog therefore appears on every emission until the flag is stored
                // as true somewhere else.
                if (!prefs.getBoolean("configure_settings_seen", false)) {
                    InstructionDialog.showInstructionDialog(
                        fragment.parentFragmentManager,
                        fragment.getString(R.string.configure_settings),
                        fragment.getString(R.string.customize_settings_message)
                    ) { fragment.onConfigureSettingsAcknowledged() }
                }
            }
            K_DEFAULT_SCHOOL_NAME -> {
                // A null IdName clears the text.
                fragment.binding.tvDefaultSchool.text = (p1 as IdName?)?.name
            }
            K_ORGANIZATION_COUNT -> {
                // Unlike the visibility branch, a null list throws here because the cast is to a
                // non-null List.
                val size = (p1 as List<*>).size
                fragment.binding.tvOrganizationsCount.text =
                    fragment.resources.getQuantityString(
                        R.plurals.organization_count,
                        size,
                        size
                    )
            }
            K_SHOW_DEFAULT_LANGUAGE -> {
                val languages = fragment.settingsViewModel.uiState.value.languages?.toTypedArray()
                // If the UI state holds no languages list, no sheet opens.
                if (languages != null) {
                    val manager = fragment.parentFragmentManager
                    val title = fragment.resources.getString(R.string.settings_default_language)
                    val current = fragment.settingsViewModel.uiState.value.currentLanguage
                    // The current language is preselected by its name
                    val selected = languages.filter { it.name == current?.name }.toTypedArray()
                    SelectionBottomSheetDialog.show(
                        manager,
                        title,
                        languages,
                        selected,
                        false, true,
                        onItemSelected = SettingsFragmentLambda(fragment, K_LANGUAGE_SELECTED)
                    )
                }
            }
            K_DEFAULT_SCHOOL_SELECTED -> {
                val item = p1 as IdName
                fragment.settingsViewModel.setDefaultSchool(item.id)
            }
            K_LANGUAGE_SELECTED -> {
                val language = p1 as LanguageItem
                fragment.settingsViewModel.handleAction(LanguageUpdateRequest(language))
            }
            else -> {
                // Reached for kind 9 and for any unlisted kind. p1 must be the List<IdName>
                // delivered by the multi-select organizations sheet.
                @Suppress("UNCHECKED_CAST")
                fragment.settingsViewModel.updateSchools(p1 as List<IdName>)
            }
        }
    }

    private companion object {
        private const val K_SHOW_DEFAULT_SCHOOL = 0
        private const val K_SHOW_ORGANIZATIONS = 1
        private const val K_ORGANIZATIONS_VISIBILITY = 2
        private const val K_CARDS_LOCKED = 3
        private const val K_DEFAULT_SCHOOL_NAME = 4
        private const val K_ORGANIZATION_COUNT = 5
        private const val K_SHOW_DEFAULT_LANGUAGE = 6
        private const val K_DEFAULT_SCHOOL_SELECTED = 7
        private const val K_LANGUAGE_SELECTED = 8
        private const val K_ORGANIZATIONS_SELECTED = 9
    }
}
