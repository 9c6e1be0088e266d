package com.branelor.bralario.misc

import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

// The rooms state (wards and classes) of the started, signed-in app.
class RoomsStateTest : AppTest() {

    /** Launches the app as [launch] does, keeping the activity's controller so the activity can be closed. */
    private fun launchClosable(): ActivityController<MainActivity> {
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { activity = it.get(); settle() }
    }

    @Test
    fun theWardAndClassPickedInTheClassMenuAreStillSelectedWhenTheAppStartsAgain() {
        // Two more wards: Jamie, with two classes, between Alex and Sam. Sam (who sorts last) is the
        // one selected at first; Alex (first) is where the sign-in sequence falls back to.
        fun ward(id: String, name: String) = JsonObject().apply {
            addProperty("userId", id); addProperty("firstName", name); addProperty("lastName", "Rivera"); addProperty("email", "$id@example.com")
        }
        server.where("users", "email" to "parent@example.com").single().getAsJsonArray("wards").apply { add(ward("u-student-2", "Alex")); add(ward("u-student-3", "Jamie")) }
        fun room(id: String, name: String) = server.where("classes", "id" to "c-1").single().deepCopy().apply {
            addProperty("id", id); addProperty("ward_id", "u-student-3"); addProperty("name", name)
        }
        server.collection("classes").apply { add(room("c-3", "Art 2")); add(room("c-4", "Science 3")) }
        storeSession()
        val first = launchClosable()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment })
        // Alex has no class: where the classes would be, the menu says so.
        row(R.id.rv_velvo_rio_wards_selector, "Alex").performClick()
        assertTrue(settleUntil { activity.findViewById<TextView>(R.id.tv_velvo_rio_empty_classes).let { it.isShown && it.text == activity.getString(R.string.you_dont_have_access_to_any_class) } })
        row(R.id.rv_velvo_rio_wards_selector, "Jamie").performClick()
        row(R.id.rv_velvo_rio_class_selector, "Science 3").performClick()
        assertTrue(settleUntil { activity.findViewById<TextView>(R.id.tv_velvo_rio_select_class_dropdown_title)?.text == "Science 3" })
        // Closed and started again: the sign-in sequence selects the remembered ward and class.
        first.pause().stop().destroy()
        openClassTab("Class Info", R.id.classInfoFragment)
        assertTrue(settleUntil { activity.findViewById<TextView>(R.id.tv_class_info_title)?.text == "Jamie Rivera | Science 3" })
    }
}
