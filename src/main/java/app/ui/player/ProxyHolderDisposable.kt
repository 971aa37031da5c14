package app.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Brings the system bars back when the immersive player effect leaves composition. */
internal class ProxyHolderDisposable(
    private val controller: WindowInsetsControllerCompat,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}
