package com.branelor.bralario.start

import android.app.Activity
import android.app.DownloadManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.branelor.bralario.AppTest
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.host.StubbedApplication
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (README): boots the app through its manifest in Robolectric, on the backend
 * stand-in (StubbedApplication: the stub server, the host settings pointing at it), launches the launcher activity and prints its screen,
 * then takes commands from standard input or a file (README lists them). Its name has no Test suffix, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = StubbedApplication::class)
class AppLauncher {

    private lateinit var controller: ActivityController<out Activity>
    private val activity get() = controller.get()
    private var toasts = 0
    private var snackbar: String? = null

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
            val words = line.trim().split(Regex("\\s+"))
            val rest = words.drop(1).joinToString(" ")
            println("> ${line.trim()}")
            when (words[0]) {
                "show" -> show()
                "tap" -> tap(rest)
                "type" -> type(words.drop(1))
                "back" -> (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                "pull" -> pull(rest)
                "swipe" -> swipe(words.getOrElse(1) { "" }, words.drop(2).joinToString(" "))
                "grant" -> grant(words.drop(1))
                "download" -> download(if (words.getOrNull(1) == "failed") DownloadManager.STATUS_FAILED else DownloadManager.STATUS_SUCCESSFUL)
                "quit" -> break
                "" -> continue
                else -> println(COMMANDS)
            }
            settle()
            if (words[0] != "show") show()
        }
        (application as StubbedApplication).server.shutdown()
    }

    /**
     * Lets the main looper and the app's background work (server calls) run until the screen is
     * quiet; the clock moves on as it does (a tenth of a second a round), so delayed and debounced
     * work runs.
     */
    private fun settle(rounds: Int = 20) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
        windows().flatMap { views(it) }.firstOrNull { idName(it) == "snackbar_text" }?.let { (it as TextView).text.toString().takeIf { t -> t.isNotBlank() }?.let { t -> snackbar = t } }
        shadowOf(application()).nextStartedActivity?.let {
            val component = it.component ?: it.resolveActivity(application().packageManager)
            if (component?.packageName == application().packageName) {
                controller = Robolectric.buildActivity(Class.forName(component.className).asSubclass(Activity::class.java), it).setup()
            } else if (it.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                println("the app asks for: ${it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.joinToString()} (grant <permission>)")
            } else println("the app hands over to another app: ${it.action} ${it.data ?: it.extras?.keySet()?.joinToString() ?: ""}")
        }
    }

    private fun application() = RuntimeEnvironment.getApplication()

    /** The root views of the windows on screen, bottom to top: the activity, then its dialogs and sheets. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return synchronized(roots) { roots.toList() }.filter { it.isShown }
    }

    private fun visible(view: View): Boolean = view.isShown && view.width >= 0

    private fun views(root: View): Sequence<View> = sequence {
        if (!visible(root)) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun idName(view: View) = if (view.id == View.NO_ID || view.id < 0x01000000) null else
        runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun text(view: View) = (view as? TextView)?.text?.toString()

    /** The views named by id, text, content description or hint (else those whose text contains it), topmost window first. */
    private fun named(key: String): List<View> {
        if (key.isEmpty()) return emptyList()
        val all = windows().reversed().flatMap { views(it).toList() }
        return listOf<(View) -> Boolean>(
            { idName(it) == key.removePrefix("#") }, { text(it) == key }, { it.contentDescription?.toString() == key },
            { (it as? TextView)?.hint?.toString() == key }, { text(it)?.contains(key, ignoreCase = true) == true }
        ).map { test -> all.filter(test) }.firstOrNull { it.isNotEmpty() }.orEmpty()
    }

    private fun find(key: String): View? = named(key).firstOrNull()

    /** The view that a finger on [view] touches: its nearest clickable ancestor, or its item in an adapter view. */
    private fun touched(view: View): View? = generateSequence(view) { it.parent as? View }
        .firstOrNull { it.isClickable || it.parent is AdapterView<*> }

    /** As a finger: of the views so named, the first that something under it takes the click, unless disabled. */
    private fun tap(key: String) {
        val views = named(key)
        val view = views.firstOrNull { touched(it) != null } ?: return println(if (views.isEmpty()) "no view $key" else "nothing to tap at ${describe(views[0])}")
        val target = touched(view)!!
        val parent = target.parent
        when {
            !target.isEnabled -> println("disabled: ${describe(target)}")
            parent is AdapterView<*> && !target.isClickable -> parent.getPositionForView(target).let { parent.performItemClick(target, it, parent.getItemIdAtPosition(it)) }
            else -> target.performClick()
        }
    }

    /** type <field> <text>: the field named by its first words (id, hint, or a label in the field's row). */
    private fun type(words: List<String>) {
        for (n in words.size - 1 downTo 1) {
            val named = find(words.take(n).joinToString(" ")) ?: continue
            val field = named as? EditText ?: generateSequence(named) { it.parent as? View }
                .firstNotNullOfOrNull { row -> views(row).firstOrNull { it is EditText } } as? EditText ?: continue
            field.requestFocus()
            field.setText(words.drop(n).joinToString(" "))
            return
        }
        println("no text field ${words.firstOrNull().orEmpty()}")
    }

    /** pull [name]: pulls the (named or first) pull-to-refresh list down, which refreshes it. */
    private fun pull(name: String) {
        val layout = (if (name.isEmpty()) null else find(name))?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it is SwipeRefreshLayout } }
            ?: windows().reversed().flatMap { views(it).toList() }.firstOrNull { it is SwipeRefreshLayout && it.isEnabled }
        if (layout !is SwipeRefreshLayout || !layout.isEnabled) return println("nothing to pull here")
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as? SwipeRefreshLayout.OnRefreshListener)?.onRefresh()
    }

    /** swipe left|right|up|down [name]: turns the page of a pager, or scrolls a list a screen on. */
    private fun swipe(direction: String, name: String) {
        val step = when (direction) { "left", "up" -> 1; "right", "down" -> -1; else -> return println(COMMANDS) }
        val candidates = (if (name.isEmpty()) windows().reversed().flatMap { views(it).toList() }
            else listOfNotNull(find(name)).flatMap { v -> generateSequence(v) { it.parent as? View }.toList() })
        val horizontal = direction == "left" || direction == "right"
        val target = candidates.firstOrNull {
            if (horizontal) it is ViewPager || it is ViewPager2 || (it is RecyclerView && it.canScrollHorizontally(step))
            else (it is RecyclerView || it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView) && it.canScrollVertically(step)
        } ?: return println("nothing to swipe $direction here")
        when (target) {
            is ViewPager -> target.currentItem += step
            is ViewPager2 -> target.currentItem += step
            else -> if (horizontal) target.scrollBy(step * target.width, 0) else target.scrollBy(0, step * target.height)
        }
    }

    /** grant <permission...>: the user allows the permissions (READ_CONTACTS or android.permission.READ_CONTACTS), answering a pending request. */
    private fun grant(names: List<String>) {
        val permissions = names.map { if ('.' in it) it else "android.permission.$it" }
        shadowOf(application()).grantPermissions(*permissions.toTypedArray())
        val request = shadowOf(activity).lastRequestedPermission ?: return
        val results = request.requestedPermissions.map { if (application().checkSelfPermission(it) == 0) 0 else -1 }.toIntArray()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    /** download [failed]: the download manager finishes the app's latest download, as the job tests finish it. */
    private fun download(status: Int) {
        val downloads = shadowOf(application().getSystemService(DownloadManager::class.java))
        val id = (0L..downloads.requestCount + 20L).lastOrNull { downloads.getRequest(it) != null } ?: return println("no download")
        AppTest.finishDownload(application(), id, status)
    }

    private fun describe(view: View) = view.javaClass.simpleName + (idName(view)?.let { " #$it" } ?: "") + (text(view)?.let { " \"$it\"" } ?: "")

    private fun show() {
        println("== ${activity.javaClass.simpleName}" + if (activity.isFinishing) " (finishing: the app has closed)" else "")
        fun depth(view: View): Int = generateSequence(view.parent) { it.parent }.takeWhile { it is View }.count()
        windows().forEachIndexed { i, root ->
            if (i > 0) println("== on top: ${root.javaClass.simpleName}")
            views(root).forEach { view ->
                val id = idName(view)
                val text = text(view)?.takeIf { it.isNotBlank() } ?: view.contentDescription?.toString()
                    ?: (view as? TextView)?.hint?.let { "[$it]" }
                if (id != null || text != null) {
                    println("  ".repeat(depth(view)) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") +
                        (if (!view.isEnabled) " (disabled)" else ""))
                }
            }
        }
        if (ShadowToast.shownToastCount() > toasts) println("== toast: \"${ShadowToast.getTextOfLatestToast()}\"")
        toasts = ShadowToast.shownToastCount()
        snackbar?.let { println("== snackbar: \"$it\"") }
        snackbar = null
    }

    companion object {
        const val COMMANDS = "commands: show, tap <name>, type <name> <text>, back, pull [name], swipe left|right|up|down [name], " +
            "grant <permission>, download [failed], quit (a name: id, text, content description or hint)"

        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("launcher.commands", args.firstOrNull().orEmpty())
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
