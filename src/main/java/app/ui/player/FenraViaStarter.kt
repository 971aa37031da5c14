/*
 * Starts an A/B session on a LivePlayback. It reads the redirect id stored for channel A and loads
 * channel B from it, then resets the owner, records A and B and publishes a new LogoDetector in
 * currentChannelState. It leaves the owner untouched when A is null or a session already covers A,
 * and only resets it when the flag is off.
 */
package app.ui.player

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import fenravia.LogoDetector
import fenravia.RedirectConfigStore
import app.catalog.ChannelsViewModel
import app.ui.movies.ActionCallback
import app.model.Channel
import classifier.ClassifierContext
import com.dortedor.lovercast.android.MainActivity
import storage.PrefsStore

internal suspend fun fenraViaStarter(
  channelA: Channel?,
  owner: LivePlayback,
  flagOn: Boolean,
  prefs: RedirectConfigStore,
  context: Context,
  resolver: ChannelsViewModel,
) {
  if (channelA == null) return
  val idA = channelA.id
  // Already running with this channel as A or B: keep the current session.
  if (owner.currentChannel != null && (idA == owner.fenraViaChannelA?.id || idA == owner.fenraViaChannelB?.id)) return
  if (!flagOn) { owner.resetSession(); return }

  // A missing key leaves B null, so the session starts with channel A alone.
  val redirectId = prefs.prefs.getString(RedirectConfigStore.redirectKey(idA), null)
  val channelB = redirectId?.let { resolver.loadCategory(it) }
  // Any context that is not a MainActivity throws ClassCastException here.
  val actCtx = (context as MainActivity).applicationContext
  // The session may have been started for this channel while B was loading.
  if (owner.currentChannel != null && owner.fenraViaChannelA?.id == idA) return
  Log.i("FenraVia", "startFenraVia A=${channelA.name} ($idA) B=${channelB?.name ?: "NINGUNO"} (${channelB?.id ?: "-"})")
  owner.resetSession()
  owner.fenraViaChannelA = channelA
  owner.fenraViaChannelB = channelB
  owner.currentChannelState.value = LogoDetector(
    owner.viewModelScope,
    idA,
    channelA.name,
    PrefsStore(actCtx.applicationContext),
    ClassifierContext(owner.sessionStore, owner.tokenRefresher),
    ActionCallback(channelA, owner, 3),
  )
}
