/*
 * Shows the notification settings screen: binds NotificationsViewModel to the layout, wires the
 * cards to navigation, the group picker and the permission hint, and keeps status texts in step
 * with the view model's flows. All wiring happens in setupViews. The two activity-result launchers
 * are registered at construction and exposed through permissionLauncher and
 * notificationSettingsLauncher. Collections bound to STARTED are cancelled when the fragment stops
 * and start again when it returns to the foreground.
 */
package com.branelor.media.settings.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.branelor.bralario.R
import core.canPostNotifications
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.settings.binding.NotificationsBinding as ChatStateHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.download.PermissionRequester
import app.settings.NotificationsClickListener
import app.settings.loadNotificationGroupsDialog
import app.settings.EmailStatusContinuation
import app.settings.notificationsModelCollector
import app.settings.updateStatusText
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class NotificationsSettingsFragment() : Hilt_NotificationsSettingsFragment<ChatStateHolder>() {


    /**
     * Set by Hilt injection when the fragment attaches; reading it, or permissionsManager, before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: PermissionRequester

    override val viewModel: NotificationsViewModel by viewModels()

    val notificationsViewModel: NotificationsViewModel get() = viewModel

    /** Asks for the notification permission, with a rationale first. */
    val permissionsManager: PermissionRequester get() = viewModelFactory

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before STARTED; the grant result itself is ignored here.
     */
    private val registerForNotificationsResultIntent =
        registerForActivityResult(RequestPermission()) {}

    /**
     * On RESULT_OK from the launched activity, opens the system notification settings page for
     * this app's package; any other result does nothing.
     */
    private val isNotificationsAllowed =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK)
                startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                })
        }

    /** Requests the POST_NOTIFICATIONS permission (API 33 and up). */
    val permissionLauncher get() = registerForNotificationsResultIntent

    /** Opens the system's notification settings of the app. */
    val notificationSettingsLauncher get() = isNotificationsAllowed

    override fun getLayoutId(): Int =
        R.layout.notifications_settings_fragment


    override fun setupViews() {
        with(binding) {
            model = this@NotificationsSettingsFragment.viewModel
            // An observer with an empty body still makes the LiveData active, which starts
            // collecting its upstream flow.
            viewModel.schoolsState.observe(viewLifecycleOwner) {
            }

            // The hint is shown while notifications can't be posted
            cvMissingNotifications.visibility =
                if (!NotificationManagerCompat.from(requireActivity()).canPostNotifications()) View.VISIBLE else View.GONE
            // Tapping the hint asks for the permission; after a refusal the permission dialog explains it first.
            cvMissingNotifications.setOnClickListener(NotificationsClickListener(this@NotificationsSettingsFragment, 1))



            toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            // The time zone card opens the time zone list; the groups card the group picker.
            timezoneCard.setOnClickListener(NotificationsClickListener(this@NotificationsSettingsFragment, 2))
            // Launched in the view's lifecycle scope, so the dialog coroutine is cancelled when
            // the view is destroyed.
            root.findViewById<View>(R.id.cv_push_groups).setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch { loadNotificationGroupsDialog() }
            }
            // Each distinct group list from the view model refreshes the status text; observation
            // stops with the view.
            viewModel.groupsState.observe(viewLifecycleOwner) {
                updateStatusText(it)
            }
            messagesNotifications.setOnClickListener {
                val action =
                    NotificationsSettingsFragmentDirections.actionNotificationsSettingsFragmentToMessagesNotificationSettingsFragment()
                findNavController().navigate(action)
            }
            announcementsNotifications.setOnClickListener {
                val action =
                    NotificationsSettingsFragmentDirections.actionNotificationsSettingsFragmentToAnnouncementsNotificationsSettingsFragment()
                findNavController().navigate(action)
            }

            // Uses the fragment's scope rather than the view's; every user state emission calls
            // refreshNotificationState, which launches a new coroutine.
            lifecycleScope.launch {
                viewModel.userFlow.collectLatest {
                    refreshNotificationState()
                }
            }

            lifecycleScope.launch {
                // The three children below run only while the fragment is at least STARTED and are
                // relaunched on each return to STARTED.
                repeatOnLifecycle(Lifecycle.State.STARTED)
                {
                    launch {
                        viewModel.subscribing.collect {
                        }
                    }
                    // The e-mail status texts of messages and announcements follow the user's settings.
                    launch { viewModel.notificationsModelCollector() }
                    // combine passes the latest announcements value first and the chat value
                    // second to the cast EmailStatusContinuation whenever either flow changes;
                    // both StateFlows already hold a value, so it first runs with their current
                    // values.
                    @Suppress("UNCHECKED_CAST")
                    launch { combine(viewModel.isRoomsAnnouncementsEmailEnabled, viewModel.isRoomsChatEmailEnabled, EmailStatusContinuation(this@NotificationsSettingsFragment, null) as suspend (Boolean, Boolean) -> Unit).collect() }
                }
            }

        }
    }

    override fun onBindingCreated() {
        binding.model = binding.model
    }

    /**
     * Launches, in the fragment's lifecycle scope, a collection of searchQuery that runs while
     * STARTED; later calls do not cancel it, so each call adds one more such coroutine.
     */
    fun refreshNotificationState() {
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.searchQuery.collectLatest {
                }
            }
        }
    }

    companion object {
        /** The unset value the settings helpers start from. */
        const val DEFAULT_VALUE = 0
    }
}
