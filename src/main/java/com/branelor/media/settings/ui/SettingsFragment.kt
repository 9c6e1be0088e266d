/*
 * Builds the settings screen around SettingsViewModel. setupViews attaches observers to the view
 * model's LiveData using the view's lifecycle, collects the view model's event flow and event
 * channel, and sets click listeners on the toolbar and each card. onBindingCreated pushes the view
 * model and versionName into the binding, so versionName must be assigned before it runs. The
 * fragment also writes one preference flag through the view model's SharedPreferencesManager.
 */
package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import base.ClickListenerWrapper
import base.collectWithLifecycle
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import app.settings.binding.SettingsBinding
import kotlinx.coroutines.launch
import app.settings.LoggingLambda
import app.settings.SettingsClickListener
import app.settings.SettingsFlowCollector
import app.settings.SettingsFragmentLambda
import app.settings.SettingsLanguageUpdater
import app.settings.SettingsTitleContinuation

@AndroidEntryPoint
class SettingsFragment :
    Hilt_SettingsFragment<SettingsBinding>() {

    override val viewModel: SettingsViewModel by viewModels()
    override fun getLayoutId() = R.layout.settings_fragment
    lateinit var versionName: String

    val settingsViewModel: SettingsViewModel get() = viewModel

    override fun setupViews() {
        // setupViews and onBindingCreated both assign binding.viewModel, so whichever runs first,
        // the binding ends up pointing at the same view model.
        binding.viewModel = viewModel
        // Observers registered on viewLifecycleOwner are removed when the view is destroyed, so
        // each new view registers them again without piling up old ones.
        viewModel.timezoneState.observe(viewLifecycleOwner, Observer(SettingsFragmentLambda(this, 3)))
        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 0))
        viewModel.defaultSchoolState.observe(viewLifecycleOwner, Observer(SettingsFragmentLambda(this, 4)))
        binding.signOutButton.setOnClickListener(SettingsClickListener(this, 1))
        viewModel.subscriptionsState.observe(viewLifecycleOwner, Observer(LoggingLambda.listLogger))
        viewModel.groupsState.observe(viewLifecycleOwner, Observer(SettingsFragmentLambda(this, 5)))
        viewModel.eventFlow.collectWithLifecycle(viewLifecycleOwner, action = SettingsLanguageUpdater(this, null))
        // Each event from the channel gets its own new SettingsTitleContinuation, which is invoked
        // with a null second argument.
        viewModel.eventChannel.collectWithLifecycle(viewLifecycleOwner) { state -> SettingsTitleContinuation(this@SettingsFragment, null).invoke(state, null) }
        binding.cardDefaultOrganization.setOnClickListener(ClickListenerWrapper(SettingsFragmentLambda(this, 6)))
        binding.cardLanguage.setOnClickListener(ClickListenerWrapper(SettingsFragmentLambda(this, 0)))
        binding.cardHelp.setOnClickListener(ClickListenerWrapper(SettingsFragmentLambda(this, 1)))
        binding.cardTermsOfUse.setOnClickListener(SettingsClickListener(this, 2))
        binding.cardPrivacyPolicy.setOnClickListener(SettingsClickListener(this, 3))
        binding.mainCard.setOnClickListener(SettingsClickListener(this, 4))
        viewModel.deviceState.observe(viewLifecycleOwner, Observer(LoggingLambda.deviceIdLogger))
        viewModel.schoolsState.observe(viewLifecycleOwner, Observer(SettingsFragmentLambda(this, 2)))
        // lifecycleScope follows the fragment rather than its view. This collection keeps running
        // while the view is torn down and ends only when the fragment is destroyed; each call of
        // setupViews starts another one.
        lifecycleScope.launch { SettingsFlowCollector(this@SettingsFragment).collect() }
    }

    override fun onBindingCreated() {
        binding.viewModel = viewModel
        // versionName is lateinit: if nothing has assigned it before this line runs, Kotlin throws
        // UninitializedPropertyAccessException.
        binding.appVersion = versionName
    }

    /** The configure-settings instruction was read: it is not shown again. */
    fun onConfigureSettingsAcknowledged() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process already sees true.
        viewModel.preferences.sharedPreferences.edit().putBoolean("configure_settings_seen", true).apply()
    }

    companion object {
        /** The fragment's default flags (none). */
        const val DEFAULT_FLAG = 0
    }
}
