package com.branelor.bralario.start

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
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
// A common phone's screen (411 x 891 dp), so that lists lay out their rows as on a phone.
@Config(sdk = [35], application = StubbedApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class AppLauncher {

    private lateinit var controller: ActivityController<out Activity>
    /** The activities under the current one, bottom first; one closes, the one under it goes on. */
    private val under = mutableListOf<ActivityController<out Activity>>()
    private val server get() = (application() as StubbedApplication).server
    /** How many of the stub's requests were printed. */
    private var printed = 0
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
                "enter" -> enter(rest)
                "back" -> back()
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
            if (words[0] != "show") show()
        }
        if (System.getProperty(RESTART) == null) (application as StubbedApplication).server.shutdown()
    }

    /**
     * Runs the app until it is idle: no request in flight at the stub, no thread of the app at work,
     * the main looper idle and the screen unchanged for a while, after at least two seconds of the
     * clock; at most [limit]. The clock moves a tenth of a second a round (a hundredth while the app
     * works, as time passes while it waits), so delayed and debounced work runs.
     */
    private fun settle(limit: Duration = Duration.ofSeconds(20)) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.nanoTime() + limit.toNanos()
        var clock = 0L
        var quiet = 0
        var screen = ""
        // The two seconds of the clock run even when a round is slow (a busy machine).
        while (System.nanoTime() < end || clock < 2000) {
            val busy = server.inFlight.get() > 0 || working().isNotEmpty()
            val step = if (busy) 10L else 100L
            looper.idleFor(Duration.ofMillis(step))
            clock += step
            Thread.sleep(20)
            look()
            val now = windows().joinToString { root -> views(root).joinToString { describe(it) + state(it) } + composed(root).joinToString { label(it).orEmpty() } }
            quiet = if (busy || !looper.isIdle || now != screen) 0 else quiet + 1
            screen = now
            if (clock >= 2000 && quiet >= 5) return
        }
        println("(the app is still busy after ${limit.seconds} s: ${server.inFlight.get()} requests at the stub; at work: ${working().joinToString()})")
    }

    /** The app's threads at work: running, and not waiting on a socket or a poll (a native call). */
    private fun working(): List<String> = Thread.getAllStackTraces().filter { (thread, stack) ->
        thread !== Thread.currentThread() && thread.state == Thread.State.RUNNABLE && stack.isNotEmpty() && !stack[0].isNativeMethod
    }.keys.map { it.name }

    /** After a round: keeps the snackbar's text, follows a started activity, and goes back to the one under a closed one. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun look() {
        // Compose measures and lays out what changed when it draws, which Robolectric does not: it does so here, as a frame would.
        windows().forEach { root -> views(root).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() } }
        windows().flatMap { views(it) }.firstOrNull { idName(it) == "snackbar_text" }?.let { (it as TextView).text.toString().takeIf { t -> t.isNotBlank() }?.let { t -> snackbar = t } }
        shadowOf(application()).nextStartedActivity?.let {
            val component = it.component ?: it.resolveActivity(application().packageManager)
            if (component?.packageName == application().packageName) {
                under += controller.pause().stop()
                controller = Robolectric.buildActivity(Class.forName(component.className).asSubclass(Activity::class.java), it).setup()
            } else if (it.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                println("the app asks for: ${it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.joinToString()} (grant <permission>)")
            } else println("the app hands over to another app: ${it.action} ${it.data ?: it.extras?.keySet()?.joinToString() ?: ""}")
        }
        if (activity.isFinishing && under.isNotEmpty()) {
            val closed = controller
            val (code, data) = shadowOf(closed.get()).run { resultCode to resultIntent }
            closed.pause().stop().destroy()
            runCatching { closed.get().windowManager.removeViewImmediate(closed.get().window.decorView) }
            controller = under.removeAt(under.lastIndex).restart().resume()
            // The result goes to the activity under it, if it started the closed one for a result.
            runCatching { shadowOf(activity).receiveResult(closed.intent, code, data) }
        }
    }

    private fun application() = RuntimeEnvironment.getApplication()

    /** The root views of the windows on screen, bottom to top: the current activity's, then its dialogs and sheets. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val shown = synchronized(roots) { roots.toList() }.filter { it.isShown }
        return shown.drop(shown.indexOf(activity.window.decorView).coerceAtLeast(0))
    }

    /**
     * The windows that a finger reaches, topmost first: down to the first modal one (a dialog, a
     * sheet, the activity), which takes every touch; a window that takes no touch is passed over.
     */
    private fun touchable(): List<View> {
        val flags = { root: View -> (root.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0 }
        val open = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        val reached = windows().reversed().filter { flags(it) and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 }
        return reached.take(reached.indexOfFirst { flags(it) and open == 0 }.let { if (it < 0) reached.size else it + 1 })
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

    /**
     * The views named by id, text, content description or hint (else those whose text contains it),
     * in the windows a finger reaches, topmost first. `<name> #n` is the n-th of them;
     * `<name> in <text>` those inside the nearest row or card that shows the text.
     */
    private fun named(key: String, loose: Boolean = true): List<View> {
        if (key.isEmpty()) return emptyList()
        Regex("(.+) #(\\d+)").matchEntire(key)?.let { m -> return listOfNotNull(named(m.groupValues[1], loose).getOrNull(m.groupValues[2].toInt() - 1)) }
        val all = touchable().flatMap { views(it).toList() }
        Regex(" in ").findAll(key).forEach { split ->
            val name = key.substring(0, split.range.first)
            val rows = matching(key.substring(split.range.last + 1), all, loose)
            rows.firstNotNullOfOrNull { row -> generateSequence(row) { it.parent as? View }.firstNotNullOfOrNull { matching(name, views(it).toList(), loose).ifEmpty { null } } }
                ?.let { return it }
        }
        return matching(key, all, loose)
    }

    /** Of [all], those with the id, text, content description or hint [key] (with [loose], else those whose text contains it). */
    private fun matching(key: String, all: List<View>, loose: Boolean): List<View> = listOf<(View) -> Boolean>(
        { idName(it) == key.removePrefix("#") }, { text(it) == key }, { it.contentDescription?.toString() == key },
        { (it as? TextView)?.hint?.toString() == key }, { loose && text(it)?.contains(key, ignoreCase = true) == true }
    ).map { test -> all.filter(test) }.firstOrNull { it.isNotEmpty() }.orEmpty()

    private fun find(key: String): View? = named(key).firstOrNull()

    /** The view that a finger on [view] touches: its nearest clickable ancestor, or its item in an adapter view. */
    private fun touched(view: View): View? = generateSequence(view) { it.parent as? View }
        .firstOrNull { it.isClickable || it.parent is AdapterView<*> }

    /** As a finger: of the views so named, the first that something under it takes the click, unless disabled. */
    private fun tap(key: String) {
        val views = named(key, loose = false).ifEmpty { if (tapComposed(key, loose = false)) return; named(key) }
        if (views.isEmpty() && tapComposed(key, loose = true)) return
        val view = views.firstOrNull { touched(it) != null } ?: return println(if (views.isEmpty()) "no view $key" else "nothing to tap at ${describe(views[0])}")
        val target = touched(view)!!
        val parent = target.parent
        when {
            !target.isEnabled -> println("disabled: ${describe(target)}")
            parent is AdapterView<*> && !target.isClickable -> parent.getPositionForView(target).let { parent.performItemClick(target, it, parent.getItemIdAtPosition(it)) }
            else -> target.performClick()
        }
    }

    /** type <field> [text]: sets the text of the field named by its first words (id, hint, or a label in the field's row); no text empties it. */
    private fun type(words: List<String>) {
        for (n in (words.size - 1 downTo 1) + words.size) {
            val field = find(words.take(n).joinToString(" "))?.let { field(it) } ?: continue
            field.requestFocus()
            field.setText(words.drop(n).joinToString(" "))
            return
        }
        println("no text field ${words.firstOrNull().orEmpty()}")
    }

    /** The field [named] is, or the one in its row. */
    private fun field(named: View): EditText? = named as? EditText ?: generateSequence(named) { it.parent as? View }
        .firstNotNullOfOrNull { row -> views(row).firstOrNull { it is EditText } } as? EditText

    /** enter [name]: presses the keyboard's action key (search, done, go...) on the named field, else on the focused one. */
    private fun enter(name: String) {
        val field = if (name.isNotEmpty()) find(name)?.let { field(it) }
            else touchable().flatMap { views(it).toList() }.firstOrNull { it is EditText && it.isFocused } as? EditText
        field ?: return println("no text field $name")
        val action = field.imeOptions and EditorInfo.IME_MASK_ACTION
        field.onEditorAction(if (action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE) EditorInfo.IME_ACTION_DONE else action)
    }

    /** back: the topmost window that has the keys takes it: a dialog or sheet (closing, if it may), a popup, else the activity. */
    private fun back() {
        val top = windows().lastOrNull { ((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        val window = runCatching { top!!.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(top) as Window }.getOrNull()
        when {
            top == null || top === activity.window.decorView ->
                (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
            window?.callback is Dialog -> (window.callback as Dialog).onBackPressed()
            else -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        }
    }

    /** The Compose nodes drawn in [root], as a reader and a finger meet them (a clickable node holds its texts). */
    private fun composed(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>().toList()
        .flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** A Compose node's texts, else its content description. */
    private fun label(node: SemanticsNode): String? =
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString(" ") { it.text }?.takeIf { it.isNotBlank() }
            ?: node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.joinToString(" ")?.takeIf { it.isNotBlank() }

    /** Taps the Compose node so named (with [loose], else one whose text contains it): the nearest node with a click action takes it. */
    private fun tapComposed(key: String, loose: Boolean): Boolean {
        val all = touchable().flatMap { composed(it) }
        val node = all.firstOrNull { label(it) == key } ?: all.firstOrNull { loose && label(it)?.contains(key, ignoreCase = true) == true } ?: return false
        val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        when {
            clickable == null -> println("nothing to tap at \"${label(node)}\"")
            SemanticsProperties.Disabled in clickable.config -> println("disabled: \"${label(node)}\"")
            else -> clickable.config[SemanticsActions.OnClick].action?.invoke()
        }
        return true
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

    /** swipe left|right|up|down [name]: turns the page of a pager, or scrolls a list or view a screen on (a web view to its end). */
    private fun swipe(direction: String, name: String) {
        val step = when (direction) { "left", "up" -> 1; "right", "down" -> -1; else -> return println(COMMANDS) }
        val candidates = (if (name.isEmpty()) touchable().flatMap { views(it).toList() }
            else listOfNotNull(find(name)).flatMap { v -> generateSequence(v) { it.parent as? View }.toList() })
        val horizontal = direction == "left" || direction == "right"
        val target = candidates.firstOrNull {
            if (horizontal) it is ViewPager || it is ViewPager2 || it.canScrollHorizontally(step)
            else it is WebView || it.canScrollVertically(step)
        } ?: return println("nothing to swipe $direction here")
        when {
            target is ViewPager -> target.currentItem += step
            target is ViewPager2 -> target.currentItem += step
            // Its page's end: the content's height at its scale (which Robolectric, laying out no page, gives as none), at least a screen on.
            target is WebView -> target.scrollTo(0, if (step < 0) 0 else maxOf((target.contentHeight * target.scale).toInt() - target.height, target.scrollY + maxOf(target.height, target.measuredHeight, 1)))
            target is AbsListView && !horizontal -> target.scrollListBy(step * target.height)
            horizontal -> target.scrollBy(step * target.width, 0)
            else -> target.scrollBy(0, step * target.height)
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

    /**
     * A tap on the newest posted notification whose title or text is [name] (`<name> #n`: the n-th
     * newest): the system hands its intent on (a running singleTop activity gets it as a new intent).
     */
    private fun tapNotification(name: String): Boolean {
        val manager = application().getSystemService(NotificationManager::class.java)
        val (key, n) = Regex("(.+) #(\\d+)").matchEntire(name)?.let { it.groupValues[1] to it.groupValues[2].toInt() } ?: (name to 1)
        val posted = manager.activeNotifications.sortedByDescending { it.postTime }
            .filter { shadowOf(it.notification).let { shown -> shown.contentTitle?.toString() == key || shown.contentText?.toString() == key } }.getOrNull(n - 1)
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
        val token = runCatching { server.sessionFor(email).get("access_token").asString }.getOrElse { return println("no seeded user $email") }
        val body = expand(words.drop(3).joinToString(" ")).takeIf { it.isNotBlank() }?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(server.url + path.removePrefix("/")).header("Authorization", "Bearer $token").method(method.uppercase(), body).build()
        runCatching { OkHttpClient().newCall(request).execute().use { println("== the stub answered ${it.code}: ${it.body?.string()?.take(300)}") } }
            .onFailure { println("== the request failed: $it") }
    }

    /** A request's or item's JSON: {stub} stands for the stub's root URL, "@<file>" for the Base64 of a file of stubs/test/resources/files. */
    private fun expand(json: String) = Regex("\"@([\\w.-]+)\"").replace(json.replace("{stub}", server.url)) {
        "\"" + java.util.Base64.getEncoder().encodeToString(File("stubs/test/resources/files", it.groupValues[1]).readBytes()) + "\""
    }

    /** add <collection> <json>: the stub holds a new item, as once another user has posted it (a class's stream post, a news article...). */
    private fun add(words: List<String>) {
        val item = runCatching { JsonParser.parseString(expand(words.drop(1).joinToString(" "))).asJsonObject }.getOrNull() ?: return println(COMMANDS)
        server.collection(words[0]).add(item)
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

    /** provider <email>: the provider's sign-in page in the web view on screen finishes with the seeded user's tokens (the provider is an outside service). */
    private fun provider(email: String) {
        val page = windows().reversed().flatMap { views(it).toList() }.filterIsInstance<WebView>().firstOrNull() ?: return println("no web view on screen")
        val address = runCatching { AppTest.providerFinishedPage(server, email) }.getOrElse { return println("no seeded user $email") }
        // Robolectric starts no Safe Browsing, whose answer attaches the login's client to its web view: the login's own client then.
        val login = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<com.branelor.auth.login.ui.LoginFragment>().firstOrNull()
        (shadowOf(page).webViewClient ?: login?.webViewClientDelegate)?.onPageFinished(page, address) ?: println("the web view has no client")
    }

    private var network: android.net.Network? = null

    /** network off|on: while off, every request to the stub fails as with no network, and the device reports its network lost. */
    private fun network(on: Boolean) {
        server.offline = !on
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
        StubbedApplication.restartedServer = server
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
                val state = state(view)
                if (id != null || text != null || state.isNotEmpty()) {
                    println("  ".repeat(depth(view)) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") +
                        (if (!view.isEnabled) " (disabled)" else "") + state)
                }
                if (view is ViewRootForTest) printComposed(view.semanticsOwner.rootSemanticsNode, "  ".repeat(depth(view) + 1))
            }
        }
        if (ShadowToast.shownToastCount() > toasts) println("== toast: \"${ShadowToast.getTextOfLatestToast()}\"")
        toasts = ShadowToast.shownToastCount()
        snackbar?.let { println("== snackbar: \"$it\"") }
        snackbar = null
        server.taken.drop(printed).forEach { println("== sent: $it") }
        printed = server.taken.size
    }

    /** What a user sees of a view's state: checked or not, selected, a pager's page, a web view's page. */
    private fun state(view: View): String {
        fun flag(name: String) = runCatching { view.javaClass.getMethod(name).invoke(view) as? Boolean }.getOrNull()
        val checked = flag("isChecked")?.takeIf { flag("isCheckable") != false }
        return (if (checked != null) if (checked) " (checked)" else " (not checked)" else "") +
            (if (view.isSelected && view.isClickable) " (selected)" else "") + when (view) {
            is ViewPager -> " (page ${view.currentItem + 1} of ${view.adapter?.count})"
            is ViewPager2 -> " (page ${view.currentItem + 1} of ${view.adapter?.itemCount})"
            is WebView -> shadowOf(view).run {
                // As a WebView shows it: base64 is decoded by loadData, and under a data: base URL only.
                val data = lastLoadDataWithBaseURL?.let { Triple(it.data, it.encoding, it.baseUrl.orEmpty()) } ?: lastLoadData?.let { Triple(it.data, it.encoding, "data:") }
                val html = data?.let { (text, encoding, base) -> if (encoding == "base64" && base.startsWith("data:")) String(android.util.Base64.decode(text, 0)) else text }
                (lastLoadedUrl?.let { " (url $it)" } ?: "") + (html?.let { " (html \"${it.replace(Regex("\\s+"), " ").take(120)}\")" } ?: "")
            }
            else -> ""
        }
    }

    /** The Compose nodes under [node] that show a text or a description, with their state, indented by depth. */
    private fun printComposed(node: SemanticsNode, indent: String) {
        val config = node.config
        val label = label(node)
        if (label != null) println(indent + "(compose) \"$label\"" +
            (if (SemanticsProperties.Disabled in config) " (disabled)" else "") +
            (if (config.getOrElseNullable(SemanticsProperties.Selected) { null } == true) " (selected)" else "") +
            (config.getOrElseNullable(SemanticsProperties.ToggleableState) { null }?.let { if (it == ToggleableState.On) " (checked)" else " (not checked)" } ?: ""))
        node.children.forEach { printComposed(it, if (label != null) "$indent  " else indent) }
    }

    companion object {
        const val COMMANDS = "commands: show, tap <name>, type <name> [text], enter [name], back, pull [name], swipe left|right|up|down [name], " +
            "grant <permission>, download [failed], push <key=value ...>, as <email> <METHOD> <path> [json], add <collection> <json>, " +
            "pick <file>|none, provider <email>, network off|on, restart, quit " +
            "(a name: id, text, content description or hint; <name> #n: the n-th; <name> in <text>: in the row that shows it)"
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
