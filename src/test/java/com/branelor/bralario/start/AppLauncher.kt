package com.branelor.bralario.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.host.StubbedApplication
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command (README): boots the app through its manifest in Robolectric, on the backend
 * stand-in (StubbedApplication: the stub server, the host settings pointing at it), launches the launcher activity and prints its screen,
 * then takes commands from standard input or a file: show, tap <id or text>, type <id> <text>,
 * back, quit. Its name has no Test suffix, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = StubbedApplication::class)
class AppLauncher {

    private lateinit var controller: ActivityController<out Activity>
    private val activity get() = controller.get()

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("the manifest names no launcher activity")
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(activityClass, intent).setup()
        settle()
        show()
        val input = System.getProperty("launcher.commands")?.takeIf { it.isNotBlank() }?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        for (line in input.lineSequence()) {
            val words = line.trim().split(' ', limit = 3)
            println("> ${line.trim()}")
            when (words[0]) {
                "show" -> show()
                // As a touch does: the view, or else the nearest clickable view around it, takes the click.
                "tap" -> find(words.drop(1).joinToString(" "))?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }?.performClick() ?: println("no view ${words.getOrNull(1)}")
                "type" -> (find(words.getOrElse(1) { "" }) as? EditText)?.setText(words.getOrElse(2) { "" }) ?: println("no text field ${words.getOrNull(1)}")
                "back" -> (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                "quit" -> break
                "" -> continue
                else -> println("commands: show, tap <id or text>, type <id> <text>, back, quit")
            }
            settle()
            if (words[0] != "show") show()
        }
        (application as StubbedApplication).server.shutdown()
    }

    /** Lets the main looper and the app's background work (server calls) run until the screen is quiet. */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
        shadowOf(application()).nextStartedActivity?.let {
            controller = Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup()
        }
    }

    private fun application() = RuntimeEnvironment.getApplication()

    private fun visible(view: View): Boolean = view.isShown && view.width >= 0

    private fun views(root: View = activity.window.decorView): Sequence<View> = sequence {
        if (!visible(root)) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun idName(view: View) = if (view.id == View.NO_ID) null else
        runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun find(key: String): View? = views().firstOrNull { idName(it) == key }
        ?: views().firstOrNull { it is TextView && it.text.toString() == key }
        ?: views().firstOrNull { it.contentDescription?.toString() == key }

    private fun show() {
        println("== ${activity.javaClass.simpleName}")
        fun depth(view: View): Int = generateSequence(view.parent) { it.parent }.takeWhile { it is View }.count()
        views().forEach { view ->
            val id = idName(view)
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() } ?: view.contentDescription?.toString()
            if (id != null || text != null) {
                println("  ".repeat(depth(view)) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
            }
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("launcher.commands", args.firstOrNull().orEmpty())
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
