/*
 * Drives the settings screen of the started app through the AppTest helpers: following the terms
 * link, signing out, dismissing the configure-settings instructions and showing the
 * missing-permission card. Each test first reaches the screen, through openSettings or the class
 * menu. It then acts on views or on the SettingsFragment found by the settings property. Finally
 * it checks the navigation destination, the fake server's collections or the stored preferences.
 */
package com.branelor.bralario.misc

import android.view.View
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.media.settings.ui.SettingsFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// Settings from the started app.
class SettingsTest : AppTest() {

    /**
     * Looks one level into each activity fragment's child fragments and takes the last
     * SettingsFragment there; last() throws when none is attached, so read it only after the
     * screen is open.
     */
    private val settings: SettingsFragment
        get() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SettingsFragment>().last()

    @Test
    fun termsOfUseOpenInTheWebView() {
        openSettings()
        tap(R.id.cv_terms_of_use)
        assertTrue(settleUntil { destination == R.id.webViewFragment })
        // The double-bang calls fail the test outright if the web view entry has no back stack
        // entry or no arguments, rather than comparing against null.
        assertEquals(activity.getString(R.string.terms_of_use_url), activity.navController.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun signingOutDeletesTheDeviceTokenAndReturnsToTheLogin() {
        // The class menu's Settings: signed out on the rooms side, the app asks for the sign-in
        // (on the media side, with a section selected, it stays on that section: MainActivity.restoreStartDestination).
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment && activity.findViewById<View>(R.id.btn_class_settings) != null })
        tap(R.id.btn_class_settings)
        assertTrue(settleUntil { activity.findViewById<View>(R.id.cv_terms_of_use) != null })
        // The token is stored before signing out and the server gets a device with the same token,
        // so the empty devices collection checked after the login shows that sign-out deleted that
        // device.
        settings.viewModel.authAppRepository.sharedPreferences.putString(name = "firebase_token", value = "fcm-1")
        server.collection("devices").add(JsonObject().apply { addProperty("device_token", "fcm-1") })
        settings.binding.signOutButton.performClick()
        assertTrue(settleUntil { destination == R.id.loginFragment })
        assertEquals(0, server.collection("devices").size())
    }

    @Test
    fun gotItClosesTheConfigureSettingsInstructions() {
        openSettings()
        fun dialogs() = settings.parentFragmentManager.fragments.filterIsInstance<com.branelor.core.ui.InstructionDialog>()
        assertTrue(settleUntil { dialogs().any { it.dialog?.isShowing == true } })
        val gotIt = activity.getString(R.string.got_it)
        // single() demands exactly one instruction dialog and exactly one cell whose text equals
        // the Got it string.
        val button = dialogs().single().requireView().let { root -> cells(root).single { it.text == gotIt } }
        button.performClick()
        assertTrue(settleUntil { dialogs().isEmpty() })
        assertTrue(settings.settingsViewModel.sharedPreferencesManager.sharedPreferences.getBoolean("configure_settings_seen", false))
    }

    private fun openNotificationSettings() {
        openSettings()
        settings.binding.cardNotifications.performClick()
        assertTrue(settleUntil { activity.findViewById<View>(R.id.cv_timezone) != null })
    }

    @Test
    fun theNotificationSettingsShowTheMissingPermissionCardWhileNotificationsCannotBePosted() {
        val manager = application.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // Robolectric's notification manager shadow now reports notifications as disabled, which
        // is the case where the card must be VISIBLE.
        org.robolectric.Shadows.shadowOf(manager).setNotificationsEnabled(false)
        openNotificationSettings()
        assertEquals(View.VISIBLE, view<View>(R.id.cv_missing_notifications).visibility)
    }
}
