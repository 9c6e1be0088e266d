package com.branelor.bralario.misc

import android.widget.TextView
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test

// The rooms state (wards and classes) of the started, signed-in app.
class RoomsStateTest : AppTest() {

    @Test
    fun theWardAndClassPickedInTheClassMenuAreStillSelectedWhenTheAppStartsAgain() {
        // A second ward, Alex, with a class of its own; Sam (who sorts last) is the one selected at first.
        server.where("users", "email" to "parent@example.com").single().getAsJsonArray("wards").add(JsonObject().apply {
            addProperty("userId", "u-student-2"); addProperty("firstName", "Alex"); addProperty("lastName", "Rivera"); addProperty("email", "alex@example.com")
        })
        server.collection("classes").add(server.where("classes", "id" to "c-1").single().deepCopy().apply {
            addProperty("id", "c-2"); addProperty("ward_id", "u-student-2"); addProperty("name", "Science 3")
        })
        storeSession()
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment })
        row(R.id.rv_velvo_rio_wards_selector, "Alex").performClick()
        row(R.id.rv_velvo_rio_class_selector, "Science 3").performClick()
        assertTrue(settleUntil { activity.findViewById<TextView>(R.id.tv_velvo_rio_select_class_dropdown_title)?.text == "Science 3" })
        // Started again: the sign-in sequence selects the remembered ward and class.
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        activity.navController.navigate(R.id.classInfoFragment)
        assertTrue(settleUntil { activity.findViewById<TextView>(R.id.tv_class_info_title)?.text == "Alex Rivera | Science 3" })
    }
}
