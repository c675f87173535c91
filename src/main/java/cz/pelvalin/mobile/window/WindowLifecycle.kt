package cz.pelvalin.mobile.window

import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** While the fragment is started, its window draws behind the system bars; on stop it fits them again. */
fun Fragment.bindSystemBarsToLifecycle() = bindToLifecycle(
    apply = { WindowCompat.setDecorFitsSystemWindows(it, false) },
    restore = { WindowCompat.setDecorFitsSystemWindows(it, true) },
)

/** While started, the status bar shows dark icons when [light] is true; on stop the previous look returns. */
fun Fragment.bindLightStatusBarsToLifecycle(light: Boolean) {
    var previous = false
    bindToLifecycle(
        apply = { w -> WindowCompat.getInsetsController(w, w.decorView).run { previous = isAppearanceLightStatusBars; isAppearanceLightStatusBars = light } },
        restore = { w -> WindowCompat.getInsetsController(w, w.decorView).isAppearanceLightStatusBars = previous },
    )
}

/** While started, the status bar has [color]; on stop the previous colour returns. */
fun Fragment.bindStatusBarColorToLifecycle(@ColorInt color: Int) {
    var previous = 0
    bindToLifecycle(apply = { previous = it.statusBarColor; it.statusBarColor = color }, restore = { it.statusBarColor = previous })
}

/** Bound to the view's lifecycle when called with a view, else to the fragment's. */
private fun Fragment.bindToLifecycle(apply: (Window) -> Unit, restore: (Window) -> Unit) {
    val owner: LifecycleOwner = if (view != null) viewLifecycleOwner else this
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) { activity?.window?.let(apply) }
        override fun onStop(owner: LifecycleOwner) { activity?.window?.let(restore) }
    })
}
