package app.ui.player

import android.content.Context
import androidx.compose.runtime.MutableState
import api.ResultListener
import cast.session.CastSessionInfo
import checks.MainThreadGuard
import com.dortedor.lovercast.R
import results.ConnectResult

/**
 * Receives the result of a cast connect request. On success the status line shows
 * the TV name; otherwise the failure flag is set and the failure callback runs.
 */
class CastConnectCallback(
  private val context: Context,
  private val castSession: CastSessionInfo,
  private val onConnected: () -> Unit,
  private val onFailed: () -> Unit,
  private val connecting: MutableState<Boolean>,
  private val statusText: MutableState<String>,
  private val failed: MutableState<Boolean>,
) : ResultListener<ConnectResult> {
  override fun onResult(result: ConnectResult) {
    // Cleared before branching, so the connecting flag ends on both success and failure.
    connecting.value = false
    if (result.status.isSuccess) {
      MainThreadGuard.assertMainThread()
      // A null device or a null m falls back to the cast_tv_fallback string, so the status line
      // always names some TV.
      val tvName = castSession.device?.m
          ?: context.getString(R.string.cast_tv_fallback)
      statusText.value = context.getString(R.string.cast_opening_in, tvName)
    } else {
      failed.value = true
      onFailed.invoke()
    }
  }
}
