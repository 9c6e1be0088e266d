/*
 * Robolectric tests of the class info screen, each run against the stub server's data. Tests
 * change that data first, through server.where and server.collection, and then open the screen.
 * They then poll with settleUntil until the views show the expected state. The description is
 * checked through the HTML its web view was last given, Base64-decoded from the shadow's
 * lastLoadData.
 */
package com.branelor.bralario.forms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.Locale
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.util.Base64
import com.branelor.rooms.classinfo.ui.ClassInfoFragment

// Class info of the selected class, opened from the started, signed-in app.
class ClassInfoTest : AppTest() {

    /**
     * Depth-first, in child order: every TextView's text under root, with other leaf views giving
     * nothing.
     */
    private fun texts(root: View): List<String> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else listOfNotNull((root as? TextView)?.text?.toString())

    /**
     * Looks one level down, at the child fragments of each activity-level fragment; it is null
     * until the screen is attached.
     */
    private val fragment: ClassInfoFragment?
        get() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ClassInfoFragment>().lastOrNull()

    /** The HTML page the description's web view was given, while the web view shows. */
    private fun shownDescription(): String? = fragment?.binding?.webView?.takeIf { it.isShown }
        ?.let { shadowOf(it).lastLoadData?.data }?.let { String(Base64.decode(it, Base64.DEFAULT)) }

    private fun openClassInfo() = openClassTab("Class Info", R.id.classInfoFragment)

    @Test
    fun classInfoShowsTheDescriptionAndTheClassTeachers() {
        // Only the stored c-1 row's description is replaced, so the rest of the class info stays
        // at its defaults.
        server.where("class_info", "id" to "c-1").single().addProperty("description", "<p>Fractions, <b>decimals</b> and geometry.</p>")
        openClassInfo()
        // findViewById is null before the list is laid out, and null compared to true counts as
        // not there yet, so polling goes on.
        assertTrue(settleUntil { activity.findViewById<View>(R.id.rv_teachers)?.let { "John Smith" in texts(it) } == true })
        // The page wraps the description as "<body> " + description + " </body>", markup kept as
        // given.
        assertTrue(settleUntil { shownDescription()?.contains("<body> <p>Fractions, <b>decimals</b> and geometry.</p> </body>") == true })
        // The progress bar is hidden once both the info and the teachers have arrived.
        assertEquals(View.GONE, fragment!!.binding.progressBar.visibility)
        // In English no translation is offered.
        assertEquals(View.GONE, view<View>(R.id.ivTranslatedByGoogle).visibility)
    }

    @Test
    fun aWardPickedInTheClassMenuWithoutAClassLeavesTheClassInfoOfTheSelectedWardAndClass() {
        // A second ward, Robin, in Art 2 only.
        server.where("users", "email" to "parent@example.com").single().getAsJsonArray("wards").add(com.google.gson.JsonObject().apply {
            addProperty("userId", "u-student-2"); addProperty("firstName", "Robin"); addProperty("lastName", "Rivera"); addProperty("email", "robin@example.com")
        })
        // deepCopy leaves the c-1 row untouched; the copy becomes class c-3 of the second ward.
        server.collection("classes").add(server.where("classes", "id" to "c-1").single().deepCopy().apply {
            addProperty("id", "c-3"); addProperty("ward_id", "u-student-2"); addProperty("name", "Art 2")
        })
        // The session is stored before launch, after the data changes, so the app starts signed in
        // and reads them.
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        // Sam (Math 5) is selected at first; Robin is picked, no class of his: the class info is
        // still of Sam's class, under Sam's name.
        assertTrue(settleUntil { activity.findViewById<TextView>(R.id.tv_velvo_rio_select_class_dropdown_title)?.text == "Math 5" })
        row(R.id.rv_velvo_rio_wards_selector, "Robin").performClick()
        // Art 2 is only looked up, not clicked, so no class is picked for Robin.
        row(R.id.rv_velvo_rio_class_selector, "Art 2")
        row(R.id.rv_velvo_rio_class_feature_selector, activity.getString(R.string.class_info)).performClick()
        assertTrue(settleUntil { destination == R.id.classInfoFragment })
        // The header is ward name and class name joined by " | ".
        assertTrue(settleUntil { fragment?.binding?.classInfoText?.text?.toString() == "Sam Rivera | Math 5" })
    }

    @Test
    fun outsideEnglishTheTranslateIconShows() {
        // The default is saved and restored in finally, so later tests in the same process keep
        // their locale even if this one fails.
        val default = Locale.getDefault()
        Locale.setDefault(Locale("es"))
        try {
            openClassInfo()
            assertTrue(settleUntil { activity.findViewById<View>(R.id.ivTranslatedByGoogle)?.visibility == View.VISIBLE })
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun whileNeitherTheInfoNorTheTeachersOfTheClassHaveArrivedTheProgressShows() {
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment })
        // The server no longer knows the selected class: neither its info nor its teachers load.
        server.collection("classes").removeAll { it.asJsonObject.get("id").asString == "c-1" }
        server.collection("class_info").removeAll { it.asJsonObject.get("id").asString == "c-1" }
        row(R.id.rv_velvo_rio_class_feature_selector, "Class Info").performClick()
        assertTrue(settleUntil { destination == R.id.classInfoFragment })
        assertTrue(settleUntil { fragment?.binding?.progressBar?.isShown == true })
        // The class section shows, without a description.
        assertTrue(view<View>(R.id.tv_class_info_title).isShown)
        // Without arrived info the web view stays GONE rather than showing an empty page.
        assertEquals(View.GONE, fragment!!.binding.webView.visibility)
    }

    @Test
    fun theDescriptionShowsAlsoWhenTheClassHasNoTeachers() {
        // Every teacher is removed, so the teachers list arrives empty.
        server.collection("teachers").removeAll { true }
        openClassInfo()
        assertTrue(settleUntil { shownDescription()?.contains("Fractions, decimals and geometry.") == true })
    }
}
