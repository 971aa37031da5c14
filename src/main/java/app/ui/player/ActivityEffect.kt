package app.ui.player

import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dortedor.lovercast.android.MainActivity

/**
 * DisposableEffect bodies for Activity-level side effects: keeping the screen
 * on, locking landscape orientation and adjusting the window's bars. Each mode
 * returns the result that is disposed when the effect leaves composition.
 */
internal class ActivityEffect(
    private val activity: MainActivity,
    private val mode: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Every branch applies its effect immediately and returns the result disposed on leaving
     * composition; mode 0 and any unknown mode both keep the screen on but pass different tags.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return when (mode) {
            0 -> {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                WindowFlagsDisposable(activity, 0)
            }
            1 -> {
                // The sensor variant allows either landscape direction, not just one.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                WindowFlagsDisposable(activity, 1)
            }
            2 -> {
                val window = activity.window
                val decorView = activity.window.decorView
                val controller = WindowInsetsControllerCompat(window, decorView)
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                // The same controller goes to the disposable so disposal acts on this window's
                // bars.
                ProxyHolderDisposable(controller, 1)
            }
            else -> {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                WindowFlagsDisposable(activity, 2)
            }
        }
    }
}
