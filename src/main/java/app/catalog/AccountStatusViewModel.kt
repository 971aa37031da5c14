package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.AccountInfo
import app.model.SourceType
import app.remote.XtreamAuthService
import app.remote.dto.UserInfoDto
import app.support.xtreamCredentials
import app.sync.AccountInfoStore
import app.sync.CatalogHolder
import app.sync.ChannelCountUseCase
import app.sync.ProviderKeys
import app.sync.RefreshLimiter
import app.sync.countChannels
import app.sync.countMovies
import app.sync.countSeries
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel del estado de la cuenta activa.
 *
 * Carga los datos de [AccountInfo] almacenados localmente y, si no hay verificación en curso,
 * puede disparar una revalidación contra el servidor para actualizar la información.
 *
 * @param providerRepository Acceso al [CatalogHolder] para leer la configuración de cuenta activa.
 * @param accountInfoRepository Acceso al [AccountInfoStore] para leer/guardar la información de cuenta local.
 * @param authService Servicio de autenticación, usado en la revalidación.
 * @param catalogCounts Acceso al [ChannelCountUseCase] con los conteos del catálogo.
 */
public class AccountStatusViewModel(
    private val providerRepository: CatalogHolder,
    private val accountInfoRepository: AccountInfoStore,
    private val authService: XtreamAuthService,
    private val catalogCounts: ChannelCountUseCase,
) : ViewModel() {
    /**
     * The state stays loading only until init runs, because loadState replaces it synchronously.
     */
    private val _state = MutableStateFlow<SessionState>(SourcesLoadingState)

    /** Estado de la cuenta activa, observable desde la UI. */
    public val state: StateFlow<SessionState> = _state.asStateFlow()

    /**
     * This holds the last verification coroutine, so a call made while it is still active returns
     * without starting another request.
     */
    private var verifyJob: Job? = null

    /**
     * The state is read once at construction. Later changes to the stored config or info are not
     * picked up unless the ViewModel sets the state again.
     */
    init {
        loadState()
    }

    /**
     * Saves the edited source and shows it. With blank credentials, ones found in the URL make it
     * Xtream; otherwise blank credentials mean M3U and typed ones Xtream.
     */
    fun updateProvider(url: String, username: String, password: String, epgUrl: String, name: String) {
        val signedIn = _state.value as? SignedInState ?: return
        val user = username.trim()
        val pass = password.trim()
        val baseUrl = url.trim().trimEnd('/')
        val parsed = if (user.isBlank() && pass.isBlank()) xtreamCredentials(baseUrl) else null
        val updated = if (parsed != null) {
            signedIn.providerConfig.copy(parsed.baseUrl, parsed.username, parsed.password, epgUrl.trim(), name.trim(), SourceType.XTREAM)
        } else {
            signedIn.providerConfig.copy(baseUrl, user, pass, epgUrl.trim(), name.trim(),
                if (user.isBlank() && pass.isBlank()) SourceType.M3U else SourceType.XTREAM)
        }
        providerRepository.setActiveProvider(updated)
        _state.value = signedIn.copy(providerConfig = updated)
    }

    /**
     * Lee la cuenta activa y sus datos locales, y actualiza [state].
     *
     * Si la cuenta es Xtream y no hay conteos en cache, lanza la verificación al servidor
     * para la carga inicial.
     */
    fun loadState() {
        // With no active config the screen shows the empty state, and no verification is
        // attempted.
        val providerConfig = providerRepository.getActiveProvider()
        if (providerConfig == null) {
            _state.value = SourcesEmptyState
            return
        }

        // When nothing is stored, a default AccountInfo fills the screen so the signed-in state
        // can still be shown.
        val info = accountInfoRepository.loadAccountInfo() ?: AccountInfo()
        _state.value =
            SignedInState(
                providerConfig = providerConfig,
                accountInfo = info,
                isRefreshing = false,
                refreshProgress = 0f,
                refreshStep = "",
            )

        // Verificación inicial al abrir la pantalla sin datos en cache.
        var hasEmptyCache =
            info.channelCount < 0 &&
                info.movieCount < 0 &&
                info.seriesCount < 0
        // Automatic verification runs only for Xtream accounts whose three counts are all
        // negative. If any one count is 0 or more, the automatic check is skipped.
        if (providerConfig.sourceType == SourceType.XTREAM && hasEmptyCache) {
            verifyAccount(userInitiated = false)
        }
    }

    /**
     * Lanza la revalidación contra el servidor para actualizar la información de cuenta si no hay
     * otra verificación en curso. Las cuentas M3U no se verifican.
     *
     * @param userInitiated Indica si la solicitud proviene del usuario. En ese caso se limpian las
     * estructuras internas de [RefreshLimiter].
     */
    public fun verifyAccount(userInitiated: Boolean) {
        // Only a signed-in state can be verified, so calls made during loading or in the empty
        // state are ignored.
        val current = _state.value as? SignedInState ?: return
        if (current.isRefreshing) return
        // This is a second guard beside isRefreshing, covering a job that is still active after
        // the state has already changed.
        if (verifyJob?.isActive == true) return

        // The limiter maps are cleared before the M3U check, so a user request clears them even
        // when no verification follows.
        if (userInitiated) {
            RefreshLimiter.inFlight.clear()
            RefreshLimiter.checkedAt.clear()
        }

        val config = current.providerConfig
        if (config.sourceType == SourceType.M3U) return

        // isRefreshing is set before launching, so a repeated call returns at the isRefreshing
        // check.
        _state.value =
            current.copy(
                isRefreshing = true,
                refreshProgress = 0f,
                refreshStep = "Verificando cuenta…",
            )

        verifyJob =
            viewModelScope.launch {
                // Every branch copies the `current` snapshot taken before the request. Any state
                // change made during the request is overwritten.
                // A failed request counts as an error and a refused login as a failure; neither
                // saves anything.
                val user = try {
                    authService.authenticate(config.baseUrl, config.username, config.password).userInfo
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                // Success, failure and error all mark the config as checked, so the limiter records
                // the attempt whatever its outcome.
                RefreshLimiter.markChecked(ProviderKeys.of(config), false)
                if (user?.auth != 1) {
                    // On failure the previous accountInfo is kept and nothing is saved.
                    _state.value = current.copy(isRefreshing = false, refreshProgress = 0f, refreshStep = "")
                    return@launch
                }
                val info =
                    user.toAccountInfo().copy(
                        channelCount = catalogCounts.countChannels(),
                        movieCount = catalogCounts.countMovies(),
                        seriesCount = catalogCounts.countSeries(),
                        lastRefreshAt = System.currentTimeMillis(),
                    )
                accountInfoRepository.saveAccountInfo(info)
                _state.value = current.copy(isRefreshing = false, refreshProgress = 0f, refreshStep = "", accountInfo = info)
            }
    }

    /** Missing or non-numeric connection counts count as 1 allowed and 0 active. */
    private fun UserInfoDto.toAccountInfo(): AccountInfo =
        AccountInfo(
            status = status,
            expDate = expDate,
            maxConnections = maxConnections.toIntOrNull() ?: 1,
            activeConnections = activeConnections.toIntOrNull() ?: 0,
        )
}
