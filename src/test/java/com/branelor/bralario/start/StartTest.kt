/*
 * Drives the app's launch in three session states: none, a stored session whose refresh token must
 * be replaced, and a stored token the server refuses, which ends on the login with the token
 * emptied.
 */
package com.branelor.bralario.start

import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The app's start through its manifest: BlackHatApplication, the DI, MainActivity and its first screen.
class StartTest : AppTest() {

    @Test
    fun loggedOutTheFirstScreenIsTheLogin() {
        launch()
        assertEquals(R.id.loginFragment, destination)
    }

    @Test
    fun aStoredSessionIsRefreshedAndOpensTheFirstSection() {
        storeSession()
        // The token read before launch is compared afterwards, so the test shows that refreshing
        // stored a new one.
        val stored = app.flags.EncryptedSettings(application).getString("refresh_token", null)
        launch()
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        assertNotEquals(stored, app.flags.EncryptedSettings(application).getString("refresh_token", null))
    }

    @Test
    fun aRefusedRefreshLandsOnTheLogin() {
        app.flags.EncryptedSettings(application).putString(name = "refresh_token", value = "spent")
        launch()
        // Settles a fixed number of rounds so the refused refresh has run before the screen and
        // token are checked.
        settle(40)
        assertEquals(R.id.loginFragment, destination)
        // A refused refresh leaves the stored token as the empty string, neither null nor "spent".
        assertEquals("", app.flags.EncryptedSettings(application).getString("refresh_token", null))
    }
}
