// Stand-in for the Android device in the start command: starts the app's activities as the system
// would (launcher and deep-link intents resolved from the manifest, task flags, singleTop/singleTask),
// plays user actions and reports what the screen shows. Runs inside a Robolectric test.
package start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.AbsSeekBar
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.slider.RangeSlider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

class Device(private val out: (String) -> Unit = ::println) {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    val top: Activity? get() = stack.lastOrNull()?.get()

    // Frames come at the display's pace on the device clock, as on a device; otherwise an endless
    // animation (the home's Lottie banners) runs frame after frame without the clock ever letting go.
    init { ShadowChoreographer.setPaused(true) }

    /** Starts the app as the launcher does, or through a link: a web link as the browser does, an in-app link as the app's own openUri does. */
    fun launch(uri: String? = null) {
        val intent = if (uri == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply { if (scheme?.startsWith("http") == true) addCategory(Intent.CATEGORY_BROWSABLE) }
        start(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        settle()
    }

    fun open(uri: String) = launch(uri)

    /** Lets [seconds] pass, on the device clock and in real time (coroutine delays and the stub server's answers). */
    fun wait(seconds: Double) {
        repeat((seconds * 10).toInt().coerceAtLeast(1)) { step(100, 100) }
        settle()
    }

    /** The system back button: Android hands it to the focused window, the topmost dialog or sheet if one shows. */
    fun back() {
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
        if (dialog != null) dialog.onBackPressed()
        else (top as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top?.onBackPressed()
        settle()
    }

    /**
     * Taps the view or Compose node showing [target] (text, `@id/name`, `@tag/testTag` or content description) in the
     * windows a finger reaches ([touchable]); `@xy/x,y` is a finger's tap at that point (dp from the top-left) of the topmost window.
     */
    fun tap(target: String) {
        if (target.startsWith("notification ")) return tapNotification(target.removePrefix("notification "))
        if (target.startsWith("marker ")) return tapMarker(target.removePrefix("marker ")).let { settle() }
        if (target.startsWith("@xy/")) {
            val root = roots().last()
            val (x, y) = target.removePrefix("@xy/").split(',').map { it.trim().toFloat() * root.resources.displayMetrics.density }
            return touch(root, List(2) { PointF(x, y) }).let { settle() }
        }
        val view = findView(target)
        if (view != null) {
            // a finger at the view's centre lands on the innermost view there that takes touches (a field's EditText in its TextInputLayout)
            val at = Rect().takeIf(view::getGlobalVisibleRect)
            var v: View? = views(view).lastOrNull { at != null && it.isClickable && Rect().let { r -> it.getGlobalVisibleRect(r) && r.contains(at.centerX(), at.centerY()) } } ?: view
            while (v != null && !v.isClickable) v = v.parent as? View
            // nothing there takes clicks but a view beneath it (a word laid over its button): the window hands the finger on
            if (v == null && at != null) return touch(view.rootView, List(2) { PointF(at.exactCenterX(), at.exactCenterY()) }).let { settle() }
            if (!(v ?: view).isEnabled) return out("   $target: disabled, the tap does nothing")
            (v ?: view).performClick()
        } else {
            val node = findNode(target) ?: return when { covered(target, "the tap") -> Unit; tapWebLink(target) -> settle(); else -> error("nothing to tap: $target") }
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            if (n != null && SemanticsProperties.Disabled in n.config) return out("   $target: disabled, the tap does nothing")
            n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: error("not clickable: $target")
        }
        settle()
    }

    private fun webViews(windows: List<View> = roots()): List<WebView> = windows.reversed().flatMap { views(it).toList() }.filterIsInstance<WebView>()

    /** The page a shown WebView loaded, as the browser engine fetches it. */
    private fun webPage(web: WebView): Pair<URL, String>? =
        shadowOf(web).lastLoadedUrl?.takeIf { it.startsWith("http") }?.let { URL(it) to URL(it).readText() }

    /**
     * The browser engine's part of a tap: follows the link showing [target] on a shown WebView's page;
     * where the server redirects, the WebViewClient gets the new address first, as the engine hands it on.
     */
    private fun tapWebLink(target: String): Boolean {
        val web = webViews(touchable()).firstOrNull() ?: return false
        val (page, html) = webPage(web) ?: return false
        val href = Regex("<a [^>]*href=\"([^\"]*)\"[^>]*>\\s*${Regex.escape(target)}\\s*</a>").find(html)?.groupValues?.get(1) ?: return false
        val link = URL(page, href)
        val answer = (link.openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        val next = answer.getHeaderField("Location")?.let { URL(link, it).toString() } ?: link.toString()
        @Suppress("DEPRECATION")
        if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, next)) web.loadUrl(next)
        return true
    }

    /** Types [text] into the field named by [target] (`@id/name`, hint, label or current text). */
    fun type(target: String, text: String) {
        val view = findView(target) { it is EditText || it is TextInputLayout }
        when (view) {
            is TextInputLayout -> view.editText!!.setText(text)
            is EditText -> view.setText(text)
            else -> {
                val node = findNode(target) { it.config.getOrNull(SemanticsActions.SetText) != null }
                    ?: return if (covered(target, "typing")) Unit else error("no field: $target")
                node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            }
        }
        settle()
    }

    /** The keyboard's action key (search, done, ...) while it shows: the editor action of the text field that has focus. */
    fun enter() {
        val field = top?.window?.decorView?.findFocus() as? TextView ?: error("no text field has focus")
        check(shadowOf(field.context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible) { "no keyboard shows" }
        field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
        settle()
    }

    /** Chooses [item] in the spinner named by [target] (`@id/name` or the text it shows), as a tap in its drop-down list does. */
    fun pick(target: String, item: String) {
        val inSpinner = { v: View -> generateSequence(v) { it.parent as? View }.firstOrNull { it is AdapterView<*> } as? AdapterView<*> }
        val spinner = findView(target) { inSpinner(it) != null }?.let(inSpinner) ?: return if (covered(target, "the pick")) Unit else error("no spinner: $target")
        val items = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
        val i = items.indexOf(item).takeIf { it >= 0 } ?: items.indexOfFirst { it.contains(item, ignoreCase = true) }
        check(i >= 0) { "no $item in $target: $items" }
        spinner.setSelection(i)
        settle()
    }

    /**
     * Scrolls the topmost window's scrollable container (Views or Compose) until a view or node showing [target]
     * is on screen, down first, then up; `down`/`up` scroll by about a screen.
     */
    fun scroll(target: String) {
        if (target == "down" || target == "up") return check(scrollBy(if (target == "down") 1 else -1)) { "nothing scrolls $target" }
        if (findView(target) == null && findNode(target) == null && covered(target, "scrolling to it")) return
        for (exact in listOf(true, false)) for (dir in listOf(1, -1)) { var i = 0; while (!shown(target, exact) && i++ < 50 && scrollBy(dir)) Unit }
        check(shown(target, false)) { "not on screen: $target" }
    }

    /** Whether a view or node showing [target] is on screen; [exact]: showing it as a whole label (`Faktura`, not `Fakturační adresa`). */
    private fun shown(target: String, exact: Boolean): Boolean {
        val t = Regex("#\\d+$").replace(target, "")
        val whole = { labels: List<String> -> !exact || t.startsWith("@") || t in labels }
        return findView(target) { it.getGlobalVisibleRect(Rect()) && whole(viewLabels(it)) } != null ||
                findNode(target) { !it.boundsInWindow.isEmpty && whole(nodeLabels(it)) } != null
    }

    /** Scrolls the biggest container of the topmost window that can go on in [dir] (1 down, -1 up) by 4/5 of its height. */
    private fun scrollBy(dir: Int): Boolean {
        val root = roots().last()
        val view = views(root).filter { it !is RootForTest && it.canScrollVertically(dir) && it.getGlobalVisibleRect(Rect()) }.maxByOrNull { it.width * it.height }
        val node = views(root).filterIsInstance<RootForTest>().flatMap { flatten(it.semanticsOwner.rootSemanticsNode) }.filter { n ->
            n.config.getOrNull(SemanticsActions.ScrollBy) != null && n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                ?.let { if (dir > 0) it.value() < it.maxValue() else it.value() > 0f } == true
        }.maxByOrNull { it.size.width * it.size.height }
        if (node != null && (view == null || node.size.width * node.size.height >= view.width * view.height))
            node.config[SemanticsActions.ScrollBy].action!!.invoke(0f, dir * node.size.height * 0.8f)
        else view?.scrollBy(0, dir * view.height * 4 / 5) ?: return false
        settle()
        return true
    }

    private val answered = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())

    /** The permission request the app made last and nobody answered yet, with the activity that made it. */
    private fun permissionRequest() = stack.reversed().map { it.get() }
        .firstNotNullOfOrNull { a -> shadowOf(a).lastRequestedPermission?.takeIf { it !in answered }?.let { a to it } }

    /** Answers the pending permission request as the system dialog does: the grant, then the result to the activity. */
    fun answer(grant: Boolean) {
        val (activity, request) = permissionRequest() ?: error("no permission request")
        answered += request
        val perms = request.requestedPermissions
        if (grant) shadowOf(app).grantPermissions(*perms) else shadowOf(app).denyPermissions(*perms)
        activity.onRequestPermissionsResult(request.requestCode, perms,
            IntArray(perms.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        settle()
    }

    /**
     * Moves the slider named by [target] to [value] as a user's drag does: a finger down on the thumb nearest to it,
     * moved along the track and lifted there (SeekBar, Material Slider/RangeSlider); a Compose slider takes SetProgress.
     */
    fun slide(target: String, value: Float) {
        val bar = findView(target) { it is AbsSeekBar || it is Slider || it is RangeSlider }
            ?: return (findNode(target) { it.config.getOrNull(SemanticsActions.SetProgress) != null } ?: return if (covered(target, "the slide")) Unit else error("no slider: $target"))
                .config[SemanticsActions.SetProgress].action!!.invoke(value).let { settle() }
        // the track's start and length (px) and its range, and the thumb's value now
        val (start, length, range) = when (bar) {
            is AbsSeekBar -> Triple(bar.paddingLeft, bar.width - bar.paddingLeft - bar.paddingRight, bar.min.toFloat()..bar.max.toFloat())
            is Slider -> Triple(bar.trackSidePadding, bar.trackWidth, bar.valueFrom..bar.valueTo)
            else -> (bar as RangeSlider).run { Triple(trackSidePadding, trackWidth, valueFrom..valueTo) }
        }
        val now = when (bar) { is AbsSeekBar -> listOf(bar.progress.toFloat()); is Slider -> listOf(bar.value); else -> (bar as RangeSlider).values }
            .minBy { kotlin.math.abs(it - value) }
        val at = IntArray(2).also(bar::getLocationInWindow)
        val x = { v: Float -> at[0] + start + (v - range.start) / (range.endInclusive - range.start) * length }
        touch(bar.rootView, (0..5).map { PointF(x(now + (value - now) * it / 5), at[1] + bar.height / 2f) })
        settle()
    }

    /**
     * Pull to refresh: a finger down near the top of the view or Compose node showing [target], moved down 300 dp
     * (past the refresh distance of SwipeRefreshLayout and Compose's pullRefresh) in twelve moves and lifted;
     * prints the requests the stand-in got meanwhile.
     */
    fun pull(target: String) {
        val root = roots().last()
        val box = bounds(target, "the pull") ?: return
        val d = root.resources.displayMetrics.density
        val y = box.top + minOf(box.height() / 2, 16 * d)
        val seen = requests.size
        touch(root, (0..12).map { PointF(box.centerX(), y + it * 25 * d) })
        settle()
        endAnimations(root)
        settle()
        out("   requests during the pull: ${synchronized(requests) { requests.drop(seen) }.joinToString(" | ")}")
    }

    /** A finger's swipe across the view or Compose node showing [target]: from near its right edge to near its left (`left`), or back (`right`). */
    fun swipe(target: String, direction: String) {
        val box = bounds(target, "the swipe") ?: return
        val (from, to) = (box.right - box.width() / 10 to box.left + box.width() / 10).let { if (direction == "left") it else it.second to it.first }
        touch(roots().last(), (0..12).map { PointF(from + (to - from) * it / 12, box.centerY()) })
        settle()
    }

    /**
     * Drag and drop as the system runs it: a finger's long press on [source] (the app starts the drag), the drag
     * then taking the touch over (the window gets a cancel), and the drag events Android sends the window with what
     * the app passed: the start to its views, the finger at [target]'s centre (entered, location), the drop, the end.
     */
    fun drag(source: String, target: String) {
        val root = roots().last()
        val from = bounds(source, "the drag") ?: return
        val to = bounds(target, "the drag") ?: return
        DragSession.started = null
        val down = SystemClock.uptimeMillis()
        MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0).also { root.dispatchTouchEvent(it) }.recycle()
        repeat(ViewConfiguration.getLongPressTimeout() / 50 + 4) { step(50, 5) }
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, from.centerX(), from.centerY(), 0)
            .also { root.dispatchTouchEvent(it) }.recycle()
        val (clip, local) = DragSession.started ?: error("no drag started on $source")
        // the window forgets the view the drag was over at the start and the end (as ViewRootImpl.handleDragEvent does)
        val over = root.parent.javaClass.getDeclaredField("mCurrentDragView").apply { isAccessible = true }
        over.set(root.parent, null)
        val event = { action: Int, at: RectF, result: Boolean -> DragEventBuilder.newBuilder().setAction(action).setX(at.centerX()).setY(at.centerY())
            .setClipDescription(clip?.description).setClipData(clip.takeIf { action == DragEvent.ACTION_DROP })
            .setLocalState(local).setResult(result).build() }
        root.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, from, false))
        root.dispatchDragEvent(event(DragEvent.ACTION_DRAG_LOCATION, to, false))
        val dropped = root.dispatchDragEvent(event(DragEvent.ACTION_DROP, to, false))
        root.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, to, dropped))
        over.set(root.parent, null)
        settle()
        out("   dropped: ${clip?.getItemAt(0)?.text} (${if (dropped) "taken by $target" else "not taken"})")
    }

    private val ended = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())

    /**
     * Robolectric runs a View animation on its own clock (kept in the view's shadow) but its windows draw no frames,
     * so a view never hears that its animation ended (on a device the frame's draw pass tells it: View.onAnimationEnd,
     * e.g. where SwipeRefreshLayout calls the app's refresh). This tells each view of [root] whose animation has ended.
     */
    private fun endAnimations(root: View) = views(root).toList().forEach { v ->
        val a = shadowOf(v).animations.lastOrNull()?.takeIf { it.hasEnded() && ended.add(it) } ?: return@forEach
        if (!a.fillAfter) v.clearAnimation()
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(v)
    }

    /** Where the view or Compose node showing [target] is in its window (px); null where it is [covered]. */
    private fun bounds(target: String, what: String): RectF? = findView(target)?.let { v ->
        val at = IntArray(2).also(v::getLocationInWindow)
        RectF(at[0].toFloat(), at[1].toFloat(), at[0] + v.width.toFloat(), at[1] + v.height.toFloat())
    } ?: findNode(target)?.boundsInWindow?.run { RectF(left, top, right, bottom) } ?: if (covered(target, what)) null else error("not on screen: $target")

    /** A finger on [root]'s window: down at the first point, moved through the others, up at the last (px from its top-left). */
    private fun touch(root: View, points: List<PointF>) {
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, p ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(down, down + 10L * i, action, p.x, p.y, 0).also { root.dispatchTouchEvent(it) }.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    private val online = connectivity.activeNetworkInfo

    /** The device's position fix at [latLon], as its location providers report it to the app's listeners. */
    fun location(latLon: List<Double>) {
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        listOf(LocationManager.FUSED_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach {
            manager.simulateLocation(Location(it).apply { latitude = latLon[0]; longitude = latLon[1]; time = System.currentTimeMillis() })
        }
        settle()
    }

    /**
     * Takes the device off the network or back on, as Android reports it (the active network, the callbacks the app
     * registered) and as the app's calls meet it (the link to the stand-in cut or restored).
     */
    fun network(on: Boolean) {
        val lost = connectivity.activeNetwork
        shadowOf(connectivity).setActiveNetworkInfo(if (on) online else null)
        if (on) Link.up() else Link.down()
        val net = connectivity.activeNetwork
        net?.let { shadowOf(connectivity).setNetworkCapabilities(it, ShadowNetworkCapabilities.newInstance().also { c -> shadowOf(c).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }) }
        shadowOf(connectivity).networkCallbacks.toList().forEach { if (net != null) it.onAvailable(net) else lost?.let(it::onLost) }
        settle()
    }

    /** Delivers a push message holding [data] to the manifest's FirebaseMessagingService as FCM does, on a worker thread. */
    fun push(data: Map<String, String>) {
        val info = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .first().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<FirebaseMessagingService>).create().get()
        val message = RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(data).build()
        java.util.concurrent.FutureTask { service.onMessageReceived(message) }.also { Thread(it).start() }.get()
        settle()
    }

    private fun notifications() = app.getSystemService(NotificationManager::class.java)!!.activeNotifications.toList()

    private fun notificationText(n: Notification) =
        listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).joinToString(" | ") { n.extras.getCharSequence(it)?.toString().orEmpty() }

    /** Taps the shown notification with [text] in its title or text: its content intent is sent, an auto-cancel one goes away. */
    private fun tapNotification(text: String) {
        val shown = notifications().firstOrNull { notificationText(it.notification).contains(text, ignoreCase = true) } ?: error("no notification: $text")
        shown.notification.contentIntent.send()
        if (shown.notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
            app.getSystemService(NotificationManager::class.java)!!.cancel(shown.tag, shown.id)
        settle()
    }

    /** Runs the main looper a little (frames, posted work), follows the activities the app starts and ends the web views' loads. */
    fun settle() {
        repeat(30) {
            step(16)
            followStarts()
            finishLoads()
        }
    }

    private val loads = java.util.WeakHashMap<WebView, List<Any?>>()

    /**
     * The browser engine's end of a load, as a phone reports it once the page (or its error) is in: the WebViewClient
     * of each web view in the windows, shown or not yet, hears that its new load started and finished.
     */
    private fun finishLoads() = roots().flatMap { views(it, hidden = true).toList() }.filterIsInstance<WebView>().forEach { web ->
        val load = shadowOf(web).run { listOf(lastLoadedUrl, lastLoadData, lastLoadDataWithBaseURL, reloadInvocations) }
        if (load.all { it == null || it == 0 } || loads.put(web, load) == load) return@forEach
        shadowOf(web).webViewClient?.run { onPageStarted(web, web.url, null); onPageFinished(web, web.url) }
    }

    private fun step(ms: Long, realMs: Long = 15) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(realMs)
    }

    private fun followStarts() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            start(intent)
        }
        stack.filter { it.get().isFinishing || it.get().isDestroyed }.forEach { finished ->
            stack.remove(finished)
            if (!finished.get().isDestroyed) finished.pause().stop().destroy()
            stack.lastOrNull()?.let { if (!it.get().isDestroyed) it.restart().resume() }
        }
    }

    private fun start(intent: Intent) {
        val info = resolve(intent) ?: return out("[outside the app] $intent")
        val existing = stack.lastOrNull { it.get().javaClass.name == info.name }
        val clearTask = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        if (clearTask) {
            stack.reversed().forEach { it.pause().stop().destroy() }
            stack.clear()
        } else if (existing != null && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK ||
                    intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
                    (existing == stack.last() && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP ||
                            intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)))) {
            while (stack.last() != existing) stack.removeAt(stack.lastIndex).pause().stop().destroy()
            // a resumed top activity gets the intent without a pause (ActivityThread.handleNewIntent)
            if (existing == stack.last()) existing.newIntent(intent) else existing.pause().newIntent(intent).resume()
            return
        }
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        stack += Robolectric.buildActivity(cls, intent.setClassName(app, info.name)).setup().also { it.get().keyboardStandIn() }
    }

    private fun resolve(intent: Intent): ActivityInfo? {
        val pm = app.packageManager
        intent.component?.let { return pm.getActivityInfo(it, PackageManager.GET_META_DATA) }
        return pm.queryIntentActivities(intent, 0).firstOrNull { it.activityInfo.packageName == app.packageName }?.activityInfo
    }

    // --- looking at the screen ---

    private fun roots(): List<View> = listOfNotNull(top?.window?.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /**
     * The windows a finger reaches: the topmost modal one (a dialog or sheet takes every touch, as the activity's window
     * does; a touch outside a cancelable one is its own to close it) and the non-modal ones over it.
     */
    private fun touchable(): List<View> = roots().let { rs -> rs.drop(rs.indexOfLast(::modal).coerceAtLeast(0)) }

    private fun modal(root: View) = (root.layoutParams as? WindowManager.LayoutParams)?.flags
        ?.and(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0

    /** Whether [target] shows only in a window beneath a modal dialog or sheet, where [what] can't reach it; if so, it says so. */
    private fun covered(target: String, what: String): Boolean = roots().dropLast(touchable().size).let { beneath ->
        (findView(target, beneath) != null || findNode(target, beneath) != null).also { if (it) out("   $target: under a dialog, $what does nothing") }
    }

    private fun views(root: View, hidden: Boolean = false): Sequence<View> = sequence {
        if (!hidden && !root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i), hidden))
    }

    private fun idName(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    private fun viewLabels(v: View): List<String> = listOfNotNull(
        (v as? TextView)?.text?.toString(), (v as? TextView)?.hint?.toString(),
        (v as? TextInputLayout)?.hint?.toString(), v.contentDescription?.toString(),
    ).filter { it.isNotBlank() }

    private fun findView(target: String, windows: List<View> = touchable(), accept: (View) -> Boolean = { true }): View? =
        nth(windows.reversed().flatMap { views(it).toList() }.filter(accept), target, { "@id/${idName(it)}" }, ::viewLabels) { it.parent as? View }

    /**
     * The match of [target] (`@id/..`/`@tag/..`, an exact label, else a label containing it) among [all], in screen order;
     * a trailing `#n` takes the n-th match (`Přidat#2`), an empty target any of [all] (`#2`); a match inside another
     * (a field's EditText in its TextInputLayout, both showing the hint) counts once.
     */
    private fun <T> nth(all: List<T>, target: String, id: (T) -> String, labels: (T) -> List<String>, parent: (T) -> T? = { null }): T? {
        val (t, n) = Regex("(.*?)(?:#(\\d+))?").matchEntire(target)!!.destructured
        val hits = when {
            t.isEmpty() -> all
            t.startsWith("@") -> all.filter { id(it) == t }
            else -> all.filter { x -> labels(x).any { it == t } }.ifEmpty { all.filter { x -> labels(x).any { it.contains(t, ignoreCase = true) } } }
        }
        return hits.filter { h -> generateSequence(parent(h), parent).none { it in hits } }.getOrNull((n.toIntOrNull() ?: 1) - 1)
    }

    private fun nodes(windows: List<View>): List<SemanticsNode> = windows.reversed().flatMap { r ->
        views(r).filterIsInstance<RootForTest>().flatMap { flatten(it.semanticsOwner.rootSemanticsNode) }.toList()
    }

    private fun flatten(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(flatten(it)) } }

    private fun nodeLabels(n: SemanticsNode): List<String> = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        n.config.getOrNull(SemanticsProperties.EditableText)?.text,
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).filter { it.isNotBlank() }

    private fun findNode(target: String, windows: List<View> = touchable(), accept: (SemanticsNode) -> Boolean = { true }): SemanticsNode? =
        nth(nodes(windows).filter(accept), target, { "@tag/${it.config.getOrNull(SemanticsProperties.TestTag)}" }, ::nodeLabels)

    /** Current navigation destinations of every NavHost in the top activity. */
    fun destinations(): List<String> {
        fun walk(f: Fragment): List<String> = (if (f is NavHostFragment) listOfNotNull(f.navController.currentDestination?.let {
            runCatching { app.resources.getResourceEntryName(it.id) }.getOrDefault(it.displayName)
        }) else emptyList()) + f.childFragmentManager.fragments.flatMap(::walk)
        return (top as? FragmentActivity)?.supportFragmentManager?.fragments?.flatMap(::walk).orEmpty()
    }

    private fun rootTexts(r: View): List<String> = (views(r).filter { it is TextView || it is TextInputLayout }.flatMap { viewLabels(it) } +
            views(r).filterIsInstance<RootForTest>().flatMap { flatten(it.semanticsOwner.rootSemanticsNode).flatMap(::nodeLabels) }).distinct().toList()

    /** Texts the user sees: Views and Compose nodes, dialogs and sheets last. */
    fun texts(): List<String> = roots().flatMap(::rootTexts).distinct()

    fun print() {
        out("== screen: ${top?.javaClass?.simpleName ?: "(no activity)"}  destination: ${destinations().joinToString(" > ").ifEmpty { "-" }}")
        roots().forEachIndexed { i, r -> out("   ${if (i == 0) "texts" else "dialog/sheet"}: ${rootTexts(r).joinToString(" | ")}") }
        webViews().forEach { w ->
            runCatching { webPage(w) }.onFailure { out("   web page ${shadowOf(w).lastLoadedUrl}: (not reachable from this machine: $it)") }.getOrNull()
                ?.let { (url, html) -> out("   web page $url: ${html.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()}") }
        }
        ShadowToast.getTextOfLatestToast()?.let { out("   toast: $it") }
        notifications().forEach { out("   notification: ${notificationText(it.notification)}") }
        permissionRequest()?.let { out("   permission request: ${it.second.requestedPermissions.joinToString()}") }
        mapLines().forEach(out)
    }

    /** What the topmost window has to tap without a text: each clickable view or node with its id or tag and its centre (dp). */
    private fun targets(): List<String> {
        val root = roots().last()
        val d = root.resources.displayMetrics.density
        val at = { x: Float, y: Float -> "@xy/${(x / d).toInt()},${(y / d).toInt()}" }
        return views(root).filter { v -> v.isClickable && v !is RootForTest && v.getGlobalVisibleRect(Rect()) && views(v).none { viewLabels(it).isNotEmpty() } }.map { v ->
            val xy = IntArray(2).also(v::getLocationInWindow)
            (idName(v)?.let { "@id/$it " } ?: "") + at(xy[0] + v.width / 2f, xy[1] + v.height / 2f)
        }.toList() + views(root).filterIsInstance<RootForTest>().flatMap { flatten(it.semanticsOwner.rootSemanticsNode) }
            .filter { (it.config.getOrNull(SemanticsActions.OnClick) != null && nodeLabels(it).isEmpty()) || SemanticsProperties.TestTag in it.config }
            .map { n -> (n.config.getOrNull(SemanticsProperties.TestTag)?.let { "@tag/$it " } ?: "") + n.boundsInWindow.center.let { at(it.x, it.y) } }
    }

    /** Saves what the screen shows (activity and dialogs drawn over it) as a PNG. */
    fun shot(file: File) {
        val rs = roots().ifEmpty { return out("(nothing to draw)") }
        val base = rs.first()
        val bmp = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        rs.forEach { r ->
            canvas.save(); canvas.translate(((base.width - r.width) / 2f), ((base.height - r.height) / 2f)); r.draw(canvas); canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("   screenshot: ${file.path}")
    }

    /** Plays one line of a step file. */
    fun run(line: String) {
        val words = line.trim().split(Regex("\\s+"), limit = 2)
        val arg = words.getOrNull(1).orEmpty().replace("{backend}", System.getProperty("backend.url").orEmpty())
        when (words[0]) {
            "launch" -> launch(arg.ifEmpty { null })
            "open" -> open(arg)
            "tap" -> tap(arg)
            "type" -> { val (field, text) = splitQuoted(arg); type(field, text) }
            "enter" -> enter()
            "pick" -> { val (field, item) = splitQuoted(arg); pick(field, item) }
            "pull" -> pull(arg)
            "swipe" -> swipe(arg.substringBeforeLast(' '), arg.substringAfterLast(' '))
            "drag" -> drag(arg.substringBeforeLast(' '), arg.substringAfterLast(' '))
            "slide" -> { val (bar, value) = splitQuoted(arg); slide(bar, value.toFloat()) }
            "back" -> back()
            "scroll" -> scroll(arg)
            "allow", "deny" -> answer(words[0] == "allow")
            "network" -> network(arg == "on")
            "location" -> location(arg.split(',').map { it.trim().toDouble() })
            "push" -> push(if (arg.startsWith("{")) JsonParser.parseString(arg).asJsonObject.entrySet().associate { it.key to it.value.asString }
                else Regex("(\\w+)=(.*?)(?=\\s+\\w+=|$)").findAll(arg).associate { it.groupValues[1] to it.groupValues[2] })
            "wait" -> wait(arg.toDouble())
            "print" -> if (arg == "targets") out("   targets without text: ${targets().joinToString(" | ")}")
                else if (arg.startsWith("@id/")) out("   $arg: " + (findView(arg, roots())?.let { v -> "shown" + (generateSequence(v.parent as? View) { it.parent as? View }
                    .map { p -> views(p).flatMap(::viewLabels).distinct().toList() }.firstOrNull { it.isNotEmpty() }?.let { " in ${it.joinToString(" | ")}" } ?: "") } ?: "not shown"))
            "shot" -> shot(File(arg))
            else -> error("unknown step: $line")
        }
    }

    /** `"E-mail" jana@example.cz` or `@id/email jana@example.cz` */
    private fun splitQuoted(arg: String): Pair<String, String> =
        if (arg.startsWith("\"")) arg.substring(1).substringBefore('"') to arg.substring(1).substringAfter('"').trim()
        else arg.substringBefore(' ') to arg.substringAfter(' ')
}

/**
 * The system's side of View.startDragAndDrop: Robolectric's windows have no valid surface, so the framework's method
 * gives up ("called with an invalid surface", false) before it reaches the window session. Here the drag starts as the
 * system's session starts it, keeping the clip and local state the app passed for [Device.drag] to deliver.
 */
@Implements(View::class)
class DragSession : ShadowView() {
    companion object {
        var started: Pair<ClipData?, Any?>? = null

        // static, so it serves every view (a ViewGroup's shadow is not this class)
        @JvmStatic @Implementation
        fun startDragAndDrop(data: ClipData?, shadow: View.DragShadowBuilder?, localState: Any?, flags: Int): Boolean {
            started = data to localState
            return true
        }
    }
}
