package app.ui.settings

import android.app.Service
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import app.remote.CinemetaClient
import app.remote.CinemetaHttpSetup
import app.remote.StreamFetcher
import app.remote.StreamHttpSetup
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.downloads.RadioVisionDownloadService
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import kotlin.jvm.internal.Ref
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import org.koin.android.scope.createServiceScope

/**
 * One supplier class whose behaviour depends on kind. The value must have the type that branch
 * casts to, or it throws ClassCastException.
 */
class SwitchedSupplier(val value: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind not listed falls through to building the stream client. Kinds 0, 9 and 13 to 16
        // stand in SwitchedSupplierOtherKinds.kt.
        return when(kind) {
            // The polymorphic descriptor, bound to the serializer's base class.
            1 -> (value as PolymorphicSerializer<*>).descriptor
            2 -> (value as Service).createServiceScope()
            // Kind 3 returns the value unchanged.
            3 -> value
            // Attaching the controller adds the recreator observer to the owner's lifecycle.
            4 -> {
                val owner = value as androidx.savedstate.SavedStateRegistryOwner
                androidx.savedstate.SavedStateRegistryController.create(owner).performAttach()
                Unit
            }
            5 -> (value as SerialDescriptor).hashCode()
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
            // Builds a notification helper for the download service on the fixed channel id
            // "radiovision_downloads".
            10 -> DownloadNotificationHelper(value as RadioVisionDownloadService, "radiovision_downloads")
            // The view-model factory's parameters lambda hands back its holder.
            11 -> value as org.koin.viewmodel.factory.AndroidParametersHolder
            // Kind 12 and the fallback each build an HTTP client configured for their own remote
            // source.
            12 -> HttpClient(CinemetaHttpSetup(value as CinemetaClient, 0) as HttpClientConfig<*>.() -> Unit)
            else -> HttpClient(StreamHttpSetup(value as StreamFetcher, 0) as HttpClientConfig<*>.() -> Unit)
        }
    }
}
