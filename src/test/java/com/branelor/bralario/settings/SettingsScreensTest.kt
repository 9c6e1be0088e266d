/*
 * Drives the settings screens of the started app against the test server, checking what each
 * action leaves in the server's collections, on screen or in the app locale. Helpers walk the
 * fragment tree to find a screen once its view exists, scroll list rows into view to find one by
 * its text, and re-read the server's user record after each action. Most tests open settings or
 * the notification settings, act on a screen or a selection bottom sheet, then settle until the
 * result shows. The app locale is process-wide, so it is reset after every test.
 */
package com.branelor.bralario.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.widget.Checkable
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test

// The jobs of the settings screens, from the started app.
class SettingsScreensTest : AppTest() {

    /**
     * Depth first, each fragment comes before its own children, so nested screens and dialogs
     * appear after the host that holds them.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Fails the test if no fragment of type T gets a view within one settle; otherwise returns the
     * last match in the walk, which is the most deeply nested or most recently added one.
     */
    private inline fun <reified T : Fragment> screen(): T {
        assertTrue(settleUntil { fragments(activity.supportFragmentManager).any { it is T && it.view != null } })
        return fragments(activity.supportFragmentManager).filterIsInstance<T>().last()
    }

    /**
     * A getter, so each read queries the server again and sees changes the app has made since;
     * single() throws if no user or more than one user has that email.
     */
    private val user get() = server.where("users", "email" to "parent@example.com").single()

    /** Settles until the condition holds, for at most about thirty seconds (a chain of calls on a busy machine). */
    private fun settleLongUntil(condition: () -> Boolean): Boolean = (1..3).any { settleUntil(condition) }

    /**
     * The timezone card existing is what marks the notification settings screen as loaded; later
     * steps tap views on that screen.
     */
    private fun openNotificationSettings() {
        openSettings()
        screen<SettingsFragment>().binding.cardNotifications.performClick()
        assertTrue(settleUntil { activity.findViewById<View>(R.id.cv_timezone) != null })
    }

    /** The row of [list] that shows [text], scrolled into view. */
    private fun rowWithText(list: RecyclerView, text: String): View = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
        list.scrollToPosition(position)
        // Scrolling alone does not bind the row; the settle lets the list lay out so the view
        // holder for this position exists.
        settle(2)
        // Rows are taken to be TextViews. Positions that are not laid out, or whose text differs,
        // give null, so the search goes on. For example, with three items and the text at position
        // 2, positions 0 and 1 give null and position 2 returns its row. If no row matches,
        // firstNotNullOf throws.
        list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { row -> (row as TextView).text == text }
    }

    // The app language is process-wide: the next test starts with the device's.
    @After
    fun resetAppLanguage() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    /**
     * The web view receives its page through the "url" argument of the current back stack entry;
     * the double bangs fail the test if there is no entry or no arguments.
     */
    private fun webViewUrl() = activity.navController.currentBackStackEntry!!.arguments!!.getString("url")

    @Test
    fun thePrivacyPolicyOpensInTheWebView() {
        openSettings()
        tap(R.id.privacy_policy_container)
        assertTrue(settleUntil { destination == R.id.webViewFragment })
        assertEquals(activity.getString(R.string.privacy_policy_url), webViewUrl())
    }

    @Test
    fun helpOpensTheHelpPagesInTheAppLanguage() {
        openSettings()
        tap(R.id.help_container)
        assertTrue(settleUntil { destination == R.id.webViewFragment })
        // No app locale is set, because the @After hook clears it, so the help pages open in the
        // en-US path.
        assertEquals("https://help.example/kb/en-US", webViewUrl())
    }

    @Test
    fun theTimeZoneListShowsTheServersZonesWithTheUsersSelectedAndDoneSavesTheChosenOne() {
        openNotificationSettings()
        tap(R.id.cv_timezone)
        assertTrue(settleUntil { destination == R.id.timezoneListFragment })
        assertTrue(settleUntil { activity.findViewById<View>(R.id.rv_list) != null })
        val list = view<RecyclerView>(R.id.rv_list)
        // Three zones come from the server's seeded data; the count is awaited because the list
        // fills asynchronously.
        assertTrue(settleUntil { list.adapter?.itemCount == 3 })
        // The user's zone (rooms info) is the one selected.
        assertTrue(settleUntil { (rowWithText(list, "Central Time (US & Canada)") as Checkable).isChecked })
        assertFalse((rowWithText(list, "Eastern Time (US & Canada)") as Checkable).isChecked)
        // Tapping only selects; the zone is sent to the server when Done is tapped, which the read
        // of the user record confirms.
        rowWithText(list, "Eastern Time (US & Canada)").performClick()
        tap(R.id.done_button)
        assertTrue(settleUntil { user.get("time_zone")?.asString == "Eastern Time (US & Canada)" })
    }

    @Test
    fun aZoneTappedOnceTheSearchIsClearedIsTheOneSaved() {
        // Adds three zones to the three seeded ones, so the full list holds six.
        listOf(Triple("Hawaii", -36000, "Pacific/Honolulu"), Triple("Alaska", -32400, "America/Juneau"), Triple("Mountain Time (US & Canada)", -25200, "America/Denver")).forEach { (name, offset, canonical) ->
            server.collection("time_zones").add(JsonObject().apply { addProperty("name", name); addProperty("utc_offset", offset); addProperty("canonical_name", canonical) })
        }
        openNotificationSettings()
        tap(R.id.cv_timezone)
        assertTrue(settleUntil { activity.findViewById<View>(R.id.rv_list) != null })
        // Each list drawn in full, as on a screen: the rows of one list are the rows the next reuses.
        row(R.id.rv_list, "Mountain Time (US & Canada)")
        // The search matches one zone, and clearing it brings back all six (three seeded plus
        // three added), the count awaited at the next two checks.
        type(R.id.tie_search, "pacific")
        assertTrue(settleUntil { view<RecyclerView>(R.id.rv_list).adapter?.itemCount == 1 })
        row(R.id.rv_list, "Pacific Time (US & Canada)")
        type(R.id.tie_search, "")
        assertTrue(settleUntil { view<RecyclerView>(R.id.rv_list).adapter?.itemCount == 6 })
        // The zone chosen must be tapped on the full list reshown after the search is cleared,
        // with rows reused from the filtered list.
        row(R.id.rv_list, "Eastern Time (US & Canada)").performClick()
        tap(R.id.done_button)
        assertTrue(settleUntil { user.get("time_zone")?.asString == "Eastern Time (US & Canada)" })
    }

    @Test
    fun theMessagesEmailSwitchUpdatesThePreference() {
        openNotificationSettings()
        screen<NotificationsSettingsFragment>().binding.messagesNotifications.performClick()
        assertTrue(settleUntil { destination == R.id.messagesNotificationsFragment })
        screen<MessagesNotificationsFragment>().binding.messagesSwitch.performClick()
        // The server records the switch as a preference whose service is rooms-chat; its channel
        // is checked right after.
        assertTrue(settleUntil { user.getAsJsonObject("notification_preference")?.get("service")?.asString == "rooms-chat" })
        assertEquals("email", user.getAsJsonObject("notification_preference").get("channel").asString)
    }

    @Test
    fun theAnnouncementsEmailSwitchUpdatesThePreference() {
        openNotificationSettings()
        screen<NotificationsSettingsFragment>().binding.announcementsNotifications.performClick()
        assertTrue(settleUntil { destination == R.id.announcementsNotificationsFragment })
        screen<AnnouncementsNotificationsFragment>().binding.announcementsSwitch.performClick()
        assertTrue(settleUntil { user.getAsJsonObject("notification_preference")?.get("service")?.asString == "rooms-announcements" })
    }

    @Test
    fun aLanguageChosenInTheLanguageSheetIsAppliedOnSaveAndCancelClosesTheSheetWithoutIt() {
        openSettings()
        screen<SettingsFragment>().binding.cardDefaultOrganization.performClick()
        // This first sheet is the one cancelled; a second sheet is opened for the save.
        val cancelled = screen<SelectionBottomSheetDialog<*>>()
        assertTrue(settleUntil { cancelled.binding.resultList.adapter?.itemCount == 2 })
        rowWithText(cancelled.binding.resultList, "Español").performClick()
        settle()
        // single fails if no button, or more than one, carries the Cancel text.
        cells(cancelled.doneBinding.root).single { it.text == activity.getString(R.string.cancel_dialog) }.performClick()
        assertTrue(settleUntil { cancelled.dialog == null && !cancelled.isAdded })
        // An empty tag list means no app locale was applied by the choice made before Cancel.
        assertEquals("", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        screen<SettingsFragment>().binding.cardDefaultOrganization.performClick()
        val sheet = screen<SelectionBottomSheetDialog<*>>()
        val list = sheet.binding.resultList
        assertTrue(settleUntil { list.adapter?.itemCount == 2 })
        rowWithText(list, "Español").performClick()
        settle()
        // The button labelled Save saves (the one labelled Cancel does not).
        cells(sheet.doneBinding.root).single { it.text == activity.getString(R.string.save) }.performClick()
        // After Save, the app locale becomes Spanish alone, tag "es".
        assertTrue(settleUntil { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "es" })
    }

    @Test
    fun theCurrentLanguageIsNamedAndTickedInTheLanguageSheetWhichTicksOneLanguage() {
        openSettings()
        assertTrue(settleUntil { view<TextView>(R.id.tv_default_language_name).text == "English" })
        screen<SettingsFragment>().binding.cardDefaultOrganization.performClick()
        val sheet = screen<SelectionBottomSheetDialog<*>>()
        assertTrue(settleUntil { sheet.binding.resultList.adapter?.itemCount == 2 })
        assertTrue((rowWithText(sheet.binding.resultList, "English") as Checkable).isChecked)
        // One language at a time: Español ticked, English is not.
        rowWithText(sheet.binding.resultList, "Español").performClick()
        // Both rows are re-found each check, because scrolling can rebind rows to other views.
        assertTrue(settleUntil { (rowWithText(sheet.binding.resultList, "Español") as Checkable).isChecked && !(rowWithText(sheet.binding.resultList, "English") as Checkable).isChecked })
    }

    @Test
    fun theSchoolChosenInTheDefaultSchoolSheetIsShownAsTheDefault() {
        openSettings()
        // The card is hidden until the schools load; tapping before then would miss it.
        assertTrue(settleUntil { view<View>(R.id.cv_default_school).visibility == View.VISIBLE })
        tap(R.id.cv_default_school)
        val sheet = screen<SelectionBottomSheetDialog<*>>()
        val list = sheet.binding.resultList
        assertTrue(settleUntil { list.adapter?.itemCount == 2 })
        rowWithText(list, "Lincoln Elementary").performClick()
        settle()
        // In these sheets, the done layout's cancelButton is the one that commits the choice, as
        // the default school then shown proves.
        sheet.doneBinding.cancelButton.performClick()
        assertTrue(settleUntil { screen<SettingsFragment>().binding.tvDefaultSchool.text == "Lincoln Elementary" })
    }

    /** Opens the push groups sheet from the notification settings, once its groups have loaded. */
    private fun openGroupsSheet(): SelectionBottomSheetDialog<*> {
        // Opens the push groups sheet from the notification settings and waits until its groups
        // have loaded.
        tap(R.id.cv_push_groups)
        val sheet = screen<SelectionBottomSheetDialog<*>>()
        // A missing adapter counts as zero, so the wait goes on until rows exist.
        assertTrue(settleUntil { (sheet.binding.resultList.adapter?.itemCount ?: 0) > 0 })
        return sheet
    }

    @Test
    fun aGroupTickedInTheGroupsSheetIsSubscribed() {
        openNotificationSettings()
        val sheet = openGroupsSheet()
        val list = sheet.binding.resultList
        rowWithText(list, "District alerts").performClick()
        settle()
        // Registered before the tap that triggers the message, so a message shown and hidden
        // inside one settle is still caught.
        val messageShown = showsAtSomeLayout(activity.getString(R.string.success_notifications_subscription))
        sheet.doneBinding.cancelButton.performClick()
        // The device is registered first (several calls), then the group subscribed.
        assertTrue(settleLongUntil { server.collection("group_subscriptions").size() == 1 })
        val subscription = server.collection("group_subscriptions")[0].asJsonObject
        // The stored group name is the server's own value for the row labelled District alerts,
        // not that label.
        assertEquals("801", subscription.getAsJsonObject("group").get("name").asString)
        // The subscription must point at a device the app registered, proving registration
        // happened before the subscribe call.
        assertTrue(server.collection("media_devices").any { it.asJsonObject.get("id").asString == subscription.get("device_id").asString })
        // The result message.
        assertTrue(settleLongUntil { messageShown() })
    }

    @Test
    fun theGroupsSheetsClearAllUnticksTheGroups() {
        openNotificationSettings()
        val sheet = openGroupsSheet()
        rowWithText(sheet.binding.resultList, "District alerts").performClick()
        assertTrue(settleUntil { (rowWithText(sheet.binding.resultList, "District alerts") as Checkable).isChecked })
        // The button shown while a group is ticked says what it does.
        cells(sheet.binding.root).single { it.isShown && it.text.toString() == "Clear all" }.performClick()
        assertTrue(settleUntil { !(rowWithText(sheet.binding.resultList, "District alerts") as Checkable).isChecked })
    }

    /**
     * Whether [text] shows on the screen at some layout from now on. A snackbar can come and go
     * within one settle: each frame the screen draws moves the paused clock on, past its timeout.
     */
    private fun showsAtSomeLayout(text: String): () -> Boolean {
        // Latches to true once seen; it never goes back to false.
        var shown = false
        val decor = activity.window.decorView
        // Each global layout checks the whole window's text. The listener stays on the observer
        // for the activity's life.
        decor.viewTreeObserver.addOnGlobalLayoutListener { if (!shown && text in texts(decor)) shown = true }
        // The direct check also covers text already on screen when no further layout happens.
        return { shown || text in texts(decor) }
    }

    @Test
    fun aSubscribedGroupShowsTickedInTheGroupsSheetAndUntickingItUnsubscribes() {
        openNotificationSettings()
        val sheet = openGroupsSheet()
        rowWithText(sheet.binding.resultList, "District alerts").performClick()
        settle()
        sheet.doneBinding.cancelButton.performClick()
        // Waits for the first sheet to be dismissed before reopening, so screen() cannot return it
        // instead of the new one.
        assertTrue(settleLongUntil { sheet.view == null && server.collection("group_subscriptions").size() == 1 })
        // Opened again, the sheet shows the group ticked; unticked and saved, the device leaves it.
        val again = openGroupsSheet()
        val list = again.binding.resultList
        assertTrue((rowWithText(list, "District alerts") as Checkable).isChecked)
        rowWithText(list, "District alerts").performClick()
        settle()
        again.doneBinding.cancelButton.performClick()
        // Unticking and saving must delete the stored subscription, leaving the collection empty.
        assertTrue(settleLongUntil { again.view == null && server.collection("group_subscriptions").size() == 0 })
    }

    /**
     * Collects the text of every TextView under v, depth first, including views that are hidden,
     * since visibility is not checked; other views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMessagesEmailSwitchStartsFromTheUsersPreference() {
        // Seeded before the screen opens, so the user's stored preference is what the screen
        // loads.
        user.getAsJsonObject("rooms_info").add("notificationPreferences", JsonArray().apply {
            add(JsonObject().apply { addProperty("service", "rooms-chat"); addProperty("channel", "email"); addProperty("enabled", true) })
        })
        openNotificationSettings()
        screen<NotificationsSettingsFragment>().binding.messagesNotifications.performClick()
        assertTrue(settleUntil { destination == R.id.messagesNotificationsFragment })
        // Awaited because the switch is set only after the preference has loaded.
        assertTrue(settleUntil { screen<MessagesNotificationsFragment>().binding.messagesSwitch.isChecked })
    }

    @Test
    fun theNotificationSettingsShowTheEmailStatusesAndTheGroupsCount() {
        user.getAsJsonObject("rooms_info").add("notificationPreferences", JsonArray().apply {
            add(JsonObject().apply { addProperty("service", "rooms-chat"); addProperty("channel", "email"); addProperty("enabled", true) })
        })
        openNotificationSettings()
        // The messages status follows the seeded preference; announcements have none, so they read
        // as email off.
        assertTrue(settleUntil { view<TextView>(R.id.tv_messages_status).text == activity.getString(R.string.email_on) })
        assertEquals(activity.getString(R.string.email_off), view<TextView>(R.id.tv_announcements_status).text)
        // The count is read only as non-empty, because it depends on the groups the server
        // returns.
        assertTrue(settleUntil { view<TextView>(R.id.tv_push_groups_count).text.isNotEmpty() })
    }

    /** Removes every messaging token Firebase Messaging holds (its one store per test process). */
    private fun clearMessagingTokens() {
        // Relies on private members of Firebase Messaging, found by reflection: the static
        // getStore(Context) and the store's deleteAll. If either is renamed, getDeclaredMethod
        // throws and the test fails before the app starts.
        val context = com.google.firebase.FirebaseApp.getInstance().applicationContext
        val store = com.google.firebase.messaging.FirebaseMessaging::class.java.getDeclaredMethod("getStore", android.content.Context::class.java)
            .apply { isAccessible = true }.invoke(null, context)
        store.javaClass.getDeclaredMethod("deleteAll").apply { isAccessible = true }.invoke(store)
    }

    @Test
    fun aGroupIsNotReportedSubscribedWhenTheDeviceCannotBeRegistered() {
        // Without a messaging token the device cannot be registered with the notification server.
        clearMessagingTokens()
        openNotificationSettings()
        val sheet = openGroupsSheet()
        val list = sheet.binding.resultList
        rowWithText(list, "District alerts").performClick()
        settle()
        sheet.doneBinding.cancelButton.performClick()
        // The sheet stays open with the error, its button back to Save.
        assertTrue(settleUntil { activity.getString(R.string.something_went_wrong_try_again) in texts(sheet.dialog!!.window!!.decorView) })
        // The button goes back to Save so the user can try again, and nothing is stored on the
        // server.
        assertEquals(activity.getString(R.string.save), sheet.doneBinding.cancelButton.text.toString())
        assertEquals(0, server.collection("group_subscriptions").size())
    }

    @Test
    fun theOrganizationsChosenInMyOrganizationsSeveralAtOnceAreCountedAndTickedWhenItOpensAgain() {
        openSettings()
        assertTrue(settleUntil { view<View>(R.id.cv_my_organizations).visibility == View.VISIBLE })
        tap(R.id.cv_my_organizations)
        val sheet = screen<SelectionBottomSheetDialog<*>>()
        // Two organizations are offered, and none is followed at first.
        assertTrue(settleUntil { sheet.binding.resultList.adapter?.itemCount == 2 })
        assertFalse((rowWithText(sheet.binding.resultList, "Lincoln Elementary") as Checkable).isChecked)
        rowWithText(sheet.binding.resultList, "Lincoln Elementary").performClick()
        settle()
        sheet.doneBinding.cancelButton.performClick()
        // Saved (in the background) as one of the schools the user follows.
        assertTrue(settleUntil { sheet.view == null && screen<SettingsFragment>().settingsViewModel.subscribedSchools.value.orEmpty().any { it.name == "Lincoln Elementary" } })
        // The card counts the schools followed, not every school.
        assertTrue(settleUntil { view<TextView>(R.id.tv_my_organizations_count).text == activity.resources.getQuantityString(R.plurals.organization_count, 1, 1) })
        tap(R.id.cv_my_organizations)
        val again = screen<SelectionBottomSheetDialog<*>>()
        assertTrue(settleUntil { again.binding.resultList.adapter?.itemCount == 2 })
        assertTrue(settleUntil { (rowWithText(again.binding.resultList, "Lincoln Elementary") as Checkable).isChecked })
        assertFalse((rowWithText(again.binding.resultList, "Branelor District") as Checkable).isChecked)
        // Several schools are followed at once: a second school ticked keeps the first.
        rowWithText(again.binding.resultList, "Branelor District").performClick()
        // The first school must stay ticked after the second is ticked, since several can be
        // followed.
        assertTrue(settleUntil { (rowWithText(again.binding.resultList, "Branelor District") as Checkable).isChecked && (rowWithText(again.binding.resultList, "Lincoln Elementary") as Checkable).isChecked })
        again.doneBinding.cancelButton.performClick()
        // After saving, the count goes up to two schools.
        assertTrue(settleUntil { view<TextView>(R.id.tv_my_organizations_count).text == activity.resources.getQuantityString(R.plurals.organization_count, 2, 2) })
    }

    @Test
    fun theTimeZoneSearchListsTheMatchingZones() {
        openNotificationSettings()
        tap(R.id.cv_timezone)
        assertTrue(settleUntil { activity.findViewById<View>(R.id.rv_list) != null })
        val list = view<RecyclerView>(R.id.rv_list)
        assertTrue(settleUntil { list.adapter?.itemCount == 3 })
        type(R.id.tie_search, "pacific")
        // Only the count is awaited, since the list keeps the same adapter while it filters.
        assertTrue(settleUntil { list.adapter?.itemCount == 1 })
        assertEquals("Pacific Time (US & Canada)", (rowWithText(list, "Pacific Time (US & Canada)") as TextView).text)
    }

    @Test
    fun theSettingsShowTheAppsVersion() {
        openSettings()
        // The expected label is built from the installed package's versionName, not a fixed
        // string.
        val version = application.packageManager.getPackageInfo(application.packageName, 0).versionName
        assertTrue(settleUntil { screen<SettingsFragment>().binding.versionLabel.text == activity.getString(R.string.app_version_name, version) })
    }
}
