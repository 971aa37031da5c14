/*
 * Wraps a RemoteSyncAlertRepository so that one refresh call runs its syncAlerts.
 */
package app.sync

class ProviderRefreshLambda(private val refresher: RemoteSyncAlertRepository) {
    suspend fun refresh() {
        refresher.syncAlerts()
    }
}
