/*
 * Exercises the app's navigation shell against the fake server of AppTest: the rooms/media switch
 * (the side menu entry), the class and sections menus opened from the bottom menu entry, and the
 * schools bottom sheet. Most tests follow one pattern. They store the session, launch (or call
 * openMediaSide), wait with settleUntil for a destination, then tap a view and wait again. Local
 * helpers read the screen by walking view trees (texts, liveRows, sheetRows) and fragment managers
 * (sheet, hints, allFragments), so each check is made on shown views. Server data is changed
 * before the launch to steer flags, subscriptions and load failures.
 */
package com.branelor.bralario.nav

import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The navigation shell: the rooms/media switch, the sections menu, the class menu, the schools sheet.
class ShellTest : AppTest() {

    /** Signed in on the class stream, then switched to the media side: the school's first section. */
    fun openMediaSide() {
        // The session has to be stored before the launch; without it the app starts on the login
        // instead of the class stream.
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // The side menu entry is the rooms/media switch; tapped on the stream it opens the media
        // side's home.
        tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.homeFragment })
    }

    @Test
    fun theSwitchOpensTheMediaSideOnTheSchoolsFirstSection() {
        openMediaSide()
        // The district's name anywhere in the window's texts is what shows the home opened on the
        // district's first section.
        assertTrue(settleUntil { destination == R.id.homeFragment && "Branelor District" in texts(activity.window.decorView) })
    }

    /**
     * True when a view with that id is attached to the activity's hierarchy; it does not check
     * visibility, so a GONE view still counts.
     */
    fun shown(id: Int) = activity.findViewById<View>(id) != null

    /**
     * Depth-first, in child order, collects the text of every TextView under v, including
     * subclasses such as buttons, check boxes and edit texts; other leaf views give nothing.
     */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSectionsMenuListsTheSchoolsSectionsAndOpensTheOneTapped() {
        openMediaSide()
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.tv_selected_school) })
        // The menu's selected-school label must name the district, the school the media side
        // opened on.
        assertEquals("Branelor District", view<TextView>(R.id.tv_selected_school).text.toString())
        row(R.id.sections_menu_recycler_view, "News").performClick()
        assertTrue(settleUntil { destination == R.id.newsFragment })
    }

    @Test
    fun theClassMenuListsTheClassTabsAndOpensTheOneTappedAndAfterBackTicksTheTabShown() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment && shown(R.id.rv_velvo_rio_class_feature_selector) })
        // A finger on the tab's icon: the row takes the touch, the icon keeps its state.
        val icon = row(R.id.rv_velvo_rio_class_feature_selector, "Classwork").findViewById<android.widget.CheckBox>(R.id.iv_rooms_menu_feature_item_icon)
        settle()
        // A real touch through the window instead of performClick, so the test covers the row
        // receiving a touch that lands on its check box icon.
        touch(icon)
        assertTrue(settleUntil { destination == R.id.classworkListFragment })
        // After Back the menu ticks the tab shown, and the tab left opens again when chosen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment })
        // After Back the stream is the tab shown, so its row is the one whose icon must be
        // checked.
        assertTrue(row(R.id.rv_velvo_rio_class_feature_selector, "Stream").findViewById<android.widget.CheckBox>(R.id.iv_rooms_menu_feature_item_icon).isChecked)
        row(R.id.rv_velvo_rio_class_feature_selector, "Classwork").performClick()
        assertTrue(settleUntil { destination == R.id.classworkListFragment })
    }

    /** A finger put down and lifted on the middle of [v], through the window as the screen delivers it. */
    private fun touch(v: View) {
        // getLocationInWindow fills the view's top-left corner in window coordinates; adding half
        // the size gives its centre, so a 100 by 40 view at (20, 300) is touched at (70, 320).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // Down and up share time 0 and meta state 0; each is dispatched from the root, so the
            // hierarchy's own touch routing picks the receiving view, and the event is recycled
            // after use.
            android.view.MotionEvent.obtain(0, 0, it, x, y, 0).apply { v.rootView.dispatchTouchEvent(this); recycle() }
        }
    }

    @Test
    fun theClassMenuClosesFromItsButtonTheMenuEntryAndBack() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // The menu counts as open only once its feature list is attached, not merely when the
        // destination changes.
        val menuOpen = { destination == R.id.rooms_menu_fragment && shown(R.id.rv_velvo_rio_class_feature_selector) }
        // Three ways to close are tried in turn: the close button, the bottom menu entry again,
        // and Back. Each round reopens the menu first, so every close starts from the same state.
        for (close in listOf({ tap(R.id.fab_close_velvo_rio) }, { tap(R.id.horizontalBottomMenu) }, { activity.onBackPressedDispatcher.onBackPressed() })) {
            tap(R.id.horizontalBottomMenu)
            assertTrue(settleUntil(menuOpen))
            close()
            // The current destination is the failure message, telling which close left the app
            // elsewhere.
            assertTrue("$destination", settleUntil { destination == R.id.streams_fragment })
        }
    }

    @Test
    fun theClassTabsFollowTheFlagsAndTheClassSettings() {
        // Behaviour is off for the district (its flag), materials for the class: neither tab is offered.
        server.store.getAsJsonObject("flags").addProperty("enabled_behavior", false)
        // The first class in the server's store is the one whose settings turn materials off.
        server.store.getAsJsonArray("classes")[0].asJsonObject.getAsJsonObject("settings").addProperty("materialsEnabled", false)
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment && shown(R.id.rv_velvo_rio_class_feature_selector) })
        // Looked up before the list is read, so the list has its rows when their texts are
        // gathered.
        row(R.id.rv_velvo_rio_class_feature_selector, "Classwork")
        // Only the rows attached to the RecyclerView are read; the check relies on every offered
        // tab being laid out.
        val tabs = view<RecyclerView>(R.id.rv_velvo_rio_class_feature_selector).let { rv -> (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } }
        // Messages stays offered while Behavior (off by the district flag) and Materials (off by
        // the class setting) are absent; the tab list is the failure message.
        assertTrue(tabs.toString(), "Messages" in tabs && "Behavior" !in tabs && "Materials" !in tabs)
    }

    @Test
    fun theHomeAvatarOpensTheSchoolsSheetWithItsFirstOpenHint() {
        openMediaSide()
        tap(R.id.avatar_view)
        assertTrue(settleUntil {
            // The sheet is a DialogFragment, so its content is reached through the dialog window's
            // decor view, searched in the activity's fragments and their direct children.
            val sheet = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .firstOrNull { it is com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog } as? androidx.fragment.app.DialogFragment
            // Comparing with true turns "no sheet or window yet" into false, so the wait
            // continues.
            sheet?.dialog?.window?.decorView?.let { root ->
                texts(root).any { it.contains("Customize your app menu") }
            } == true
        })
    }

    /** The first-open hints shown (the schools sheet's), as dialogs of the activity or of its screens. */
    fun hints() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<dialogs.InfoDialogs.InfoDialog>()

    @Test
    fun theSchoolsSheetsHintShowsOnceAfterTheDeviceRotatesAndItsOkMarksItSeen() {
        openMediaSide()
        tap(R.id.avatar_view)
        // Exactly one first-open hint appears with the sheet.
        assertTrue(settleUntil { hints().size == 1 })
        // recreate() stands for the rotation and gives a new activity instance, so the field is
        // reassigned for the later lookups.
        activity = controller.recreate().get()
        assertTrue(settleUntil { sheet() != null && hints().isNotEmpty() })
        settle()
        // After recreation the hint is still shown exactly once, not restored and shown again.
        assertEquals(1, hints().size)
        (hints().single().dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Closed and opened again, the sheet shows no hint.
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog>().single().dialog!!.onBackPressed()
        // The sheet is closed with its dialog's Back before it is opened again.
        assertTrue(settleUntil { sheet() == null })
        tap(R.id.avatar_view)
        assertTrue(settleUntil { sheet() != null })
        settle()
        // The hint's OK marked it seen, so the reopened sheet shows none.
        assertTrue(hints().isEmpty())
    }

    @Test
    fun theSwitchBackOpensTheRoomsSideAgain() {
        openMediaSide()
        // The same switch tapped on the media side goes back to the class stream.
        tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.streams_fragment })
    }

    /** The root of the schools sheet, once it shows. */
    fun sheet(): View? = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog>().firstOrNull()?.dialog?.window?.decorView

    /** The names that the sheet's list [list] shows. */
    fun sheetRows(list: Int): List<String> = sheet()?.findViewById<RecyclerView>(list)?.let { rv ->
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        // The measure and layout calls just before give the list a 1000 by 4000 box so it binds
        // rows for its items; liveRows then drops children with NO_POSITION, the rows of items
        // being removed.
        liveRows(rv).flatMap { texts(it) }
    }.orEmpty()

    /** The rows [rv] shows for its items, without the rows of an old list still fading out. */
    fun liveRows(rv: RecyclerView): List<View> =
        (0 until rv.childCount).map { rv.getChildAt(it) }.filter { rv.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }

    @Test
    fun aClientWithoutTheRoomsSideStartsOnTheSchoolsSectionWithNoSwitch() {
        // With the rooms subscription not enabled for mobile, the app starts on the media home and
        // hides the switch.
        server.where("subscriptions", "name" to "rooms").single().addProperty("mobile_enabled", false)
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.homeFragment })
        // isShown is false when the view or any ancestor is not visible.
        assertTrue(settleUntil { !view<View>(R.id.sideMenu).isShown })
    }

    @Test
    fun theSchoolsSheetsButtonsSayWhatTheyDoAndTheSubscribeListHasRoomForItsRows() {
        openMediaSide()
        tap(R.id.avatar_view)
        assertTrue(settleUntil { sheet()?.findViewById<View>(R.id.subscribe_schools_button) != null })
        // The subscribe button's label must be the subscribe-to-schools string.
        val subscribe = sheet()!!.findViewById<android.widget.TextView>(R.id.subscribe_schools_button)
        assertEquals(activity.getString(R.string.subscribe_to_schools), subscribe.text.toString())
        subscribe.performClick()
        // As the sheet lays itself out (no layout by hand), the subscribe list shows its rows.
        assertTrue(settleUntil { (sheet()!!.findViewById<RecyclerView>(R.id.rv_subscribe_schools).childCount) > 0 })
        // After the switch to the subscribe view, the button's label must be Done.
        assertEquals(activity.getString(R.string.done), sheet()!!.findViewById<android.widget.TextView>(R.id.btn_done).text.toString())
    }

    @Test
    fun aFailedLoadOfTheStartUpDataShowsItsMessage() {
        // The subscriptions cannot be read: the server answers them with an error.
        server.store.add("subscriptions", com.google.gson.JsonNull.INSTANCE)
        // JsonNull is stored under subscriptions; per the comment above, the server answers them
        // with an error.
        storeSession()
        launch()
        // The failure does not stop the start: the class stream still opens, and the message
        // appears only once the switch is tapped.
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.sideMenu)
        val message = activity.getString(R.string.error_splashscreen)
        assertTrue(settleUntil { message in texts(activity.window.decorView) })
    }

    /** The row of the sheet's list [list] that shows [name]. */
    fun sheetRow(list: Int, name: String): View = sheet()!!.findViewById<RecyclerView>(list).let { rv ->
        liveRows(rv).first { name in texts(it) }
    }

    /** In the sheet's subscribe list, ticks the school [name], then saves with Done. */
    fun tickAndSave(name: String) {
        // Each call reopens the subscribe view, so calling it twice for one school ticks it and
        // then unticks it.
        sheet()!!.findViewById<View>(R.id.subscribe_schools_button).performClick()
        // Waits until the school's row is bound before sheetRow looks it up, since sheetRow throws
        // when no live row matches.
        assertTrue(settleUntil { name in sheetRows(R.id.rv_subscribe_schools) })
        // The click goes to the row's check box itself, which toggles the school's tick.
        sheetRow(R.id.rv_subscribe_schools, name).findViewById<View>(R.id.check_box).performClick()
        sheet()!!.findViewById<View>(R.id.btn_done).performClick()
    }

    /**
     * && short-circuits, so a school not listed gives false instead of letting sheetRow throw;
     * when listed, the favourite icon must be VISIBLE.
     */
    fun isFavourite(name: String): Boolean = name in sheetRows(R.id.rv_schools) &&
        sheetRow(R.id.rv_schools, name).findViewById<View>(R.id.iv_fav_org).visibility == View.VISIBLE

    @Test
    fun aSchoolTickedInTheSheetBecomesAFavouriteAndTickedAgainStopsBeingOne() {
        openMediaSide()
        tap(R.id.avatar_view)
        assertTrue(settleUntil { "Lincoln Elementary" in sheetRows(R.id.rv_schools) })
        // A school starts as a non-favourite; a tick and Done make it one, and the district stays
        // a non-favourite.
        assertTrue(!isFavourite("Lincoln Elementary"))
        tickAndSave("Lincoln Elementary")
        assertTrue(settleUntil { isFavourite("Lincoln Elementary") })
        assertTrue(!isFavourite("Branelor District"))
        // The second tick and Done remove the favourite while the school stays listed.
        tickAndSave("Lincoln Elementary")
        assertTrue(settleUntil { "Lincoln Elementary" in sheetRows(R.id.rv_schools) && !isFavourite("Lincoln Elementary") })
    }

    @Test
    fun theSectionsMenuListsTheFavouriteSchoolsAndTheSwitchEverySchoolEachOpeningItsSections() {
        openMediaSide()
        tap(R.id.avatar_view)
        assertTrue(settleUntil { "Lincoln Elementary" in sheetRows(R.id.rv_schools) })
        tickAndSave("Lincoln Elementary")
        assertTrue(settleUntil { isFavourite("Lincoln Elementary") })
        // Cancel closes the sheet so the bottom menu entry can be reached.
        tapInSheet("Cancel")
        assertTrue(settleUntil { sheet() == null })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.organization_recycler_view) })
        // "My organizations" lists the favourite; tapped, it opens on its own section.
        row(R.id.organization_recycler_view, "Lincoln Elementary").performClick()
        assertTrue(settleUntil { destination == R.id.homeFragment && "Lincoln Elementary" in texts(activity.window.decorView) })
        // The switch lists every school of the district: the district opens again from it, with its sections.
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.cl_select_class_wrapper) })
        // The school row opens the selector listing every school of the district.
        tap(R.id.cl_select_class_wrapper)
        row(R.id.rv_media_menu_organization_selector, "Branelor District").performClick()
        assertTrue(settleUntil { destination == R.id.homeFragment && "Branelor District" in texts(activity.window.decorView) })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.sections_menu_recycler_view) })
        // Looking up News shows the district's sections are listed again.
        row(R.id.sections_menu_recycler_view, "News")
    }

    /** Taps the sheet's button that shows [label]. */
    fun tapInSheet(label: String) = cells(sheet()!!).single { it.isShown && it.text.toString() == label }.performClick()

    @Test
    fun theSchoolsSheetListsTheDistrictsSchoolsAndTheSchoolsToSubscribeToAndItsBackKeepsTheTicksAndCancelCloses() {
        openMediaSide()
        tap(R.id.avatar_view)
        assertTrue(settleUntil { "Lincoln Elementary" in sheetRows(R.id.rv_schools) })
        sheet()!!.findViewById<View>(R.id.subscribe_schools_button).performClick()
        // containsAll ignores order and extra rows; only the presence of both names matters.
        assertTrue(settleUntil { sheetRows(R.id.rv_subscribe_schools).containsAll(listOf("Branelor District", "Lincoln Elementary")) })
        // Only the district's (the app's parent organization's) schools: not another district's.
        assertTrue("Harbor Valley Academy" !in sheetRows(R.id.rv_subscribe_schools))
        // The subscribe list's Back goes back to the list, keeping the ticks for the next Done; the list's Cancel closes the sheet.
        sheetRow(R.id.rv_subscribe_schools, "Lincoln Elementary").findViewById<View>(R.id.check_box).performClick()
        // Back leaves the subscribe view for the school list (school_elements) without closing the
        // sheet.
        tapInSheet("Back")
        assertTrue(settleUntil { sheet()!!.findViewById<View>(R.id.school_elements).isShown })
        sheet()!!.findViewById<View>(R.id.subscribe_schools_button).performClick()
        // The tick made before Back is still set when the subscribe view is opened again.
        assertTrue(settleUntil { "Lincoln Elementary" in sheetRows(R.id.rv_subscribe_schools) && sheetRow(R.id.rv_subscribe_schools, "Lincoln Elementary").findViewById<android.widget.CheckBox>(R.id.check_box).isChecked })
        tapInSheet("Back")
        assertTrue(settleUntil { sheet()!!.findViewById<View>(R.id.school_elements).isShown })
        // Cancel from the school list closes the whole sheet.
        tapInSheet("Cancel")
        assertTrue(settleUntil { sheet() == null })
    }

    @Test
    fun theSchoolsSheetsSearchListsTheSchoolsWhoseNameMatches() {
        openMediaSide()
        tap(R.id.avatar_view)
        assertTrue(settleUntil { "Lincoln Elementary" in sheetRows(R.id.rv_schools) })
        // Setting the search text is enough to filter; "linc" matches "Lincoln Elementary", and
        // the list must hold exactly that one name.
        sheet()!!.findViewById<android.widget.EditText>(R.id.search_edit_text).setText("linc")
        assertTrue(settleUntil { sheetRows(R.id.rv_schools) == listOf("Lincoln Elementary") })
        // In the subscribe view the search narrows the schools to subscribe to, under the view's own title.
        sheet()!!.findViewById<View>(R.id.subscribe_schools_button).performClick()
        sheet()!!.findViewById<android.widget.EditText>(R.id.search_edit_text).setText("branel")
        // In the subscribe view the same search box filters the schools to subscribe to.
        assertTrue(settleUntil { sheetRows(R.id.rv_subscribe_schools).let { "Branelor District" in it && "Lincoln Elementary" !in it } })
        // The subscribe view keeps its own title while searching.
        assertEquals(activity.getString(R.string.subscribe_to_schools), sheet()!!.findViewById<TextView>(R.id.subscribe_schools_title).text.toString())
    }

    @Test
    fun theSectionsMenusCalendarOpensTheEventsAndHomeOpensTheHomeSection() {
        openMediaSide()
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.calendar_button) })
        tap(R.id.calendar_button)
        assertTrue(settleUntil { destination == R.id.eventsFragment })
        // Calendar with the events open closes the menu on them.
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.calendar_button) })
        // Calendar pressed while the events are already open closes the menu back onto the events.
        tap(R.id.calendar_button)
        assertTrue(settleUntil { destination == R.id.eventsFragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.home_button) })
        // Home from the menu goes back to the home section.
        tap(R.id.home_button)
        assertTrue(settleUntil { destination == R.id.homeFragment })
    }

    @Test
    fun theMenuEntryClosesTheSectionsMenuWhenItIsOpen() {
        openMediaSide()
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment })
        // A second tap on the bottom menu entry closes the sections menu back to the home.
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.homeFragment })
    }

    @Test
    fun theBottomMenuHidesOnTheLoginAndShowsOnceSignedIn() {
        // No session is stored yet, so the login shows and the bottom menu and its divider are
        // hidden.
        launch()
        assertTrue(settleUntil { destination == R.id.loginFragment && !view<View>(R.id.bottomMenuContainer).isShown && !view<View>(R.id.bottomNavigationDivider).isShown })
        storeSession()
        // A second launch after storing the session starts signed in, where both are shown.
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment && view<View>(R.id.bottomMenuContainer).isShown && view<View>(R.id.bottomNavigationDivider).isShown })
    }

    @Test
    fun aSchoolsPushOpensTheSchoolsNotificationsOnTheMediaSide() {
        storeSession()
        // The push is an extra on the launch intent, carrying an organization id.
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!.putExtra("secondary_organization_id", "966")
        // The activity is built here rather than through launch so the extra reaches it.
        activity = org.robolectric.Robolectric.buildActivity(com.branelor.app.main.activity.MainActivity::class.java, intent).setup().get()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.sideMenu)
        // After the push, the switch opens that school's notifications instead of the media home.
        assertTrue(settleUntil { destination == R.id.notificationsFragment })
    }

    @Test
    fun backOnTheRoomsSideTheFirstTimeThePushGroupsSheetOffersTheDistrictsGroups() {
        openMediaSide()
        tap(R.id.sideMenu)
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        assertTrue(settleUntil {
            // The push groups sheet is a SelectionBottomSheetDialog of the activity; its list is
            // measured and laid out in a fixed box before its texts are read, as in sheetRows.
            activity.supportFragmentManager.fragments.filterIsInstance<com.branelor.selectionbottomdialog.SelectionBottomSheetDialog<*>>().firstOrNull()
                ?.dialog?.window?.decorView?.let { root -> root.findViewById<RecyclerView>(R.id.rv_list)?.let { rv -> rv.measure(0, 0); rv.layout(0, 0, 1000, 4000) }; texts(root) }
                .orEmpty().containsAll(listOf(activity.getString(R.string.push_notifications_get), "District alerts"))
        })
        // Only the groups of the district's schools.
        assertTrue("Harbor Valley parents" !in texts(activity.supportFragmentManager.fragments.filterIsInstance<com.branelor.selectionbottomdialog.SelectionBottomSheetDialog<*>>().first().dialog!!.window!!.decorView))
    }

    /** Every fragment shown, those of the nav host and of the screens included. */
    fun allFragments(fm: androidx.fragment.app.FragmentManager = activity.supportFragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    @Test
    fun theSettingsFirstOpenShowsTheConfigureInstructionsAndGotItKeepsThemSeen() {
        openMediaSide()
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.app_settings_menu_button) })
        tap(R.id.app_settings_menu_button)
        var dialog: com.branelor.core.ui.InstructionDialog? = null
        assertTrue(settleUntil {
            // Takes the first instruction dialog whose view exists; the var is set inside the wait
            // so the found dialog can be used after it.
            dialog = allFragments().filterIsInstance<com.branelor.core.ui.InstructionDialog>().firstOrNull { it.view != null }
            dialog?.view?.let { texts(it) }.orEmpty().containsAll(listOf(activity.getString(R.string.configure_settings), "Got it"))
        })
        // The primary button is the Got it button checked among the dialog's texts.
        dialog!!.requireView().findViewById<View>(R.id.primary_button).performClick()
        val settings = allFragments().filterIsInstance<com.branelor.media.settings.ui.SettingsFragment>().single()
        // Got it sets the configure_settings_seen preference, checked through the one settings
        // fragment shown.
        assertTrue(settleUntil { settings.settingsViewModel.preferences.sharedPreferences.getBoolean("configure_settings_seen", false) })
    }

    @Test
    fun theSectionsMenusSchoolRowTogglesTheOrganizationsSelectorAndGroupsOpensTheSchoolsSheet() {
        openMediaSide()
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.cl_select_class_wrapper) })
        tap(R.id.cl_select_class_wrapper)
        // The first tap on the school row checks the switch and shows the organization selector;
        // the second unchecks it and hides the selector (GONE).
        assertTrue(view<android.widget.CompoundButton>(R.id.switch_organizations).isChecked && view<View>(R.id.rv_media_menu_organization_selector).visibility == View.VISIBLE)
        tap(R.id.cl_select_class_wrapper)
        assertTrue(!view<android.widget.CompoundButton>(R.id.switch_organizations).isChecked && view<View>(R.id.rv_media_menu_organization_selector).visibility == View.GONE)
        // A finger on the switch itself: the row takes the click.
        activity.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 2400) }
        // The decor view was measured and laid out at 1080 by 2400 just above, so the location
        // that touch reads is real; a touch on the switch must still toggle it through the row.
        touch(view(R.id.switch_organizations))
        assertTrue(settleUntil { view<android.widget.CompoundButton>(R.id.switch_organizations).isChecked && view<View>(R.id.rv_media_menu_organization_selector).visibility == View.VISIBLE })
        tap(R.id.groups_button)
        // Groups opens the schools sheet, shown once the district's schools are listed in it.
        assertTrue(settleUntil { "Lincoln Elementary" in sheetRows(R.id.rv_schools) })
    }

    @Test
    fun backFromTheClassMenuReturnsToTheClassStream() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment })
        // Back from the class menu returns to the class stream.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
    }

    @Test
    fun afterARefusalTheMissingNotificationsHintExplainsThePermissionInItsDialog() {
        val manager = application.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // Notifications disabled and the rationale flag set for POST_NOTIFICATIONS together make
        // the case that follows a refusal.
        org.robolectric.Shadows.shadowOf(manager).setNotificationsEnabled(false)
        org.robolectric.Shadows.shadowOf(application.packageManager).setShouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS, true)
        openMediaSide()
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.media_menu_fragment && shown(R.id.app_settings_menu_button) })
        tap(R.id.app_settings_menu_button)
        assertTrue(settleUntil { allFragments().any { it is com.branelor.media.settings.ui.SettingsFragment && it.view != null } })
        // The notification card of the one settings fragment opens the notification settings,
        // where the missing-permission card shows.
        allFragments().filterIsInstance<com.branelor.media.settings.ui.SettingsFragment>().single().binding.cardNotifications.performClick()
        assertTrue(settleUntil { shown(R.id.cv_missing_notifications) })
        tap(R.id.cv_missing_notifications)
        assertTrue(settleUntil {
            // The permission dialog must show both the title and the explanation strings.
            allFragments().filterIsInstance<com.branelor.core.ui.PermissionDialog>().firstOrNull()?.view?.let { texts(it) }.orEmpty()
                .containsAll(listOf(activity.getString(R.string.never_miss_updates_text_title), activity.getString(R.string.allow_notifications_text)))
        })
    }

    @Test
    fun theHeaderShowsTheCurrentSchoolsAlias() {
        openMediaSide()
        // The header label shows the current school's alias, here the district's.
        assertTrue(settleUntil { view<View>(R.id.organizationHeader).findViewById<TextView>(R.id.organization_label).text == "District" })
    }

    @Test
    fun aSchoolsPushTappedWhileTheAppRunsOpensItsNotificationsFromTheLoadedSchools() {
        storeSession()
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        // The controller is kept so a second intent can reach the running activity later.
        val controller = org.robolectric.Robolectric.buildActivity(com.branelor.app.main.activity.MainActivity::class.java, intent).setup()
        activity = controller.get()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.sideMenu)
        // Also waits for isLoaded to hold a value, so the schools are loaded before the server is
        // made to fail them.
        assertTrue(settleUntil { destination == R.id.homeFragment && activity.viewModel.isLoaded.value != null })
        // The schools cannot be loaded again: the push's school is taken from those already loaded.
        server.store.add("organizations", com.google.gson.JsonNull.INSTANCE)
        // newIntent delivers the push to the running activity, the path of a push tapped while the
        // app runs.
        controller.newIntent(android.content.Intent(intent).putExtra("secondary_organization_id", "966"))
        assertTrue(settleUntil { destination == R.id.notificationsFragment })
    }

    @Test
    fun inTheClassMenuAWardOpensItsClassesAClassClosesThemAndSettingsOpensTheSettings() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment && shown(R.id.rv_velvo_rio_wards_selector) })
        // Tapping a ward shows its class list.
        row(R.id.rv_velvo_rio_wards_selector, "Sam Rivera").performClick()
        assertTrue(settleUntil { view<View>(R.id.rv_velvo_rio_class_selector).visibility == View.VISIBLE })
        row(R.id.rv_velvo_rio_class_selector, "Math 5").performClick()
        // Choosing a class hides the class list and shows the class in the dropdown title.
        assertTrue(settleUntil { view<View>(R.id.rv_velvo_rio_class_selector).visibility == View.GONE && view<TextView>(R.id.tv_velvo_rio_select_class_dropdown_title).text == "Math 5" })
        tap(R.id.btn_class_settings)
        // The class menu's settings button opens the settings screen.
        assertTrue(settleUntil { destination == R.id.settingsFragment })
    }

    @Test
    fun withNotificationsOffTheSwitchToTheRoomsSideAsksForThemAndOpensTheRoomsSideOnTheAnswer() {
        openMediaSide()
        val manager = application.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // Notifications are disabled only after the media side is open, so the permission request
        // comes from the switch back.
        org.robolectric.Shadows.shadowOf(manager).setNotificationsEnabled(false)
        tap(R.id.sideMenu)
        // Robolectric's activity shadow records the last permission request, which must include
        // POST_NOTIFICATIONS.
        val request = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission
        assertTrue(android.Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
        // Even a denied answer lets the switch go through to the class stream.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        assertTrue(settleUntil { destination == R.id.streams_fragment })
    }
}
