package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import license.LicenseDevice
import license.LicenseManager
import license.LicenseState

/**
 * ViewModel que expone el estado de la licencia gestionada por [LicenseManager].
 */
public class LicenseViewModel(
    internal val licenseRepository: LicenseManager,
    private val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * These are the manager's flows exposed directly, so this ViewModel never writes them.
     */
    public val licenseStatus: StateFlow<LicenseState> =
        licenseRepository.stateFlow

    public val licenseMessage: StateFlow<List<LicenseDevice>> =
        licenseRepository.devicesFlow

    /**
     * The state starts as Dismissed: no licence dialog is pending.
     */
    public val uiState = MutableStateFlow<UiState>(UiState.Dismissed)
    public val categories: StateFlow<UiState> = uiState.asStateFlow()

    // Indicador de carga
    private val mutableIsLoading = MutableStateFlow(false)
    public val isLoading: StateFlow<Boolean> = mutableIsLoading.asStateFlow()

    // Indicador de actualización de la licencia en curso
    internal val mutableIsRefreshing = MutableStateFlow(false)
    /**
     * The backing field is internal so that the extension functions in StatusRefreshCoroutine can
     * write it.
     */
    public val isRefreshing: StateFlow<Boolean> = mutableIsRefreshing.asStateFlow()

    // Razón breve del último intento de actualización de licencia (null = sin mensaje)
    internal val mutableStatusMessage = MutableStateFlow<String?>(null)
    /**
     * The value null means no message is shown. refreshWithStatusMessage clears it 4000 ms after
     * setting it.
     */
    public val statusMessage: StateFlow<String?> = mutableStatusMessage.asStateFlow()

    /** Re-checks the licence with isRefreshing set, then shows the outcome for a few seconds. */
    public suspend fun checkLicense() {
        mutableIsRefreshing.value = true
        refreshWithStatusMessage()
    }

    /** Ends the session and forgets the cached licence, so the app asks for a sign-in again. */
    public fun signOut() {
        viewModelScope.launch {
            authRepository.signOut()
            licenseRepository.clearCache()
        }
    }

    /** Unlinks another device from the licence; the list is fetched again when it succeeds. */
    public fun discardDevice(deviceId: String) {
        viewModelScope.launch {
            mutableIsLoading.value = true
            try {
                licenseRepository.revokeDevice(deviceId)
            } finally {
                mutableIsLoading.value = false
            }
        }
    }

    /**
     * No store or payment service is joined to this build: licences are bought on the web, so this
     * only points the user there and never changes the licence.
     */
    public fun startPurchase() {
        mutableStatusMessage.value = "Consigue tu licencia en nuestra web."
    }
}
