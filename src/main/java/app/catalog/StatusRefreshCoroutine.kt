package app.catalog

import kotlinx.coroutines.delay

/** Re-evalúa el estado de licencia sin activar el flag de `isRefreshing`. */
public suspend fun LicenseViewModel.refreshLicenseOnly() {
    // This leaves isRefreshing and statusMessage untouched.
    licenseRepository.refreshLicense()
}
/**
 * Actualiza el estado de la licencia y expone un mensaje transitorio para informar al usuario.
 *
 * Realiza la verificación de licencia mediante `licenseRepository.refreshLicense()`. Cuando el intento concluye, actualiza
 * `isRefreshing` a false y establece `statusMessage` a "Estado actualizado" si tuvo éxito o a "Sin conexión: se muestra el último estado conocido"
 * si falló. Después de 4000 milisegundos limpia `statusMessage` por completo para ocultar el mensaje.
 */
public suspend fun LicenseViewModel.refreshWithStatusMessage() {
    // This function only ever sets isRefreshing to false, so the caller is the one that sets it to
    // true.
    val refreshed = licenseRepository.refreshLicense()
    mutableIsRefreshing.value = false
    mutableStatusMessage.value = if (refreshed) "Estado actualizado" else "Sin conexión: se muestra el último estado conocido"
    // The caller stays suspended for 4000 ms before the message is cleared.
    delay(4000)
    mutableStatusMessage.value = null
}
