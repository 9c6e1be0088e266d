/*
 * Stand-in for Android's service binding under Robolectric: Robolectric answers bindService with no
 * binder, where Android creates the declared service and hands over what its onBind returns. This
 * does that for the services the app binds to (Firebase Sessions' lifecycle service), so their
 * clients talk to the real service. The start command and the tests call it before the activity;
 * a client that bound already while the application started gets the service's binder then.
 */
package stubs.host

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object BoundServices {

    private val bound = listOf("com.google.firebase.sessions.SessionLifecycleService")

    fun install(application: Application) = bound.forEach { name ->
        val component = ComponentName(application, name)
        val early = shadowOf(application).boundServiceConnections.filter { it.javaClass.name.startsWith(name.substringBeforeLast('.')) }
        val intent = Intent().setComponent(component)
        val binder = Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create().get().onBind(intent)
        shadowOf(application).setComponentNameAndServiceForBindService(component, binder)
        shadowOf(Looper.getMainLooper()).idle()
        early.forEach { it.onServiceConnected(component, binder) }
    }
}
