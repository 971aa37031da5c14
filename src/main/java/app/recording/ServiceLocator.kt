package app.recording

import app.recording2.RecordingManager
import com.dortedor.lovercast.android.recording.MobileRecordingService
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoinScope

/** Resuelve dependencias desde el scope de Koin de [service] según [kind]. */
class ServiceLocator(
    private val service: MobileRecordingService,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kind 0 resolves RecordingManager; every other kind resolves the OkHttpClient, so an unexpected kind
     * never throws here.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any? =
        when (kind) {
            0 -> service.getKoinScope().get<RecordingManager>(RecordingManager::class, null, null)
            else -> service.getKoinScope().get<OkHttpClient>(OkHttpClient::class, null, null)
        }
}
