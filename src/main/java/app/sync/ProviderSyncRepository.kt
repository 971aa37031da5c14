/*
 * Keeps the active provider in a local settings store and mirrors it to the user's remote
 * preferences row. Local changes are saved first and then uploaded in the background. Remote data
 * comes back through applySyncResult or fetchAndSaveProvider, and both save only a provider whose
 * baseUrl is not blank. Each remote call needs a session from sessionStore and does nothing
 * without one.
 */
package app.sync

import app.auth2.SessionStore
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ApiEmpty
import app.remote.ApiSuccess
import app.remote.RemoteProviderData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import app.util.toPlaylistSource
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ProviderSyncRepository @Inject constructor(
  private val local: ProviderSettingsStore,
  private val service: SupabasePreferencesRepository,
  private val sessionStore: SessionStore
) : SyncRepositoryBase(service, sessionStore), LocalProviderRepository {
  override fun getActiveProvider(): ProviderConfig? = local.loadProviderConfig()
  /**
   * The local save happens before the upload is launched, so getActiveProvider returns the new
   * config at once, even while the upload is still running or after it fails.
   */
  override fun setActiveProvider(config: ProviderConfig) { local.saveProviderConfig(config); scope.launch { uploadProvider(config) } }
  override suspend fun syncActiveProvider() { uploadProvider(local.loadProviderConfig()) }
  /**
   * Uploading null sends JsonNull as iptv_provider, which clears the remote copy as well.
   */
  override fun clearProvider() { local.clearConfig(); scope.launch { uploadProvider(null) } }

  override suspend fun applySyncResult(payload: RemoteUserPreferences) {
    // A remote row with no provider, or with a blank baseUrl, leaves the local config unchanged.
    val provider = payload.itpvProvider?.toPlaylistSource()?.takeIf { it.baseUrl.isNotBlank() }
    if (provider != null) local.saveProviderConfig(provider)
  }

  suspend fun uploadProvider(config: ProviderConfig?) {
    // With no session, the upload is skipped without any error.
    val session = sessionStore.getSession() ?: return
    val payload = buildJsonObject {
      put("user_id", session.userId)
      // A config with a blank baseUrl is uploaded as JsonNull, the same as clearing the provider.
      put("iptv_provider", config?.takeIf { it.baseUrl.isNotBlank() }?.let {
        service.json.encodeToJsonElement(
          RemoteProviderData.serializer(),
          RemoteProviderData(
            // An M3U source's playlist link goes as m3uUrl with a blank baseUrl, so toPlaylistSource reads it back as M3U.
            baseUrl = if (it.sourceType == SourceType.M3U) "" else it.baseUrl,
            username = it.username,
            password = it.password,
            epgUrl = it.epgUrl,
            name = it.name,
            m3uUrl = if (it.sourceType == SourceType.M3U) it.baseUrl else ""
          )
        )
      } ?: JsonNull)
    }
    service.upsertPreferences(session.accessToken, payload.toString())
  }

  /**
   * Intenta fetchAndSaveProvider hasta [times] veces con backoff lineal [backoffMs].
   */
  suspend fun retryWithBackoff(times: Int, backoffMs: Long): Any? {
    // This starts as Empty, so a times of zero or less returns Empty without fetching anything.
    var lastError: Any? = RestoredProvider.Empty
    repeat(times) { attempt ->
      val result = runCatching { fetchAndSaveProvider() }.getOrElse { RestoredProvider.Empty }
      // Syncing also ends the loop, because the remote answered but had no usable provider. Only
      // Empty is retried.
      if (result is RestoredProvider.Restored || result is RestoredProvider.Syncing) {
        return result
      }
      lastError = result
      // The wait grows by backoffMs on each attempt and is skipped after the last one. For
      // example, times = 3 and backoffMs = 500 waits 500 ms, then 1000 ms.
      if (attempt < times - 1) delay(backoffMs * (attempt + 1))
    }
    return lastError
  }

  suspend fun fetchAndSaveProvider(): Any? {
    // Empty is returned here when there is no session, and below for an ApiEmpty response.
    val session = sessionStore.getSession() ?: return RestoredProvider.Empty
    val result = service.loadPreferences(session.accessToken)
    return when (result) {
      is ApiSuccess -> {
        // This uses the same filter as applySyncResult. The provider is saved and returned as
        // Restored only if its baseUrl is not blank; otherwise nothing is saved and the result is
        // Syncing.
        val provider = result.data?.itpvProvider?.toPlaylistSource()?.takeIf { it.baseUrl.isNotBlank() }
        if (provider != null) {
          local.saveProviderConfig(provider)
          RestoredProvider.Restored(provider)
        } else RestoredProvider.Syncing
      }
      ApiEmpty -> RestoredProvider.Empty
    }
  }
}
