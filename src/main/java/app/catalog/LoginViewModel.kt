package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.ktor.client.plugins.HttpRequestTimeoutException as RequestTimeoutException
import app.mapper.Resolver
import app.network.urlCandidates
import app.remote.RemoteTextClient
import app.remote.XtreamAuthService
import app.remote.dto.XtreamAuthDto
import app.model.AccountInfo
import app.model.ProviderConfig
import app.model.SourceType
import app.sync.AccountInfoStore
import app.sync.CatalogHolder
import app.sync.Credentials
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// ═══════════════════════════════════════════════════════════════════════════
// ViewModel de la pantalla de login
// ═══════════════════════════════════════════════════════════════════════════
class LoginViewModel(
    private val service: XtreamAuthService,
    private val m3uService: RemoteTextClient,
    private val repository: CatalogHolder,
    private val accountInfoRepository: AccountInfoStore
) : ViewModel() {

    /**
     * Starts as Idle; only resetErrorState moves an Error back to Idle, so Success is never
     * cleared here.
     */
    private val _state = MutableStateFlow<LoadState>(LoadIdle)
    val state: StateFlow<LoadState> = _state.asStateFlow()

    /** La pantalla de alta lee [uiState] y escribe Loading y sus errores en [mutableUiState]. */
    val uiState get() = state
    val mutableUiState get() = _state

    /**
     * Autentica contra Xtream Codes con cualquier URL proporcionada por el usuario.
     *
     * @param serverUrl  URL que escribió el usuario; se prueban todas sus variantes candidatas.
     * @param username   Usuario de Xtream Codes
     * @param password   Contraseña de Xtream Codes
     * @param name       Nombre opcional que el usuario asigna a este perfil
     */
    fun login(serverUrl: String, username: String, password: String, name: String) {
        // Each call launches its own coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch { connectXtream(serverUrl, username, password, name) }
    }

    suspend fun connectXtream(serverUrl: String, username: String, password: String, name: String) {
        run {
            try {
                // Intenta autenticar probando todas las variantes de URL posibles.
                val (dto, normalizedUrl) = tryServerUrls(serverUrl, username, password)

                // null → credenciales incorrectas.
                val providerConfig = Resolver.toProviderConfig(dto, normalizedUrl, username, password, name)

                // Nothing is saved unless the resolver returns a config, so a rejected login
                // leaves the stored provider and account info untouched.
                if (providerConfig != null) {
                    repository.setActiveProvider(providerConfig)
                    repository.syncActiveProvider()

                    // Guarda info de cuenta (estado, vencimiento, conexiones)
                    val status         = dto.userInfo?.status ?: ""
                    val expDate        = dto.userInfo?.expDate ?: ""
                    // Missing or non-numeric counts fall back to 1 allowed and 0 active
                    // connections; for example, "abc" gives 1.
                    val maxConn        = dto.userInfo?.maxConnections?.toIntOrNull() ?: 1
                    val activeCons     = dto.userInfo?.activeConnections?.toIntOrNull() ?: 0
                    // apply() updates memory at once and writes to disk in the background, so
                    // Success can be published before the file is written.
                    // Reinicia los conteos del perfil anterior (-1 = sin datos).
                    accountInfoRepository.saveAccountInfo(AccountInfo(status, expDate, maxConn, activeCons))

                    _state.value = LoadSuccess
                } else {
                    _state.value = LoadError("Credenciales incorrectas. Verifica usuario y contraseña.")
                }
            } catch (e: RequestTimeoutException) {
                // This handler must stay above the general Exception one. Only the last
                // candidate's failure reaches here, so an earlier timeout shows the generic
                // message.
                _state.value = LoadError("El servidor no respondió en el tiempo esperado.")
            } catch (e: Exception) {
                _state.value = LoadError("No se puede conectar al servidor. Verifica la URL.")
            }
        }
    }

    /** Una URL M3U con credenciales Xtream se conecta como Xtream. */
    suspend fun connectXtream(credentials: Credentials, name: String) =
        connectXtream(credentials.baseUrl, credentials.username, credentials.password, name)

    /** Importa una lista M3U: se guarda la primera variante de la URL que descarga canales. */
    suspend fun importPlaylist(url: String, epgUrl: String, name: String) {
        val (found, error) = tryM3uUrls(url)
        _state.value = if (found == null) {
            LoadError(if (error is RequestTimeoutException) "El servidor no respondió en el tiempo esperado."
                else "No se pudo cargar la lista M3U. Verifica la URL.")
        } else {
            repository.setActiveProvider(ProviderConfig(found, "", "", epgUrl, name, SourceType.M3U))
            repository.syncActiveProvider()
            LoadSuccess
        }
    }

    /**
     * Prueba todas las variantes de URL para M3U.
     * Devuelve (urlExitosa, null) si alguna variante descargó canales, o (null, excepción)
     * con la excepción de la última variante fallida si ninguna funcionó.
     */
    internal suspend fun tryM3uUrls(url: String): Pair<String?, Exception?> {
        // A candidate that answers but has no channels sets no exception, so the result can be
        // (null, null).
        var lastException: Exception? = null
        for (candidate in urlCandidates(url)) {
            try {
                if (m3uService.requestAndParse(candidate)) {
                    return candidate to null
                }
            } catch (e: Exception) {
                lastException = e
            }
        }
        return null to lastException
    }

    /**
     * Prueba todas las URLs candidatas en orden.
     * La primera URL que responda sin error es la que se usa para guardar el perfil.
     */
    private suspend fun tryServerUrls(
        serverUrl : String,
        username  : String,
        password  : String
    ): Pair<XtreamAuthDto, String> {
        var lastException: Exception? = null
        for (baseUrl in urlCandidates(serverUrl)) {
            try {
                // Any returned DTO ends the search, even one with rejected credentials; only
                // thrown errors move on to the next candidate.
                val dto = service.authenticate(baseUrl, username, password)
                return dto to baseUrl
            } catch (e: Exception) {
                lastException = e
            }
        }
        // Earlier failures are dropped and only the last one is rethrown. No candidates at all
        // gives IllegalStateException.
        throw lastException ?: IllegalStateException("URL vacía")
    }

    /** Resetea el estado para permitir un nuevo intento de login. */
    fun resetErrorState() {
        // Only Error is reset, so Idle and Success stay as they are.
        if (_state.value is LoadError) {
            _state.value = LoadIdle
        }
    }
}
