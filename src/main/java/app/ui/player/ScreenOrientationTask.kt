package app.ui.player

import android.content.pm.ActivityInfo
import com.dortedor.lovercast.android.MainActivity
import kotlinx.coroutines.delay

internal suspend fun screenOrientationTask(
  observer: Int,
  screenGeometry: MainActivity
) {
  when (observer) {
    0, 1 -> {
      // Wait 500 ms, then release the forced orientation.
      delay(500)
      screenGeometry.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
    else -> {
      // A cache entry younger than 6 h, or a sync less than 15 min ago, only
      // re-publishes the current state; otherwise a refresh is run.
      val srv = screenGeometry.repositoryLazy.value
      val nowMs = srv.clock()
      val cached = srv.cache.read()
      // The check nowMs >= lastCheckMs rejects an entry stamped in the future, so a clock set
      // backwards cannot keep the cache valid indefinitely.
      val cacheIsValid = cached != null &&
        nowMs >= cached.lastCheckMs &&
        (nowMs - cached.lastCheckMs) < 21_600_000L
      if (cacheIsValid || (nowMs - srv.lastSyncMs) < 15L * 60L * 1000L) {
        srv.stateFlow.value = srv.currentState()
      } else {
        srv.refreshLicense()
      }
    }
  }
}
