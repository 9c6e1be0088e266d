package com.branelor.bralario.start

import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.webkit.WebView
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadow.api.Shadow
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
        language()
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("the manifest names no launcher activity")
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(activityClass, intent).setup()
        opened += controller
        settle()
        show()
        // The commands' reader is kept in the JVM for the app started again after `restart`.
        val input = System.getProperties().getOrPut(INPUT) { System.getProperty("launcher.commands")?.takeIf { it.isNotBlank() }?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader() } as java.io.BufferedReader
        for (line in input.lineSequence()) {
            val words = line.trim().split(Regex("\\s+"))
            val rest = words.drop(1).joinToString(" ")
            println("> ${line.trim()}")
            when (words[0]) {
                "show" -> show()
                "tap" if tapNotification(rest) -> Unit
                "tap" -> tap(rest)
                "type" -> type(words.drop(1))
                "back" -> (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                "pull" -> pull(rest)
                "swipe" -> swipe(words.getOrElse(1) { "" }, words.drop(2).joinToString(" "))
                "grant" -> grant(words.drop(1))
                "download" -> download(if (words.getOrNull(1) == "failed") DownloadManager.STATUS_FAILED else DownloadManager.STATUS_SUCCESSFUL)
                "push" -> push(rest)
                "as" -> sendAs(words.drop(1))
                "add" -> add(words.drop(1))
                "pick" -> pick(rest)
                "provider" -> provider(rest)
                "network" -> network(rest == "on")
                "restart" -> { restart(); break }
                "quit" -> break
                "" -> continue
                else -> println(COMMANDS)
            }
            settle()
            returnToCaller()
            if (words[0] != "show") show()
        }
        if (System.getProperty(RESTART) == null) (application as StubbedApplication).server.shutdown()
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

    // ---- what the device, other apps and other users do ----

    private fun server() = (application() as StubbedApplication).server

    /** The device language named by the start option start.language (a language tag such as es): its locale and resources. */
    private fun language() {
        val tag = System.getProperty("start.language")?.takeIf { it.isNotBlank() } ?: return
        RuntimeEnvironment.setQualifiers("+$tag")
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag(tag))
    }

    /** push key=value ...: a push arrives through the app's messaging service, as from the messaging host; prints the notification posted. */
    private fun push(line: String) {
        val data = Regex("(\\w+)=('[^']*'|\"[^\"]*\"|\\S+)").findAll(line).associate { m ->
            m.groupValues[1] to m.groupValues[2].let { if (it.length > 1 && it[0] in "'\"" && it.last() == it[0]) it.substring(1, it.length - 1) else it }
        }
        val posted = AppTest.deliverPush(application(), data) ?: return println("no notification posted")
        println("== notification: \"${shadowOf(posted).contentTitle}\" \"${shadowOf(posted).contentText}\" (tap ${shadowOf(posted).contentTitle})")
    }

    /** A tap on the posted notification whose title or text is [name]: the system hands its intent on (a running singleTop activity gets it as a new intent). */
    private fun tapNotification(name: String): Boolean {
        val manager = application().getSystemService(NotificationManager::class.java)
        val posted = manager.activeNotifications.lastOrNull { shadowOf(it.notification).let { n -> n.contentTitle?.toString() == name || n.contentText?.toString() == name } }
            ?: return false
        val pending = posted.notification.contentIntent ?: return true.also { println("the notification opens nothing") }
        if (posted.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(posted.tag, posted.id)
        val intent = shadowOf(pending).savedIntent
        when {
            !pending.isActivity -> pending.send()
            intent.component?.className == activity.javaClass.name && !activity.isFinishing -> controller.newIntent(intent)
            else -> application().startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return true
    }

    /** as <email> <METHOD> <path> [json]: the stub takes the request from the seeded user [email], as from their own device (a chat message is pushed over the socket). */
    private fun sendAs(words: List<String>) {
        if (words.size < 3) return println(COMMANDS)
        val (email, method, path) = words
        val token = runCatching { server().sessionFor(email).get("access_token").asString }.getOrElse { return println("no seeded user $email") }
        val body = expand(words.drop(3).joinToString(" ")).takeIf { it.isNotBlank() }?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(server().url + path.removePrefix("/")).header("Authorization", "Bearer $token").method(method.uppercase(), body).build()
        runCatching { OkHttpClient().newCall(request).execute().use { println("== the stub answered ${it.code}: ${it.body?.string()?.take(300)}") } }
            .onFailure { println("== the request failed: $it") }
    }

    /** A request's or item's JSON: {stub} stands for the stub's root URL, "@<file>" for the Base64 of a file of stubs/test/resources/files. */
    private fun expand(json: String) = Regex("\"@([\\w.-]+)\"").replace(json.replace("{stub}", server().url)) {
        "\"" + java.util.Base64.getEncoder().encodeToString(File("stubs/test/resources/files", it.groupValues[1]).readBytes()) + "\""
    }

    /** add <collection> <json>: the stub holds a new item, as once another user has posted it (a class's stream post, a news article...). */
    private fun add(words: List<String>) {
        val item = runCatching { JsonParser.parseString(expand(words.drop(1).joinToString(" "))).asJsonObject }.getOrNull() ?: return println(COMMANDS)
        server().collection(words[0]).add(item)
    }

    /** The activities started so far with their request codes (Robolectric's record), oldest first; those answered are taken out. */
    @Suppress("UNCHECKED_CAST")
    private fun requests(): MutableList<ShadowActivity.IntentForResult> {
        val thread = RuntimeEnvironment.getActivityThread()
        val shadow = Shadow.extract<ShadowInstrumentation>(thread.javaClass.getMethod("getInstrumentation").invoke(thread))
        return ShadowInstrumentation::class.java.getDeclaredField("startedActivitiesForResults").apply { isAccessible = true }.get(shadow) as MutableList<ShadowActivity.IntentForResult>
    }

    /**
     * pick <file>|none: the other app that the app is waiting for (camera, gallery, file picker, "save as") answers: with a copy of
     * the file of stubs/test/resources/files (for "save as", a new file of that name in target/saved), or cancelled (none).
     */
    private fun pick(name: String) {
        val request = requests().lastOrNull { it.requestCode >= 0 && it.intent.component?.packageName != application().packageName }
            ?: return println("the app waits for no other app")
        @Suppress("DEPRECATION")
        val asked = if (request.intent.action == Intent.ACTION_CHOOSER) request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: request.intent else request.intent
        val answer = Intent()
        var saved: File? = null
        if (name == "none" || name.isEmpty()) {
            requests().remove(request)
            return shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        } else if (asked.action == Intent.ACTION_CREATE_DOCUMENT) {
            saved = File("target/saved", name).absoluteFile.also { it.parentFile.mkdirs(); it.delete() }
            answer.data = Uri.fromFile(saved)
        } else {
            val source = File("stubs/test/resources/files", name).takeIf { it.isFile } ?: return println("no file stubs/test/resources/files/$name")
            val copy = File(application().cacheDir, "picked/$name").also { it.parentFile.mkdirs(); source.copyTo(it, overwrite = true) }
            @Suppress("DEPRECATION")
            val output = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            // A camera writes its photo where the app asked; the others hand back the file.
            if (output != null) application().contentResolver.openOutputStream(output)!!.use { copy.inputStream().copyTo(it) } else answer.data = Uri.fromFile(copy)
        }
        requests().remove(request)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer)
        saved?.let { settle(); println("== saved as $it (${it.length()} bytes)") }
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Once the app's own activity on top has finished, the one under it is on top again, with the result if it was started for one. */
    private fun returnToCaller() {
        if (opened.lastOrNull() !== controller) opened += controller
        while (activity.isFinishing && opened.size > 1) {
            val done = opened.removeAt(opened.size - 1)
            controller = opened.last()
            val request = requests().lastOrNull { it.requestCode >= 0 && it.intent.filterEquals(done.intent) }
            if (request != null) {
                requests().remove(request)
                shadowOf(activity).receiveResult(request.intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
                println("== ${done.get().javaClass.simpleName} handed its result (${if (shadowOf(done.get()).resultCode == Activity.RESULT_OK) "done" else "cancelled"}) to ${activity.javaClass.simpleName}")
            }
            runCatching { done.pause().stop().destroy() }
            settle()
        }
    }

    /** provider <email>: the provider's sign-in page in the web view on screen finishes with the seeded user's tokens (the provider is an outside service). */
    private fun provider(email: String) {
        val page = windows().reversed().flatMap { views(it).toList() }.filterIsInstance<WebView>().firstOrNull() ?: return println("no web view on screen")
        val address = runCatching { AppTest.providerFinishedPage(server(), email) }.getOrElse { return println("no seeded user $email") }
        // Robolectric starts no Safe Browsing, whose answer attaches the login's client to its web view: the login's own client then.
        val login = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<com.branelor.auth.login.ui.LoginFragment>().firstOrNull()
        (shadowOf(page).webViewClient ?: login?.webViewClientDelegate)?.onPageFinished(page, address) ?: println("the web view has no client")
    }

    private var network: android.net.Network? = null

    /** network off|on: while off, every request to the stub fails as with no network, and the device reports its network lost. */
    private fun network(on: Boolean) {
        server().offline = !on
        val manager = application().getSystemService(ConnectivityManager::class.java)
        network = network ?: manager.activeNetwork
        network?.let { n -> shadowOf(manager).networkCallbacks.forEach { if (on) it.onAvailable(n) else it.onLost(n) } }
    }

    /** restart: the app closes and its process ends; the next run starts it again with its storage (a copy of its data folder) and the backend kept. */
    private fun restart() {
        runCatching { controller.pause().stop().destroy() }
        settle()
        val kept = File(System.getProperty("java.io.tmpdir"), "bralario-kept-${ProcessHandle.current().pid()}")
        kept.deleteRecursively()
        application().dataDir.copyRecursively(kept, overwrite = true)
        System.setProperty(StubbedApplication.KEPT_STORAGE, kept.path)
        StubbedApplication.restartedServer = server()
        System.setProperty(RESTART, "yes")
        println("== the app closed; it starts again")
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
            "grant <permission>, download [failed], push <key=value ...>, as <email> <METHOD> <path> [json], add <collection> <json>, " +
            "pick <file>|none, provider <email>, network off|on, restart, quit (a name: id, text, content description or hint)"
        private const val INPUT = "launcher.input"
        private const val RESTART = "launcher.restart"

        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("launcher.commands", args.firstOrNull().orEmpty())
            // `restart` ends a run with the app closed; the next run starts it again.
            var runs = 0
            do {
                System.clearProperty(RESTART)
                val result = JUnitCore.runClasses(AppLauncher::class.java)
                result.failures.forEach { System.err.println(it.trace) }
                runs++
                if (!result.wasSuccessful()) exitProcess(1)
            } while (System.getProperty(RESTART) != null)
            // The shutdown hooks that the closed apps' libraries left (Datadog's) can deadlock the JVM's exit: they are skipped.
            if (runs > 1) { System.out.flush(); System.err.flush(); Runtime.getRuntime().halt(0) }
            exitProcess(0)
        }
    }
}
