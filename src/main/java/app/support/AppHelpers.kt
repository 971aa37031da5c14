/*
 * Maps incoming URIs to DeepLink destinations, schedules a recurring background availability check
 * through WorkManager, and pulls Xtream server logins out of M3U links. The functions share no
 * state and need no call order; the file-level name makes them callable from Java as static
 * methods of AppHelpers. parseDeepLink accepts two link shapes, custom-scheme links and web links.
 * xtreamCredentials first normalises the typed text through urlCandidates and then reads the login
 * from its query.
 */
@file:JvmName("AppHelpers")

package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRoute2Info
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.worker.AvailabilityCheckWorker
import deeplink.DeepLink
import deeplink.LiveLink
import deeplink.MovieLink
import deeplink.ResumeLink
import deeplink.SavedLink
import deeplink.SearchLink
import deeplink.SeriesLink
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import model.ContentType
import app.model.Series
import app.model.WatchProgress
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.sync.CacheStore
import app.sync.CacheStore2
import app.sync.DataRepository
import app.sync.Credentials
import app.network.urlCandidates

/**
 * Returns null for any URI matching neither shape, so callers can treat null as "no destination".
 */
fun parseDeepLink(uri: Uri?): DeepLink? {
    if (uri == null) return null
    // For the app's own scheme only the host picks the destination; path and query are ignored.
    if (uri.scheme == "lovercast") {
        return when (uri.host) {
            "live" -> LiveLink
            "saved" -> SavedLink
            "search" -> SearchLink
            "resume" -> ResumeLink
            else -> null
        }
    }
    if (uri.host != "mediaapp.example") return null
    val segments = uri.pathSegments
    // Index 2 holds the id, so at least three segments are required; segments after it are
    // ignored.
    if (segments.size < 3 || segments[0] != "web") return null
    val idStr = segments[2]
    val id = if (idStr.isBlank()) null else idStr
    return when {
        id == null -> null
        segments[1] == "movies" -> MovieLink(id)
        // For /web/series/42?season=2 the segments are [web, series, 42], giving SeriesLink(2,
        // "42"); a missing or non-numeric season gives SeriesLink(null, "42").
        segments[1] == "series" -> SeriesLink(uri.getQueryParameter("season")?.toIntOrNull(), id)
        else -> null
    }
}

fun scheduleAvailabilityCheck(context: Context) {
    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    // Runs every six hours, and only while a network connection is available.
    val periodicRequest = PeriodicWorkRequest.Builder(AvailabilityCheckWorker::class.java, 6L, TimeUnit.HOURS)
        .setConstraints(constraints)
        .build()

    // KEEP leaves an already queued request under this name untouched, so calling this on every
    // start neither resets the schedule nor adds a second job.
    WorkManager.getInstance(context).enqueueUniquePeriodicWork("availability_check_periodic", ExistingPeriodicWorkPolicy.KEEP, periodicRequest)
}

/**
 * The Xtream server and login carried by an M3U link of the form
 * http://host:port/get.php?username=u&password=p&type=m3u_plus; null for any other link.
 */
fun xtreamCredentials(url: String): Credentials? {
    // A link typed without a scheme is read as http, as the form's other paths try it first.
    val uri = Uri.parse(urlCandidates(url).firstOrNull() ?: return null)
    val username = uri.getQueryParameter("username")
    val password = uri.getQueryParameter("password")
    if (uri.scheme == null || uri.authority == null || username.isNullOrBlank() || password.isNullOrBlank()) return null
    return Credentials("${uri.scheme}://${uri.authority}", username, password)
}
