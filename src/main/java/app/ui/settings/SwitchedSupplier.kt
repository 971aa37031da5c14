package app.ui.settings

import android.app.Service
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import app.catalog.AccountStatusViewModel
import app.flow.HttpClients
import app.remote.CinemetaClient
import app.remote.CinemetaHttpSetup
import app.remote.FriendsHttpSetup
import app.remote.FriendsRemote
import app.remote.PreferencesHttpSetup
import app.remote.ProfileHttpSetup
import app.remote.ProfileRemoteSource
import app.remote.RatingHttpSetup
import app.remote.RatingService
import app.remote.StreamFetcher
import app.remote.StreamHttpSetup
import app.remote.SupabasePreferencesRepository
import app.sync.ProgressReporter
import app.ui.reorder.DispatchingSuspendLambda
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.downloads.RadioVisionDownloadService
import kotlin.jvm.internal.Ref
import org.koin.android.scope.ServiceExtKt
import org.koin.viewmodel.factory.AndroidParametersHolder
import org.koin.viewmodel.factory.KoinViewModelFactory

/**
 * One supplier class whose behaviour depends on kind. The value must have the type that branch
 * casts to, or it throws ClassCastException.
 */
class SwitchedSupplier(val value: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind outside 0 to 16 falls through to building the stream client.
        return when(kind) {
            // Forces the account status to reload rather than reuse what is already loaded.
            0 -> {
                (value as AccountStatusViewModel).load(forceRefresh = true)
                Unit
            }
            1 -> {
                val serializer = value as pe.d_2
                val descriptor = gb.h0.m("kotlinx.serialization.Polymorphic", re.c_2.f, arrayOf<re.g_2>(), androidx.compose.foundation.contextmenu.e_2(serializer, 28))
                val context = serializer.a_3
                re.b_2(descriptor, context)
            }
            2 -> ServiceExtKt.a(value as Service)
            // Kind 3 returns the value unchanged.
            3 -> value
            4 -> {
                val owner = value as r2.f_2
                owner.lifecycle.addObserver(r2.a_2(owner, 0))
                Unit
            }
            5 -> {
                val descriptor = value as re.i_2
                te.z0_2.e(descriptor, descriptor.j)
            }
            // Pauses playback without releasing the player, so it can resume later.
            6 -> {
                (value as ExoPlayer).playWhenReady = false
                Unit
            }
            7 -> {
                (value as MainActivity).sessionLazy.value.refresh()
                Unit
            }
            // Only raises the flag, letting the caller see that this supplier ran.
            8 -> {
                (value as Ref.BooleanRef).element = true
                Unit
            }
            9 -> {
                val reporter = value as ProgressReporter
                // Only start a sync when none is already running
                if (!reporter.isSyncing) {
                    vd.c0_2.B(reporter.scope, null, null, DispatchingSuspendLambda(reporter, null, 25), 3)
                }
                Unit
            }
            // Builds a notification helper for the download service on the fixed channel id
            // "radiovision_downloads".
            10 -> DownloadNotificationHelper(value as RadioVisionDownloadService, "radiovision_downloads")
            11 -> KoinViewModelFactory.a(value as AndroidParametersHolder)
            // Kinds 12 to 16 and the fallback each build an HTTP client configured for their own
            // remote source.
            12 -> HttpClients.create(CinemetaHttpSetup(value as CinemetaClient, 0))
            13 -> HttpClients.create(FriendsHttpSetup(value as FriendsRemote, 0))
            14 -> HttpClients.create(ProfileHttpSetup(value as ProfileRemoteSource, 0))
            15 -> HttpClients.create(RatingHttpSetup(value as RatingService, 0))
            16 -> HttpClients.create(PreferencesHttpSetup(value as SupabasePreferencesRepository, 0))
            else -> HttpClients.create(StreamHttpSetup(value as StreamFetcher, 0))
        }
    }
}
